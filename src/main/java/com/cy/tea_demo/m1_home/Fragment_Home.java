/*
 * Drives the home screen: one outer RecyclerView whose header holds an ad banner, a VR banner, a
 * scrolling daily-news ticker, a menu grid, a market list and a goods/company tab area. getData
 * fetches the home payload and fills each of these, then rebinds the goods tab. changeTab swaps
 * the inner list's layout manager and adapter; when a tab has more than 15 entries, it shows a
 * first slice and arms a one-shot scroll listener on the outer list that appends the rest.
 * goodsDatas and companyDatas are the full lists that both the tab switch and that listener slice
 * from, and flag records which tab is bound. Banner timers and the ticker pause and restart from
 * the visibility callbacks, and a separately fetched activity dialog can chain into the sign
 * dialog when it is dismissed.
 */
package com.cy.tea_demo.m1_home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.BaseBean;
import com.cy.tea_demo.entity.Bean_Daily;
import com.cy.tea_demo.entity.Bean_Goods_Recommend;
import com.cy.tea_demo.entity.Bean_Home;
import com.cy.tea_demo.entity.Bean_Home_Adv;
import com.cy.tea_demo.entity.Bean_IM;
import com.cy.tea_demo.helper.Common_Helper;
import com.cy.tea_demo.login.LoginActivity;
import com.cy.tea_demo.m1_home.adapter.Adapter_Base;
import com.cy.tea_demo.m1_home.adapter.Adapter_Home;
import com.cy.tea_demo.m1_home.adapter.Adapter_Home_goods;
import com.cy.tea_demo.m1_home.adapter.Adapter_Home_grid;
import com.cy.tea_demo.m1_home.adapter.Adapter_Home_market;
import com.cy.tea_demo.m2_bazaar.Fragment_Bazaar_Company_Detail;
import com.cy.tea_demo.m2_bazaar.goods.Fragment_Bazaar_Goods_Detail;
import com.cy.tea_demo.utils.Navigate;
import com.cy.tea_demo.utils.OnRecyclerViewScrollListener;
import com.cy.tea_demo.utils.Url_Final_V2;
import com.cy.tea_demo.weidgt.Dialog_Home_laji;
import com.cy.tea_demo.weidgt.Dialog_Sign;
import com.cy.tea_demo.weidgt.FixedSpeedScroller;
import com.cy.tea_demo.WelcomeActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.superluo.textbannerlibrary.ITextBannerItemClickListener;
import com.superluo.textbannerlibrary.TextBannerView;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.Tea_Const;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.entity.rx.RXbus_Father_Start;
import com.mitetix.mylibrary.rxbus.BusProvider;
import com.mitetix.mylibrary.rxbus.Subscribe;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.mitetix.mylibrary.util.image.ImageUtil;
import com.mitetix.mylibrary.weidgt.dialog.LoadingDialog;
import com.mitetix.mylibrary.weidgt.mzbanner.MZBannerView;
import com.mitetix.mylibrary.weidgt.mzbanner.holder.MZViewHolder;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.QBadgeView;

/**
 * 首页
 */
@BindLayout(R.layout.fragment_home)
public class Fragment_Home extends BaseFragment {

    /**
     * Host activity, captured in initView; the scroll listener checks it for null before posting
     * back to the UI thread.
     */
    FragmentActivity mActivity;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.inc_rcv)
    RecyclerView mIncRcv;

    /**
     * Header inflated without a parent and handed to mAdapter, so every home section scrolls as
     * part of the outer list.
     */
    View mHeadView;
    MZBannerView mBanner, mBannerVrs;

    FrameLayout mTab0, mTab1;
    ImageView mIv0, mIv1;
    TextView mTv0, mTv1;

    RecyclerView mRcv_Grid, mHome_Market, mHomeBottom;
    TextBannerView mDailyBanner;
    Adapter_Base mAdapter;
    Adapter_Home_grid mAdapter_Grid;
    Adapter_Home_market mAdapter_Market;
    Dialog_Sign mDialogSign;
    QBadgeView mBadgeView;

    /**
     * Holds the last home response assigned in getData; starts as an empty Bean_Home.
     */
    Bean_Home mBean = new Bean_Home();

    //tab标识 0 商品  1公司
    private int flag = -1;
    /**
     * Kept parallel to the ticker titles so a clicked position maps back to its link type and
     * value.
     */
    private List<Bean_Daily> mDailyList = new ArrayList<>();//日报跳转链接

    public static Fragment_Home newInstance() {

        Bundle args = new Bundle();

        Fragment_Home fragment = new Fragment_Home();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // setTitle2Image and later mToolbarTitle2 come from BaseFragment's toolbar.
        mView.setBackgroundResource(R.color.white);
        setTitle2Image(R.drawable.index_shop, 0);

        mActivity = getActivity();
        mHeadView = LayoutInflater.from(mActivity).inflate(R.layout.headview_home1, null);
        mBanner = mHeadView.findViewById(R.id.banner);
        mBannerVrs = mHeadView.findViewById(R.id.banner_vrs);
        mDailyBanner = mHeadView.findViewById(R.id.daily_banner);
        mTab0 = mHeadView.findViewById(R.id.tab_0);
        mIv0 = mHeadView.findViewById(R.id.tab_0_iv);
        mTv0 = mHeadView.findViewById(R.id.tab_0_tv);
        mTab1 = mHeadView.findViewById(R.id.tab_1);
        mIv1 = mHeadView.findViewById(R.id.tab_1_iv);
        mTv1 = mHeadView.findViewById(R.id.tab_1_tv);
        mHomeBottom = mHeadView.findViewById(R.id.home_bottom);

        Common_Helper.setImageHeight1(mBanner, 2.8442624f, 15);

        //tab切换
        mTab0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTab(0);
            }
        });
        mTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTab(1);
            }
        });

        mRcv_Grid = mHeadView.findViewById(R.id.rcv_home_grid);
        mHome_Market = mHeadView.findViewById(R.id.home_market);

        // Adapters start with null data and are filled by getData; passing this gives them the
        // fragment for navigation callbacks.
        mAdapter_Grid = new Adapter_Home_grid(null, this);
        mAdapter_Market = new Adapter_Home_market(null, this);

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 5);
        bindRecycleview(mRcv_Grid, mAdapter_Grid, gridLayoutManager);

        LinearLayoutManager marketLayoutManager = new LinearLayoutManager(mActivity);
        marketLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        bindRecycleview(mHome_Market, mAdapter_Market, marketLayoutManager);

        //商品

        mGoodsManager = new GridLayoutManager(mActivity, 2);
        mCompanyManager = new LinearLayoutManager(mActivity);
        mCompanyManager.setOrientation(LinearLayoutManager.VERTICAL);
        mHomeGoods = new Adapter_Home_goods(null, this);
        mHomeCompany = new Adapter_Home(null, this);
        bindRecycleview(mHomeBottom, mHomeGoods, mGoodsManager);//绑定

        Log.d("首页", "initView: ");

        mAdapter = new Adapter_Base();
        mAdapter.setHeaderAndEmpty(true);
        // Empty view stays off, so the header shows even before any data arrives.
        bindRecycleview(mIncRcv, mAdapter);
        mAdapter.isUseEmpty(false);
        mAdapter.setHeaderView(mHeadView);
        // Pull-to-refresh reruns the whole home request; getData's onFinish ends the refresh
        // spinner whether the request succeeds or not.
        mRefreshLayout.setOnRefreshListener((RefreshLayout refreshlayout) -> {
            getData();
        });

        // The activity dialog is fetched once per view creation and is not refreshed by
        // pull-to-refresh.
        getAdv();

        try {
            // 设置Viewpager切换效果
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(mBanner.getViewPager().getContext(), new AccelerateInterpolator());
            field.set(mBanner.getViewPager(), scroller);
            scroller.setmDuration(1300);//切换速度调节
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private GridLayoutManager mGoodsManager;
    private LinearLayoutManager mCompanyManager;
    private Adapter_Home_goods mHomeGoods;
    private Adapter_Home mHomeCompany;
    /**
     * Set true in getData once the VR list has more than one page; onSupportVisible reads it to
     * decide whether the VR banner may loop and start.
     */
    boolean ableStart = false;

    //tab切换
    final void changeTab(int tab) {
        Log.d("首页", "changeTab: ");
        if (tab == 0 && flag != 0) {
            //商品
            mIv0.setVisibility(View.VISIBLE);
            mIv1.setVisibility(View.GONE);
            mTv0.setTextColor(mActivity.getResources().getColor(R.color.green));
            mTv1.setTextColor(mActivity.getResources().getColor(R.color.dark));
            mHomeBottom.setLayoutManager(mGoodsManager);
            mHomeBottom.setAdapter(mHomeGoods);
            if (goodsDatas.size() > 15) {//商品大于15 就让上拉加载
                List<Bean_Goods_Recommend> firstPage = new ArrayList<>();
                firstPage.addAll(goodsDatas.subList(0, 14));
                mHomeGoods.setNewData(firstPage);
                loadMore();
            } else {
                mHomeGoods.setNewData(goodsDatas);
            }
        } else if (tab == 1 && flag != 1) {
            //公司
            mIv1.setVisibility(View.VISIBLE);
            mIv0.setVisibility(View.GONE);
            mTv1.setTextColor(mActivity.getResources().getColor(R.color.green));
            mTv0.setTextColor(mActivity.getResources().getColor(R.color.dark));
            mHomeBottom.setLayoutManager(mCompanyManager);
            mHomeBottom.setAdapter(mHomeCompany);

            if (companyDatas.size() > 15) {//公司大于15 就让上拉加载
                List<Bean_Home.ResultBean.ShopRecommendBean> firstPage = new ArrayList<>();
                firstPage.addAll(companyDatas.subList(0, 14));
                mHomeCompany.setNewData(firstPage);
                loadMore();
            } else {
                mHomeCompany.setNewData(companyDatas);
            }

        }
        // Set even when neither branch ran, for example on a repeated tap.
        flag = tab;
    }

    private void loadMore() {
        // The whole page sits in the header of mIncRcv, so reaching the bottom is detected on the
        // outer list, not on mHomeBottom. A bind before the bottom was reached keeps one listener.
        mIncRcv.removeOnScrollListener(listener);
        mIncRcv.addOnScrollListener(listener);
    }

    /**
     * Full lists from the last successful getData; adapters only ever hold a prefix of them until
     * the listener appends the remainder.
     */
    List<Bean_Goods_Recommend> goodsDatas = new ArrayList<>();
    List<Bean_Home.ResultBean.ShopRecommendBean> companyDatas = new ArrayList<>();

    //上拉监听
    private OnRecyclerViewScrollListener listener = new OnRecyclerViewScrollListener() {
        @Override
        public void onBottom() {
            super.onBottom();
            Log.d("首页", "onBottom: ");
            // Non-cancellable loading dialog, shown for about 500 ms before the tail is appended.
            final LoadingDialog dialog = new LoadingDialog();
            dialog.back_able(false);
            dialog.show(getContext());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(500);
                        dialog.cancel();
                        if (mActivity != null) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The start index is the adapter's current size, so with 14 of
                                    // 20 shown, subList(14, 20) appends 6. The flag check picks
                                    // the tab that is bound now, not the one that armed the
                                    // listener.
                                    if (flag == 0 && mHomeGoods != null && mHomeGoods.getData() != null && goodsDatas.size() > mHomeGoods.getData().size()) {

                                        List<Bean_Goods_Recommend> rest = new ArrayList<>();
                                        rest.addAll(goodsDatas.subList(mHomeGoods.getData().size(), goodsDatas.size()));
                                        mHomeGoods.addData(rest);

                                    } else if (flag == 1 && mHomeCompany != null && mHomeCompany.getData() != null && companyDatas.size() > mHomeCompany.getData().size()) {
                                        List<Bean_Home.ResultBean.ShopRecommendBean> rest = new ArrayList<>();
                                        rest.addAll(companyDatas.subList(mHomeCompany.getData().size(), companyDatas.size()));
                                        mHomeCompany.addData(rest);
                                    }
                                    // Removal makes the append one-shot; if mActivity was null
                                    // this line never runs and the listener stays registered.
                                    mIncRcv.removeOnScrollListener(listener);
                                }
                            });

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }).start();

        }
    };


    //日报数据
    final void setDailyBanner(List<Bean_Daily> daily) {
        if (daily == null || daily.size() == 0) {
            mDailyBanner.setDatas(new ArrayList<>());
            mDailyList.clear();
        } else {
            mDailyList.clear();
            mDailyList.addAll(daily);
            List<String> list = new ArrayList<>();
            for (int i = 0; i < daily.size(); i++) {
                list.add(daily.get(i).getTitle());
            }
            mDailyBanner.setDatas(list);

            // A new click listener is set on every refresh; it reads mDailyList at click time, so
            // it always sees the latest list.
            mDailyBanner.setItemOnClickListener(new ITextBannerItemClickListener() {
                @Override
                public void onItemClick(String data, int position) {
                    Bean_Daily bean_daily = mDailyList.get(position);
                    if (bean_daily != null) {
                        navigate(bean_daily.getLink_type(), bean_daily.getLink_value());
                    }

                }
            });

        }
    }

    /**
     * 跳转封装，6 为IM会话，其余交给 Navigate
     *
     * @param link_type
     * @param link_value
     */
    public void navigate(int link_type, String link_value) {
        if (link_type == Navigate.NavigateType.IM) {
            if (!Tea_Const.isLogin()) {
                LoginActivity.Launch(mActivity);
                return;
            }
            //获取自定义参数
            if (link_value == null || link_value.length() == 0) {
                link_value = "-1";
            }
            Map<String, Object> params = new HashMap<>();
            params.put("userId", link_value);
            //获取客服IM
            HttpUtil.PostMap(this, false, true, Url_Final_V2.custom.serviceInfo, params, Bean_IM.class, new callBackListener<Bean_IM>() {

                @Override
                protected void onState10000(int state, Response response, Bean_IM bean) {
                    NimUIKit.startP2PSession(getContext(), bean.getResult(), null);
                }
            });
        } else {
            Navigate.go(link_type, link_value);
        }
    }


    /**
     * 重写父fragment 生命周期
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (mDailyBanner != null) {
                Log.d("日报", "onPause: ");
                mDailyBanner.stopViewAnimator();
            }
        } else {
            if (mDailyBanner != null) {
                Log.d("日报", "onResume: ");
                mDailyBanner.startViewAnimator();
            }
        }
    }

    /**
     * 重写父fragment 生命周期
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mDailyBanner != null) {
                Log.d("日报", "onResume: ");
                mDailyBanner.startViewAnimator();
            }
        } else {
            if (mDailyBanner != null) {
                Log.d("日报", "onPause: ");
                mDailyBanner.stopViewAnimator();
            }
        }
    }

    /**
     * 重置公告 状态
     *
     * @param isClose true开启-false：关闭
     */
    public void changeDaily(boolean isClose) {
        if (mDailyBanner != null) {
            if (isClose) {
                mDailyBanner.startViewAnimator();
            } else {
                mDailyBanner.stopViewAnimator();
            }
        }
    }

    /**
     * 获取首页
     */
    @Override
    public void getData() {
        // Resetting flag makes the changeTab(0) below run its full branch, so fresh lists rebind
        // even if the goods tab was already showing.
        flag = -1;
        HashMap<String, Object> params = new HashMap<>();
        HttpUtil.PostMap(this, false, false, Url_Final.index.home, params, Bean_Home.class, new callBackListener<Bean_Home>() {

            @Override
            protected void onState10000(int state, Response response, Bean_Home bean) {

                mBean = bean;

                //首页应用
                mAdapter_Grid.setNewData(bean.getResult().getMenus());
                mAdapter_Market.setNewData(bean.getResult().getMarket());

                // 设置banner样式
                mBanner.setPages(bean.getResult().getAdv(), () -> new BannerViewHolder());
                mBanner.setDelayedTime(3000);
                if (bean.getResult().getAdv() != null && bean.getResult().getAdv().size() != 0)
                    mBanner.start();

                mBannerVrs.setPages(bean.getResult().getVrs(), () -> new BannerVr());
                // Looping and auto-scroll need two or more VR pages; with zero or one page,
                // looping and the indicator are turned off.
                if (bean.getResult().getVrs() != null && bean.getResult().getVrs().size() > 1) {
                    ableStart = true;
                    mBannerVrs.setIsCanLoop(true);
                    mBannerVrs.start();
                } else {
                    mBannerVrs.setIsCanLoop(false);
                    mBannerVrs.setIndicatorVisible(false);
                }


                // A null goods or shop list throws inside addAll and lands in the catch, which
                // still rebinds the goods tab to the lists as far as they were filled.
                try {
                    goodsDatas.clear();
                    companyDatas.clear();
                    goodsDatas.addAll(bean.getResult().getGoods());
                    companyDatas.addAll(bean.getResult().getShopRecommend());
                    changeTab(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    changeTab(0);
                }


                //日报滚动条
                setDailyBanner(bean.getResult().getDaily());
            }


            @Override
            public void onFinish(int what) {
                mRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Tapping ib_back opens the sign dialog (login first if needed); tv_title2 opens the cart, and
     * the title centre opens search.
     */
    @OnClick({R.id.ib_back, R.id.ll_home_title_center, R.id.tv_title2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                if (!Tea_Const.isLogin()) {
                    LoginActivity.Launch(mActivity);
                    return;
                }
                //签到弹窗
                mDialogSign = new Dialog_Sign(mActivity, this);
                mDialogSign.show();

                break;
            case R.id.tv_title2://购物车
                baseStart(Fragment_ShopCar.newInstance());
                break;
            case R.id.ll_home_title_center://搜索页面
                baseStart(Fragment_Home_Search.newInstance(false, 0));
                break;
        }


    }

    /**
     * The badge is created lazily on the first call and bound to the toolbar's second title. Zero
     * hides it; otherwise the count is shown as text, for example 3 becomes "3".
     */
    public void setShopCarSzie(int size) {
        if (mBadgeView == null) {
            mBadgeView = new QBadgeView(mActivity);
            mBadgeView.bindTarget(mToolbarTitle2);
        }
        mBadgeView.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
        mBadgeView.setBadgeText(size + "");
    }

    /**
     * 隐藏 暂停定时器
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (mBanner != null) {
            mBanner.pause();
        }
        if (mBannerVrs != null) {
            mBannerVrs.pause();
        }
    }

    /**
     * 展示，开启定时器
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (mBanner != null) {
            mBanner.start();
        }

        // The VR banner resumes only if the last getData found more than one VR page; otherwise it
        // is kept from looping.
        if (mBannerVrs != null && ableStart) {
            mBannerVrs.setIsCanLoop(true);
            mBannerVrs.start();
        } else if (mBannerVrs != null) {
            mBannerVrs.setIsCanLoop(false);
        }
    }

    /**
     * RxBus event; the activity dialog is shown 300 ms later, and only if getAdv has already built
     * it.
     */
    @Subscribe
    public void onShowDialog(String type) {
        if (Tea_Const.RX_HOME_SHOWDIALOG.equals(type)) {
            //延迟展示活动弹窗
            mView.postDelayed(() -> {
                if (laji != null)
                    laji.show();
            }, 300);
        }
    }

    Dialog_Home_laji laji;

    /**
     * 拿活动
     */
    private void getAdv() {
        //获取活动图片
        HashMap<String, Object> params = new HashMap<>();
        HttpUtil.PostMap(this, false, true, Url_Final.index.getActiveAdv, params, Bean_Home_Adv.class, new callBackListener<Bean_Home_Adv>() {

            @Override
            protected void onState10000(int state, Response response, Bean_Home_Adv bean) {
                if (bean.getResult().getIs_show() == 0) return;
                if (bean.getResult().getAdvList() == null || bean.getResult().getAdvList().size() == 0)
                    return;
                if (bean.getResult().getAdvList().size() == 0) return;
                laji = new Dialog_Home_laji(Fragment_Home.this, bean.getResult().getAdvList());
                // After a real dismiss by a user with a stored token, the sign dialog opens. If
                // WelcomeActivity.mIsSign is set, it is cleared instead and the sign dialog is
                // skipped once.
                laji.setOnDismissListener(dialog -> {
                    if (laji.isRealDismiss && Tea_Const.getSP_Token() != null) {//已经登录
                        if (WelcomeActivity.mIsSign) {
                            WelcomeActivity.mIsSign = false;
                            return;
                        }

                        mDialogSign = new Dialog_Sign(mActivity, Fragment_Home.this);
                        mDialogSign.show();
                    }
                });
                if (isSupportVisible()) {
                    laji.show();
                }
            }
        });

    }

    /**
     * 自定义IM，空实现
     *
     * @param sessionId 通话ID
     */
    public void sendServiceTip(String sessionId) {
    }

    //VR轮播页面
    public static class BannerVr implements MZViewHolder<Bean_Home.ResultBean.VrsBean> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item2, null);
            // The image view is kept per holder, so onBind must run after createView on the same
            // instance.
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Bean_Home.ResultBean.VrsBean item) {
            // 数据绑定
            ImageUtil.loadImage(item.getVr_img(), mImageView, false, false);
            mImageView.setOnClickListener(view -> {
                BusProvider.getInstance().post(new RXbus_Father_Start(Fragment_Bazaar_Company_Detail.newInstance(item.getShop_id(), true)));
            });


        }
    }

    //轮播页面
    public class BannerViewHolder implements MZViewHolder<Bean_Home.ResultBean.AdvBean> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Bean_Home.ResultBean.AdvBean item) {
            // 数据绑定
            ImageUtil.loadImage(item.getAdv_image(), mImageView, false, false);
            mImageView.setOnClickListener(view -> {
                // Kinds 1 and 3 open the ad URL in a web view, 2 opens goods detail, 4 opens
                // company detail, and 5 to 7 go through navigate as category, company list or IM.
                // Any other kind navigates nowhere but is still reported.
                switch (item.getKind()) {
                    case 1:
                    case 3:
                        BusProvider.getInstance().post(new RXbus_Father_Start(Fragment_WebView.newInstance(Fragment_WebView.webViewType.OTHER, item.getAdv_url(), null)));
                        break;
                    case 2://商品 ，商品详情
                        BusProvider.getInstance().post(new RXbus_Father_Start(Fragment_Bazaar_Goods_Detail.newInstance(item.getGoods_id(), false)));
                        break;
                    case 4://集团，集团详情
                        BusProvider.getInstance().post(new RXbus_Father_Start(Fragment_Bazaar_Company_Detail.newInstance(item.getShop_id(), false)));
                        break;
                    case 5:
                        navigate(Navigate.NavigateType.CATEGORY, item.getLink_value());
                        break;
                    case 6:
                        navigate(Navigate.NavigateType.COMPANY_LIST, item.getLink_value());
                        break;
                    case 7:
                        navigate(Navigate.NavigateType.IM, item.getLink_value());
                        break;
                }
                //点击热点统计
                Map<String, Object> params = new HashMap<>();
                params.put("adv_id", item.getAdv_id());
                HttpUtil.PostMap(Fragment_Home.this, false, true, Url_Final.index.clickAdv, params, BaseBean.class, new callBackListener<BaseBean>() {
                    @Override
                    protected void onState10000(int state, Response response, BaseBean bean) {

                    }
                });
            });

        }
    }
}
