/*
 * Shows a shop's VR web page and its comment list on one tab, for the shop id passed through
 * newInstance. Lazy init sends two POSTs. The first builds a WebView_Util on the web view when it
 * succeeds and loads the returned VR URL. The second goes through getMessage with no content and
 * fills the comment list. Sending a comment calls getMessage again with the typed text, so one
 * request both posts the comment and returns the refreshed list. The mLlVp3Gone input panel starts
 * hidden and is toggled by clicks on the show and hide views.
 */
package com.cy.tea_demo.m2_bazaar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Vp3_Vr;
import com.cy.tea_demo.entity.Bean_Vr3_sayonsay;
import com.cy.tea_demo.login.LoginActivity;
import com.cy.tea_demo.m2_bazaar.adapter.Adapter_Company_Vp3;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.Tea_Const;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.util.ToastUtil;
import com.mitetix.mylibrary.util.WebView_Util;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.mitetix.mylibrary.weidgt.ClearEditText;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

@BindLayout(R.layout.fragment_company_vp3)
public class Fragment_Bazaar_ViewPager_3 extends BaseFragment {

    @BindView(R.id.web_view_vp3)
    WebView mWebViewVp3;
    @BindView(R.id.pb_vp3)
    ProgressBar mPb;
    @BindView(R.id.ll_vp3_show)
    LinearLayout mLlVp3Show;
    @BindView(R.id.rcv_vp3)
    RecyclerView mRcvVp3;
    @BindView(R.id.et_vp3)
    ClearEditText mEtVp3;
    @BindView(R.id.tv_vp3_send)
    TextView mTvVp3Send;
    @BindView(R.id.ll_vp3_gone)
    LinearLayout mLlVp3Gone;

    private WebView_Util mWebViewUtil;

    private Adapter_Company_Vp3 mAdapter;

    /**
     * Stores the shop id under "id"; onLazyInitView and getMessage read it back through
     * getArguments(), so the fragment needs this argument set.
     */
    public static Fragment_Bazaar_ViewPager_3 newInstance(int id) {
        Fragment_Bazaar_ViewPager_3 fragment = new Fragment_Bazaar_ViewPager_3();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The input panel stays hidden until the show view is clicked.
        mLlVp3Gone.setVisibility(View.GONE);
    }

    @Override
    public void getData() {
        //设置适配器
        mAdapter = new Adapter_Company_Vp3(null);
        // The adapter starts with no data; the list is filled only by getMessage's success
        // callback, which replaces it with setNewData.
        bindRecycleview(mRcvVp3, mAdapter);


        // Tapping any comment row closes the input panel, the same as tapping the hide view.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mLlVp3Gone.setVisibility(View.GONE);
        });

    }

    @OnClick({R.id.ll_vp3_gone, R.id.ll_vp3_show, R.id.tv_vp3_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_vp3_gone://隐藏
                mLlVp3Gone.setVisibility(View.GONE);
                break;
            case R.id.ll_vp3_show://显示
                mLlVp3Gone.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_vp3_send://发送留言
                // A user who is not logged in is sent to the login screen and nothing is posted.
                if (!Tea_Const.isLogin()) {
                    LoginActivity.Launch(mActivity);
                    return;
                }
                // Empty text shows a toast and sends nothing; text made only of spaces is not
                // empty and passes this check.
                if (TextUtils.isEmpty(mEtVp3.getText().toString())) {
                    ToastUtil.Short("您还未输入评论");
                    return;
                }
                // Posting re-requests the list with "content" set, so the callback both confirms
                // the post and refreshes the list.
                getMessage(getText(mEtVp3));
                break;
        }
    }

    @Override
    public void onDestroy() {

        // mWebViewUtil is assigned only in the VR request's success callback, so it is still null
        // if that request never succeeded.
        if (mWebViewUtil != null) {
            mWebViewUtil.destory();
        }

        super.onDestroy();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        //vr请求,加载vr
        Map<String, Object> params = new HashMap<>();
        // The VR request is keyed by the same shop id as the comment request.
        params.put("shop_id", getArguments().getInt("id"));
        HttpUtil.PostMap(this, false, true, Url_Final.company.showVr,
                params, Bean_Vp3_Vr.class, new callBackListener<Bean_Vp3_Vr>() {
                    @Override
                    protected void onState10000(int httpWhat, Response<Bean_Vp3_Vr> response, Bean_Vp3_Vr bean) {
                        //加载vr
                        mWebViewUtil = new WebView_Util(mWebViewVp3, mPb);
                        // The URL is read from result.findVr.vr_url, and the second argument is
                        // passed as null.
                        mWebViewUtil.initWebView(bean.getResult().getFindVr().getVr_url(), null);
                    }
                });

        //请求留言列表
        getMessage(null);
    }

    /**
     * Null content only fetches the list, while text also sends it as "content". Either way,
     * success clears the input and replaces the adapter data with result.selectSays.
     */
    private void getMessage(String content) { //请求留言列表
        Map<String, Object> params = new HashMap<>();
        params.put("shop_id", getArguments().getInt("id"));
        if (content != null) {
            params.put("content", content);//留言内容
        }
        HttpUtil.PostMap(this, false, true, Url_Final.company.says,
                params, Bean_Vr3_sayonsay.class, new callBackListener<Bean_Vr3_sayonsay>() {
                    @Override
                    protected void onState10000(int httpWhat, Response<Bean_Vr3_sayonsay> response, Bean_Vr3_sayonsay bean) {
                        // The input is cleared on every success, including the first fetch, when
                        // it is normally already empty.
                        mEtVp3.setText("");
                        mAdapter.setNewData(bean.getResult().getSelectSays());
                    }
                });

    }

}
