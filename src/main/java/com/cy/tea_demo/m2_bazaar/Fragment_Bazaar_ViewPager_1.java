/*
 * Shows one shop's goods as a two-column grid that is filled once, when the page is first shown
 * lazily. newInstance stores the shop id in the fragment arguments. initView sets up an empty
 * adapter and turns pull-to-refresh off. onLazyInitView posts the id to the goods-list endpoint
 * and replaces the adapter's data with the returned list on success. getData does nothing, so no
 * other code path loads or reloads the list.
 */
package com.cy.tea_demo.m2_bazaar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_GoodList;
import com.cy.tea_demo.m2_bazaar.adapter.Adapter_Company_Vp1;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

@BindLayout(R.layout.fragment_company_vp1)
public class Fragment_Bazaar_ViewPager_1 extends BaseFragment {
    Adapter_Company_Vp1 mAdapter;
    @BindView(R.id.inc_rcv)
    RecyclerView mIncRcv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    public Fragment_Bazaar_ViewPager_1() {
    }

    /**
     * onLazyInitView reads this "id" argument, so instances are expected to come from here.
     */
    public static Fragment_Bazaar_ViewPager_1 newInstance(int id) {
        Fragment_Bazaar_ViewPager_1 fragment = new Fragment_Bazaar_ViewPager_1();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        GridLayoutManager manager = new GridLayoutManager(mActivity, 2);
        // Starts with no data; the list arrives later in onLazyInitView.
        mAdapter = new Adapter_Company_Vp1(null);
        bindRecycleview(mIncRcv, mAdapter, manager);
        // Only pull-to-refresh is turned off; load-more keeps whatever the layout or the library
        // default sets.
        mRefreshLayout.setEnableRefresh(false);

    }

    @Override
    public void getData() {

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        Map<String, Object> map = new HashMap<>();
        // The argument stored by newInstance is sent to the server as "shopId".
        map.put("shopId", getArguments().getInt("id"));
        HttpUtil.PostMap(this, false, true, Url_Final.mall.goodList,
                map, Bean_GoodList.class,
                new callBackListener<Bean_GoodList>() {
                    @Override
                    protected void onState10000(int code, Response response, Bean_GoodList goodList) {
                        // Each successful response replaces the whole grid with the result's
                        // selected-goods list rather than appending to it.
                        mAdapter.setNewData(goodList.getResult().getSelGoods());
                    }
                });
    }
}
