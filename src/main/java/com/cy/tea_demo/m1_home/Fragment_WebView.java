/*
 * Loads a URL from the fragment arguments into a WebView through WebView_Util and shows the
 * "title" argument in the toolbar. The tag argument holds a webViewType value. POINT_BB replaces
 * the title, and HOME makes both pop and back press post RX_HOME_SHOWDIALOG on bus. onDestroyView
 * releases the helper if it was created.
 */
package com.cy.tea_demo.m1_home;

import android.os.Bundle;
import android.support.annotation.IntDef;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.cy.tea_demo.R;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.Tea_Const;
import com.mitetix.mylibrary.util.ToastUtil;
import com.mitetix.mylibrary.util.WebView_Util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * WebView 与 WebView_util 相互关联
 */
@BindLayout(R.layout.fragment_webview)
public class Fragment_WebView extends BaseFragment {
    @BindView(R.id.web_view)
    WebView mWebViewVp3;
    @BindView(R.id.pb_webview)
    ProgressBar mPb;
    private WebView_Util mWebViewUtil;

    //跳转类型
    @IntDef({webViewType.HOME, webViewType.POINT_BB, webViewType.GOODS_DETAIL, webViewType.OTHER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface webViewType {
        int HOME = 1;//首页跳转
        int POINT_BB = 2;//积分规则
        int GOODS_DETAIL = 3;//商品详情
        int OTHER = 4;//其他跳转
    }

    //为了区分跳转类型，是否需要回调刷新
    private int mTag;

    /**
     * Stores tag, url and title in the arguments bundle, where initView reads them back.
     */
    public static Fragment_WebView newInstance(@webViewType int tag, String url, String title) {
        Fragment_WebView fragment = new Fragment_WebView();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("tag", tag);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(Bundle bundle) {
        mTag = bundle.getInt("tag");
        // "茶知了" is used when no title string is present.
        settitleText(bundle.getString("title", "茶知了"), "");
        if (mTag == webViewType.POINT_BB) {
            // For POINT_BB this replaces whatever title was passed in.
            settitleText("积分规则", "");
        }

        mWebViewUtil = new WebView_Util(mWebViewVp3, mPb);
        String url = getArguments().getString("url");
        // A null or empty URL shows a toast and skips loading. The helper already exists at this
        // point, so onDestroyView still destroys it.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.Short("链接为空!");
            return;
        }
        mWebViewUtil.initWebView(url, null);
    }

    @Override
    public void getData() {

    }

    @Override
    public void onDestroyView() {
        // mWebViewUtil is null if the view is destroyed before initView creates it.
        if (mWebViewUtil != null) {
            mWebViewUtil.destory();
        }
        super.onDestroyView();
    }

    @Override
    public void pop() {
        super.pop();
        // Only the HOME tag sends the event, and it does so after the fragment is popped.
        if (mTag == webViewType.HOME) {
            bus.post(Tea_Const.RX_HOME_SHOWDIALOG);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        if (mTag == webViewType.HOME) {
            bus.post(Tea_Const.RX_HOME_SHOWDIALOG);
        }
        return super.onBackPressedSupport();
    }
}
