/*
 * Shows one tab of the user's order list, filtered by a status string from its arguments. Loading
 * is driven by visibility, not by getData: onSupportVisible fetches only while isNeedUpdate is
 * set, and a pull-to-refresh sets it and reruns that path. Only a successful response clears the
 * flag, so revisiting the tab reuses the list, while a failed request is retried on the next
 * visit.
 */
package com.cy.tea_demo.m5_me.order;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_My_Order;
import com.cy.tea_demo.m5_me.adapter.Adapter_Me_Order_VP1;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.util.RxTimerUtil;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

@BindLayout(R.layout.fragment_company_vp1)
public class Fragment_Me_Order_VP_1 extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the status and getHttp reads it back.
     */
    private static final String CODE_TYPE = "das2";
    @BindView(R.id.inc_rcv)
    RecyclerView mIncRcv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    Adapter_Me_Order_VP1 mAdapter;
    /**
     * Starts true so the first visit loads; only a successful response clears it.
     */
    public volatile boolean isNeedUpdate = true;          //刷新开关
    public static Fragment_Me_Order_VP_1 newInstance(String status) {
        Fragment_Me_Order_VP_1 fragment = new Fragment_Me_Order_VP_1();
        Bundle bundle = new Bundle();
        bundle.putString(CODE_TYPE, status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mAdapter = new Adapter_Me_Order_VP1(null,this);
        mView.setBackgroundResource(R.color.color_home_line);
        bindRecycleview(mIncRcv, mAdapter);
        // Refresh sets the flag first because onSupportVisible does nothing while the flag is
        // false.
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            isNeedUpdate = true;
            onSupportVisible();
        });
    }

    @Override
    public void getData() {
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (isNeedUpdate){
            mDialog.show(mActivity);
            // The request starts 500 ms after the loading dialog is shown.
            RxTimerUtil.timer(500, number -> {
                getHttp();
            });
        }
    }

    public void getHttp() {
        Map<String, Object> params = new HashMap<>();
        params.put("status", getArguments().getString(CODE_TYPE));
        HttpUtil.PostMap(this, false, false, Url_Final.order.myOrder,
                params, Bean_My_Order.class, new callBackListener<Bean_My_Order>() {
                    @Override
                    protected void onState10000(int what, Response<Bean_My_Order> response, Bean_My_Order bean) {
                        isNeedUpdate = false;
                        // Walks backwards so that removing an order without goods_info does not
                        // shift the indices still to be checked; removing index 3 leaves 0 to 2
                        // where they were.
                        for (int i = bean.getResult().size() - 1; i >= 0; i--) {
                            if (bean.getResult().get(i).getGoods_info() == null){
                                bean.getResult().remove(i);
                            }
                        }
                        mAdapter.setNewData(bean.getResult());
                    }

                    @Override
                    public void onFinish(int what) {
                        super.onFinish(what);
                        // Ends the refresh animation and closes the dialog that onSupportVisible
                        // opened.
                        mRefreshLayout.finishRefresh();
                        mDialog.cancel();
                    }
                });
    }
}
