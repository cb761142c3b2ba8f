/*
 * Web page screen built on WebView_Util_V2 with this fragment as its listener, so onLoadFinished
 * can set the toolbar title from the page title. It exposes a JavaScript object named "app" whose
 * navigateTo parses a type and moves to the UI thread to call navigate. navigate either opens an
 * IM session after fetching service info, which requires login, or passes the type to Navigate.go.
 * Back press first steps back through the web history. onPause and onResume are forwarded to the
 * WebView by reflection.
 */
package com.cy.tea_demo.m1_home;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_IM;
import com.cy.tea_demo.login.LoginActivity;
import com.cy.tea_demo.utils.Navigate;
import com.cy.tea_demo.utils.Url_Final_V2;
import com.cy.tea_demo.utils.WebView_Util_V2;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.Tea_Const;
import com.mitetix.mylibrary.util.ToastUtil;
import com.mitetix.mylibrary.util.WebView_Util;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

@BindLayout(R.layout.fragment_webview)
public class Fragment_WebView_V1 extends BaseFragment implements WebView_Util_V2.OnWebViewListener {
    @BindView(R.id.web_view)
    WebView mWebViewVp3;
    @BindView(R.id.pb_webview)
    ProgressBar mPb;
    private WebView_Util mWebViewUtil;
    private String TAG = "网页：";

    /**
     * Only the url is stored here; no title or tag key is set.
     */
    public static Fragment_WebView_V1 newInstance(String url) {
        Fragment_WebView_V1 fragment = new Fragment_WebView_V1();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(Bundle bundle) {
        // This is a provisional title, which onLoadFinished replaces once the page has loaded.
        settitleText(bundle.getString("title", "茶知了"), "");

        // Passing this registers the fragment as the listener that receives onLoadFinished.
        mWebViewUtil = new WebView_Util_V2(mWebViewVp3, mPb,this);
        String url = getArguments().getString("url");
        // With an empty URL, the method returns before plugin state, the JavaScript interface and
        // autoplay are set up.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.Short("链接为空!");
            return;
        }
        mWebViewUtil.initWebView(url, null);


        //调用Flash
        mWebViewVp3.getSettings().setPluginState(WebSettings.PluginState.ON);

        //添加js交互接口类，并起别名，js中可用对象"app"
        mWebViewVp3.addJavascriptInterface(new JsInterfaceLogic(this), "app");

        //自动播放
        mWebViewVp3.getSettings().setMediaPlaybackRequiresUserGesture(false);
    }

    @Override
    public void getData() {

    }

    @Override
    public void onDestroyView() {
        if (mWebViewUtil != null) {
            mWebViewUtil.destory();
        }
        super.onDestroyView();
    }

    @Override
    public void pop() {
        super.pop();
    }

    @Override
    public boolean onBackPressedSupport() {
        //判断webview页面是否可以返回上一页
        if (mWebViewVp3.canGoBack()) {
            mWebViewVp3.goBack();
            // Returning true consumes the back press, so the fragment stays open while the WebView
            // has history.
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onLoadFinished(WebView wv, String url) {
        String title = (!StringUtil.isEmpty(wv.getTitle()) && wv.getTitle().indexOf("http:") < 0 && wv.getTitle().indexOf("https:") < 0) ? wv.getTitle() : "茶知了";

        settitleText(title, "");
    }


    // 通过反射调用 WebView 的 onPause / onResume
    @Override
    public void onPause() {
        super.onPause();
        try {
            // Any reflection failure is printed and ignored, so the WebView just does not pause.
            // Exceptions thrown inside onPause itself arrive wrapped in InvocationTargetException.
            mWebViewVp3.getClass().getMethod("onPause").invoke(mWebViewVp3, (Object[]) null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            mWebViewVp3.getClass().getMethod("onResume").invoke(mWebViewVp3, (Object[]) null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

    }


    /**
     * Bridge object exposed to page scripts as "app". JavaScript calls reach it on a WebView
     * background thread, not the UI thread.
     */
    class JsInterfaceLogic {
        private BaseFragment mFragment;

        public JsInterfaceLogic(BaseFragment fragment) {
            this.mFragment = fragment;
        }

        @JavascriptInterface
        public void navigateTo(String type, String userId) {
            Log.d("网页", "navigateTo: " + type + "," + userId);
            // A null, empty or "0" type is ignored.
            if (StringUtil.isEmpty(type) || type.equals("0")) {
                return;
            }
            try {
                // A non-numeric type makes parseInt throw, and the empty catch swallows it, so
                // nothing happens. For example, "6" leads to navigate, while "abc" is dropped.
                int navigateType = Integer.parseInt(type);
                // navigate touches views and starts screens, so it is posted to the UI thread.
                mActivity.runOnUiThread(() -> navigate(navigateType, userId));
            } catch (Exception e) {

            }
        }
    }

    /**
     * 调用原生跳转，类型 6 为 IM
     */
    public void navigate(@Navigate.NavigateType int type, String userId) {
        if (type == Navigate.NavigateType.IM) {
            //用户有没有登录 考虑跳转登录页面
            if (!Tea_Const.isLogin()) {
                LoginActivity.Launch(mActivity);
                // Stops after opening login, so the page must call navigateTo again once the user
                // is signed in.
                return;
            }

            //为空时传 -1
            if (userId == null || userId.length() == 0) {
                userId = "-1";
            }

            Map<String, Object> map = new HashMap<>();
            map.put("userId", userId);
            // Sends userId to the serviceInfo request and passes the result to
            // NimUIKit.startP2PSession as the peer account for the session.
            HttpUtil.PostMap(this, false, true, Url_Final_V2.custom.serviceInfo, map, Bean_IM.class, new callBackListener<Bean_IM>() {
                @Override
                protected void onState10000(int what, Response<Bean_IM> response, Bean_IM bean) {
                    NimUIKit.startP2PSession(getContext(), bean.getResult(), null);
                }
            });
        } else {
            // Every type other than IM goes to Navigate.go with userId unchanged, which may be
            // null or empty.
            Navigate.go(type, userId);
        }
    }

}
