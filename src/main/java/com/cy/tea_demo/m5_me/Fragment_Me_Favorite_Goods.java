/*
 * Lists the user's favorite goods in a two-column grid. initView creates the grid, binds an empty
 * adapter and turns off pull-to-refresh. getData then posts an empty map to favoriteList2Goods
 * and, on success, puts the result into the adapter.
 */
package com.cy.tea_demo.m5_me;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Favorite_Goods;
import com.cy.tea_demo.m5_me.adapter.Adapter_Me_Favorite_Goods;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 我的收藏--商品
 */
@BindLayout(R.layout.fragment_me_fravorite)
public class Fragment_Me_Favorite_Goods extends BaseFragment {

    @BindView(R.id.inc_rcv)
    RecyclerView mIncRcv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    //适配器
    Adapter_Me_Favorite_Goods mAdapter;

    public static Fragment_Me_Favorite_Goods newInstance() {
        Fragment_Me_Favorite_Goods fragment = new Fragment_Me_Favorite_Goods();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        settitleText("商品收藏","");
        // Two spans, so items sit side by side in pairs.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity,2);
        mAdapter = new Adapter_Me_Favorite_Goods(null,this);
        bindRecycleview(mIncRcv,mAdapter,layoutManager);
        // With refresh off, the list loads only through getData.
        mRefreshLayout.setEnableRefresh(false);

    }

    @Override
    public void getData() {
        HashMap<String,Object> map =new HashMap<>();
        HttpUtil.PostMap(this,false,true, Url_Final.user.favoriteList2Goods,map, Bean_Favorite_Goods.class,new callBackListener<Bean_Favorite_Goods>() {
            @Override
            protected void onState10000(int state, Response response, Bean_Favorite_Goods data) {
                // setNewData replaces the whole list with this response, so earlier items are not
                // kept.
                mAdapter.setNewData(data.getResult());
            }
        });

    }



}
