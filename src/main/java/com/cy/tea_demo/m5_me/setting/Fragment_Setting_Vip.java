/*
 * Shows the member-level screen: a header with the user's avatar, name, points, current and next
 * level and a progress bar, above a two-column grid of points goods that pages through
 * pull-to-refresh and load-more. initView must run first, because it builds the adapter and
 * inflates the header that later callbacks fill in. Each time the fragment becomes visible,
 * onSupportVisible reloads the user info into the header and restarts the goods list at page 1.
 * The field mPage is shared by the refresh and load-more listeners and the getGoods callbacks, so
 * each goods response is judged against the page it was sent for. A button in the header fetches
 * the points rule and opens it in a web view.
 */
package com.cy.tea_demo.m5_me.setting;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;

import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Me;
import com.cy.tea_demo.entity.Bean_PointBB;
import com.cy.tea_demo.entity.Bean_Score2;
import com.cy.tea_demo.m1_home.Fragment_WebView;
import com.cy.tea_demo.m5_me.adapter.Adapter_Me_Score_vp2;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.mitetix.mylibrary.util.image.ImageUtil;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

@BindLayout(R.layout.fragment_vip)
public class Fragment_Setting_Vip extends BaseFragment {
    /**
     * Header row handed to the adapter; the user-info views below are looked up inside it, not in
     * the fragment layout.
     */
    private View mHeadView;
    /**
     * 1-based page index sent with each goods request; page 1 means replace the list and any
     * higher page means append.
     */
    private int mPage = 1;
    Adapter_Me_Score_vp2 mAdapter;
    @BindView(R.id.inc_rcv)
    RecyclerView mIncRcv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    RoundedImageView mIvVipHead;
    TextView mTvVipName;
    TextView mTvVipScore;
    TextView mTvVipLv;
    TextView mTvRightT1;
    TextView mTvRightT2;
    Space mSpVipScrollLeft;
    TextView mTvVipScroll;
    Space mSpVipScrollRight;
    LinearLayout mLlSafd;
    ProgressBar mProgressBar;
    TextView mTvDsa2ccxv;
    public static Fragment_Setting_Vip newInstance(String score) {

        Bundle args = new Bundle();
        // The score is kept in the fragment arguments under the key "score".
        args.putString("score",score);
        Fragment_Setting_Vip fragment = new Fragment_Setting_Vip();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        settitleText("会员等级", "");
        mView.setBackgroundResource(R.color.color_home_line);
        // Two goods per row; the adapter header sits above them.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity,2);
         // Starts with no data; the first goods response fills it through setNewData.
         mAdapter = new Adapter_Me_Score_vp2(null);
        bindRecycleview(mIncRcv, mAdapter, layoutManager);
        mIncRcv.setHasFixedSize(true);
        // Turned off so the list scrolls as part of the refresh layout and does not consume nested
        // scroll events itself.
        mIncRcv.setNestedScrollingEnabled(false);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        // Inflated with no parent so it can be attached to the adapter as a header.
        mHeadView = LayoutInflater.from(mActivity).inflate(R.layout.inc_vip, null);
        mAdapter.setHeaderView(mHeadView);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request is sent; a failed load-more lowers it
                // again.
                mPage++;
                getGoods();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always starts again from the first page, which makes getGoods replace
                // the list.
                mPage = 1;
                getGoods();
            }
        });

        // This view sits inside the header, so it is found through mHeadView.
        mHeadView.findViewById(R.id.tv_dsa2ccxv33).setOnClickListener(v -> {

            getPointBB();
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        Map<String, Object> map = new HashMap<>();
        HttpUtil.PostMap(this, false, true, Url_Final.user.userInfo, map, Bean_Me.class, new callBackListener<Bean_Me>() {
            @Override
            protected void onState10000(int what, Response response, Bean_Me data) {


                // The views are looked up again on every response; they are only needed once data
                // arrives.
                mIvVipHead = mHeadView.findViewById(R.id.iv_vip_head);
                mTvVipName = mHeadView.findViewById(R.id.tv_vip_name);
                mTvVipScore = mHeadView.findViewById(R.id.tv_vip_score);
                mTvVipLv = mHeadView.findViewById(R.id.tv_vip_lv);
                mTvRightT1 = mHeadView.findViewById(R.id.tv_right_t1);
                mTvRightT2 = mHeadView.findViewById(R.id.tv_right_t2);
                mSpVipScrollLeft = mHeadView.findViewById(R.id.sp_vip_scroll_left);
                mTvVipScroll = mHeadView.findViewById(R.id.tv_vip_scroll);
                mSpVipScrollRight = mHeadView.findViewById(R.id.sp_vip_scroll_right);
                mLlSafd = mHeadView.findViewById(R.id.ll_safd);
                mProgressBar = mHeadView.findViewById(R.id.progressBar);
                mTvDsa2ccxv = mHeadView.findViewById(R.id.tv_dsa2ccxv);

                ImageUtil.loadImage(data.getResult().getUser_headimg_str(), mIvVipHead, true, false);
                mTvVipName.setText(data.getResult().getUser_name());
                mTvVipScore.setText(data.getResult().getPoint() + "积分");
                mTvVipLv.setText(data.getResult().getLevel_name());
                mTvRightT1.setText(data.getResult().getNext_level_name());
                mTvRightT2.setText(data.getResult().getNext_level_point() + "积分");
                // A points string that is not a plain integer throws NumberFormatException here,
                // and the header is left only partly filled.
                float progress = Integer.parseInt(data.getResult().getPoint());
                float nextLevelPoints = Integer.parseInt(data.getResult().getNext_level_point());
                // When the next level needs 0 points the division is skipped, which avoids
                // dividing by zero.
                if (nextLevelPoints != 0) {
                    progress = progress / nextLevelPoints;
                }
                // Example: 30 points toward a 200-point level gives 0.15, so percent is 15.
                int percent = (int) (progress * 100);

                // At 10 percent or less the left spacer is hidden, and at 70 percent or more the
                // right one is; 15 keeps both.
                if (percent <= 10) {//无刻度
                    mSpVipScrollLeft.setVisibility(View.GONE);
                }
                if (percent >= 70) {//无刻度
                    mSpVipScrollRight.setVisibility(View.GONE);
                }

                mProgressBar.setProgress(percent);
                mTvVipScroll.setText(data.getResult().getPoint());

            }
        });

        // Goods are fetched from page 1 on every visibility change, so the list is replaced, not
        // appended to.
        mPage = 1;
        getGoods();
    }

    private void getGoods() {
        Map<String, Object> form = new HashMap<>();
        form.put("page", mPage);
        HttpUtil.PostMap(this, false, true, Url_Final.mall.goodList2Points, form, Bean_Score2.class, new callBackListener<Bean_Score2>() {
            @Override
            protected void onState10000(int what, Response response, Bean_Score2 data) {

                // Page 1 comes from a refresh or a visibility change and replaces the list, while
                // any later page is appended.
                if (mPage == 1) {
                    mAdapter.setNewData(data.getResult());
                } else {
                    mAdapter.addData(data.getResult());
                }
            }

            @Override
            protected void onDefeated(int what, Response<Bean_Score2> response) {
                // Undoes the increment made by onLoadMore so the failed page is asked for again
                // next time; page 1 is left as it is.
                if (mPage > 1) mPage--;
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                // Both indicators are stopped, because the same request serves refresh and
                // load-more.
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }
        });
    }

    private void getPointBB() {
        Map<String, Object> form = new HashMap<>();

        HttpUtil.PostMap(this, false, true, Url_Final.user.pointRule, form, Bean_PointBB.class, new callBackListener<Bean_PointBB>() {
            @Override
            protected void onState10000(int what, Response response, Bean_PointBB data) {

                // Pushes a web view of type POINT_BB built from the rule text in the response.
                start(Fragment_WebView.newInstance(Fragment_WebView.webViewType.POINT_BB, data.getResult().getPointRule(), null));
            }
        });
    }

}
