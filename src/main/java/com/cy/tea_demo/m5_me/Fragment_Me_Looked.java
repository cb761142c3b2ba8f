/*
 * Shows the user's footprint list, titled "我的足迹". initView attaches an Adapter_Me_Looked with no
 * starting data to the RecyclerView and turns off pull-to-refresh. getData posts an empty
 * parameter map to the footprint URL and puts the parsed result into that adapter. mAdapter must
 * exist before the response arrives, so initView has to run before getData's callback.
 */
package com.cy.tea_demo.m5_me;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_FootList;
import com.cy.tea_demo.m5_me.adapter.Adapter_Me_Looked;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

@BindLayout(R.layout.fragment_me_fravorite)
public class Fragment_Me_Looked extends BaseFragment {
    @BindView(R.id.inc_rcv)
    RecyclerView mIncRcv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    Adapter_Me_Looked mAdapter;

    public static Fragment_Me_Looked newInstance(){
        Fragment_Me_Looked fragment=new Fragment_Me_Looked();
        Bundle args=new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        settitleText("我的足迹","");
        // Passing null data means the list starts empty until the footprint response fills it.
        mAdapter=new Adapter_Me_Looked(null,this);
         bindRecycleview(mIncRcv,mAdapter);
        mRefreshLayout.setEnableRefresh(false);
    }

    @Override
    public void getData() {
        HashMap<String,Object> map=new HashMap<>();
        // Only onState10000 is overridden, so the list is filled only on that outcome; other
        // outcomes are left to callBackListener.
        HttpUtil.PostMap(this, false, true, Url_Final.user.footprint, map, Bean_FootList.class, new callBackListener<Bean_FootList>() {
            @Override
            protected void onState10000(int what, Response<Bean_FootList> response, Bean_FootList list) {
                // setNewData replaces the adapter's data rather than appending, so calling getData
                // again does not duplicate rows.
                mAdapter.setNewData(list.getResult());
            }
        });
    }

}
