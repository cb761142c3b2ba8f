/*
 * Shows the user's score and a paged two-column grid of goods from the goodList2Points endpoint.
 * mPage drives paging. Pull-to-refresh resets it to 1 and load-more increments it, and both then
 * call getData. getData posts the page number and either replaces or appends the adapter's items
 * depending on whether mPage is 1. The first load is triggered once from onLazyInitView, not on
 * every visit.
 */
package com.cy.tea_demo.m5_me.score;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Score2;
import com.cy.tea_demo.helper.Common_Helper;
import com.cy.tea_demo.m5_me.adapter.Adapter_Me_Score_vp2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

@BindLayout(R.layout.fragment_score_vp2)
public class Fragment_Score_ViewPager_2 extends BaseFragment {


    @BindView(R.id.inc_rcv)
    RecyclerView mIncRcv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_score2)
    ImageView mIvScore2;
    @BindView(R.id.tv_score2)
    TextView mTvScore2;

    Adapter_Me_Score_vp2 mAdapter;

    /**
     * This is the 1-based page sent as "page". It is shared by the refresh, load-more and response
     * handlers.
     */
    private int mPage = 1;

    public static Fragment_Score_ViewPager_2 newInstance(String score) {
        Fragment_Score_ViewPager_2 fragment = new Fragment_Score_ViewPager_2();
        Bundle args = new Bundle();
        args.putString("score", score);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Sets two items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        mAdapter = new Adapter_Me_Score_vp2(null);


        bindRecycleview(mIncRcv, mAdapter, gridLayoutManager);

        mRefreshLayout.setEnableLoadMore(true);
        // Blocks interaction with the list while a refresh is running.
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // mPage is incremented before the request, so getData sends the new page. From
                // page 1, the first load-more asks for page 2.
                mPage++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the response handler replace the list instead of appending.
                mPage = 1;
                getData();

            }
        });

        mTvScore2.setText(Common_Helper.setHtmlColorAndSize("我的积分：", getArguments().getString("score"), "", "#539f9b", 20));
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // This initial fetch uses mPage as it stands, 1 on a fresh fragment.
        getData();

    }

    @Override
    public void getData() {
        Map<String, Object> map = new HashMap<>();
        // The response handler reads mPage when the reply arrives, not the value sent. Requests
        // overlapping with a change of mPage are decided by the current value.
        map.put("page", mPage);
        HttpUtil.PostMap(this, false, true, Url_Final.mall.goodList2Points, map, Bean_Score2.class, new callBackListener<Bean_Score2>() {
            @Override
            protected void onState10000(int state, Response response, Bean_Score2 data) {
                // If mPage is 1, the items replace the list. Otherwise they are appended: for
                // example, after two load-mores, page 3's items go after pages 1 and 2.
                if (mPage == 1) {
                    mAdapter.setNewData(data.getResult());
                } else {
                    mAdapter.addData(data.getResult());
                }
            }

            @Override
            public void onFinish(int state) {
                super.onFinish(state);
                // Both indicators are finished because the callback does not know whether a
                // refresh or a load-more started this request.
                mRefreshLayout.finishLoadmore();
                mRefreshLayout.finishRefresh();
            }
        });
    }
}
