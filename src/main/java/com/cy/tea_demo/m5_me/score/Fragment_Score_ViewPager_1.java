/*
 * Shows the user's score and a list of score detail records. initView sets up an empty adapter,
 * turns off pull-to-refresh and writes the score text from the arguments. Each time the page
 * becomes visible, onSupportVisible posts an empty map to the pointsDetail endpoint. On a success
 * callback it replaces the adapter's items with the returned list, so switching back to this tab
 * fetches the data again.
 */
package com.cy.tea_demo.m5_me.score;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Score_mingxi;
import com.cy.tea_demo.helper.Common_Helper;
import com.cy.tea_demo.m5_me.adapter.Adapter_Me_Score_vp1;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

@BindLayout(R.layout.fragment_score_vp1)
public class Fragment_Score_ViewPager_1 extends BaseFragment {


    @BindView(R.id.inc_rcv)
    RecyclerView mIncRcv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_score1)
    ImageView mIvScore1;
    @BindView(R.id.tv_score1)
    TextView mTvScore1;
    Adapter_Me_Score_vp1 mAdapter;

    public static Fragment_Score_ViewPager_1 newInstance(String score) {
        Fragment_Score_ViewPager_1 fragment = new Fragment_Score_ViewPager_1();
        Bundle args = new Bundle();
        args.putString("score", score);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The adapter starts with no items, and the visibility request fills it.
        mAdapter = new Adapter_Me_Score_vp1(null);
        bindRecycleview(mIncRcv, mAdapter);
        // Only refresh is disabled here. Reloading happens through onSupportVisible instead of a
        // pull gesture.
        mRefreshLayout.setEnableRefresh(false);

        // The arguments are a label, the score from the arguments, an empty suffix, a colour and
        // size 30. The exchange page uses size 20 for the same text.
        mTvScore1.setText(Common_Helper.setHtmlColorAndSize("我的积分：", getArguments().getString("score"), "", "#539f9b", 30));
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        HashMap<String, Object> map = new HashMap<>();

        HttpUtil.PostMap(this, false, true, Url_Final.user.pointsDetail, map, Bean_Score_mingxi.class, new callBackListener<Bean_Score_mingxi>() {
            @Override
            protected void onState10000(int state, Response response, Bean_Score_mingxi data) {
                // setNewData replaces the list, so repeated visits do not pile up duplicates. This
                // page has no paging.
                mAdapter.setNewData(data.getResult().getList());
            }
        });

    }


    @Override
    public void getData() {

    }
}
