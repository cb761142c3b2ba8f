/*
 * Shows Bean_Goods_Recommend items in a two-column grid. newInstance stores the list inside a
 * Bundle_Data_Recommend under "datas". initView reads it back with the same key, builds an
 * Adapter_Home_goods and binds it to the RecyclerView. updateData later passes a new list to that
 * adapter.
 */
package com.cy.tea_demo.m1_home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Goods_Recommend;
import com.cy.tea_demo.m1_home.adapter.Adapter_Home_goods;
import com.cy.tea_demo.utils.Bundle_Data_Recommend;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;

import java.util.List;

@BindLayout(R.layout.rcv)
public class Fragment_Home_Goods extends BaseFragment {


    @BindView(R.id.inc_rcv)
    RecyclerView mIncRcv;

    /**
     * This is assigned only in initView, so calling updateData before then would find it null.
     */
    Adapter_Home_goods mAdapter_Goods;

    public static Fragment_Home_Goods newInstance(List<Bean_Goods_Recommend> datas) {

        Bundle_Data_Recommend bundleData = new Bundle_Data_Recommend();
        bundleData.setDatas(datas);

        Fragment_Home_Goods fragment = new Fragment_Home_Goods();
        Bundle bundle = new Bundle();
        // This key must match the one that initView reads back.
        bundle.putSerializable("datas", bundleData);

        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    public void getData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

        Bundle_Data_Recommend bundleData = (Bundle_Data_Recommend) getArguments().getSerializable("datas");
        mAdapter_Goods = new Adapter_Home_goods(bundleData.getDatas(), this);

        // A span count of 2 puts two goods in each row of the grid.
        bindRecycleview(mIncRcv, mAdapter_Goods, new GridLayoutManager(mActivity, 2));


    }

    /**
     * 刷新数据源
     * @param datas
     */
    public void updateData(List<Bean_Goods_Recommend> datas){
        // Each refresh is logged under the tag "首页商品：" before the new list reaches the adapter.
        Log.d("首页商品：","更新数据");
        mAdapter_Goods.setNewData(datas);
    }
}
