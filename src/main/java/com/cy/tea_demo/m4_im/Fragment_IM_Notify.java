/*
 * Shows the server's notices as a paged list that grows by load-more only, since pull-to-refresh
 * is turned off. initView builds an empty adapter and hooks load-more to getData. getData posts
 * the current page number and, on success, either replaces the rows (page 1) or appends them.
 * mPage is the state shared between the listener and the callbacks: it is raised before a
 * load-more request and lowered again if that request is defeated.
 */
package com.cy.tea_demo.m4_im;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_NotifyList;
import com.cy.tea_demo.m4_im.adapter.Adapter_IM_NotifyList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

@BindLayout(R.layout.fragment_me_fravorite)
public class Fragment_IM_Notify extends BaseFragment {
    @BindView(R.id.inc_rcv)
    RecyclerView mIncRcv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    Adapter_IM_NotifyList mAdapter;
    /**
     * The page that the pending or last request asked for. The success handler reads it to choose
     * between replacing and appending, so it must not change while a request is in flight.
     */
    public int mPage = 1;

    /**
     * The Bundle is empty, so the fragment carries no arguments.
     */
    public static Fragment_IM_Notify newInstance() {
        Bundle args = new Bundle();
        Fragment_IM_Notify fragment = new Fragment_IM_Notify();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        settitleText("通知", "");
        mView.setBackgroundResource(R.color.color_home_line);

        // Starts with no data. The fragment is handed over so that the adapter's own delete and
        // mark-read requests go through it.
        mAdapter = new Adapter_IM_NotifyList(null, this);

        bindRecycleview(mIncRcv, mAdapter);
        // Only the bottom load-more gesture can start a fetch from this screen.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);

        // The page number is bumped before the fetch, so each load-more asks for the next page,
        // e.g. 1 then 2 then 3 (a failed one is asked for again).
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPage++;
            getData();
        });

    }

    @Override
    public void getData() {
        Map<String, Object> map = new HashMap<>();
        // The server is given only the page number, e.g. {"page": 2} on the first load-more.
        map.put("page", mPage);
        HttpUtil.PostMap(this, false, true, Url_Final.user.getNotice, map,
                Bean_NotifyList.class, new callBackListener<Bean_NotifyList>() {
                    @Override
                    protected void onState10000(int what, Response<Bean_NotifyList> response, Bean_NotifyList result) {
                        // Page 1 replaces all rows and turns load-more back on, which undoes a
                        // switch-off left by an earlier empty page.
                        if (mPage == 1) {
                            mRefreshLayout.setEnableLoadMore(true);
                            mAdapter.setNewData(result.getResult().getList());
                        } else {

                            // An empty later page is taken as the end of the list, so load-more is
                            // switched off until page 1 is loaded again.
                            if (result.getResult().getList().size() == 0) {
                                mRefreshLayout.setEnableLoadMore(false);
                            }
                            mAdapter.addData(result.getResult().getList());
                        }
                    }

                    @Override
                    protected void onDefeated(int what, Response<Bean_NotifyList> response) {
                        // A failed load-more gives its page back, so the next one asks for it again.
                        if (mPage > 1) mPage--;
                    }

                    @Override
                    public void onFinish(int what) {
                        // super runs first so that the base listener's finish step is kept, and
                        // then the load-more footer is stopped.
                        super.onFinish(what);
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }
}
