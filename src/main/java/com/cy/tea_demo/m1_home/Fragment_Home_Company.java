/*
 * Shows a vertical list of Bean_Home.ResultBean.ShopRecommendBean items. newInstance wraps the
 * list in a Bundle_Data_Company and stores it as a Serializable under the key "datas". initView
 * reads it back with the same key and builds an Adapter_Home for the RecyclerView. updateData
 * later hands a new list to that adapter.
 */
package com.cy.tea_demo.m1_home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Home;
import com.cy.tea_demo.m1_home.adapter.Adapter_Home;
import com.cy.tea_demo.utils.Bundle_Data_Company;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;

import java.util.List;

@BindLayout(R.layout.rcv)
public class Fragment_Home_Company extends BaseFragment {


    @BindView(R.id.inc_rcv)
    RecyclerView mIncRcv;

    /**
     * This is created only in initView, so updateData must not be called before the view has been
     * set up.
     */
    Adapter_Home mAdapter_Company;

    public static Fragment_Home_Company newInstance(List<Bean_Home.ResultBean.ShopRecommendBean> datas) {

        Bundle_Data_Company bundleData = new Bundle_Data_Company();
        bundleData.setDatas(datas);

        Fragment_Home_Company fragment = new Fragment_Home_Company();
        Bundle bundle = new Bundle();
        // This key must match the one that initView reads, or the cast there receives null.
        bundle.putSerializable("datas", bundleData);

        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    public void getData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

        Bundle_Data_Company bundleData = (Bundle_Data_Company) getArguments().getSerializable("datas");
        mAdapter_Company = new Adapter_Home(bundleData.getDatas(), this);

        LinearLayoutManager layoutManager=new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // The vertical LinearLayoutManager shows the recommendations one per row.
        bindRecycleview(mIncRcv, mAdapter_Company, layoutManager);
    }

    /**
     * 刷新数据源
     * @param datas
     */
    public void updateData(List<Bean_Home.ResultBean.ShopRecommendBean> datas){
        // The new list goes to the adapter that initView built from the argument bundle.
        mAdapter_Company.setNewData(datas);
    }
}
