/*
 * Shows a shop's culture page as a two-column video grid. Above it sits a header with an
 * auto-advancing banner of images or videos, an introduction text that follows the banner, and an
 * image list. Data loads lazily: onLazyInitView first builds the shared small-video helper and its
 * option builder, then posts the shop id. On success, initRcv builds the header and both adapters,
 * after which the banner pages and a 3-second advance timer are set. The helper and
 * orientationUtils are shared by the grid adapter, the banner players, back-press handling and
 * onDestroyView, which stops the timer and releases all players.
 */
package com.cy.tea_demo.m2_bazaar;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.ALog;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Qiyewenhua;
import com.cy.tea_demo.helper.Common_Helper;
import com.cy.tea_demo.m1_home.Fragment_WebView;
import com.cy.tea_demo.m2_bazaar.adapter.Adapter_Company_Vp2_Grid1;
import com.cy.tea_demo.m2_bazaar.adapter.Adapter_Company_Vp2_Grid2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.util.RxTimerUtil;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.mitetix.mylibrary.util.image.ImageUtil;
import com.mitetix.mylibrary.weidgt.mzbanner.MZBannerView;
import com.mitetix.mylibrary.weidgt.mzbanner.holder.MZViewHolder;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@BindLayout(R.layout.fragment_company_vp2)
public class Fragment_Bazaar_ViewPager_2 extends BaseFragment {


    @BindView(R.id.inc_rcv)
    RecyclerView mIncRcv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    Adapter_Company_Vp2_Grid2 mAdapter;//下面的视频
    Adapter_Company_Vp2_Grid1 mAdapter_Grid;//上面的区域
    /**
     * List inside the header view; it is created in initRcv, not bound from the fragment layout.
     */
    RecyclerView mRcv_Grid1;
    /**
     * Assigned only at the end of a successful response; until then, onPageSelected leaves the
     * intro text alone.
     */
    Bean_Qiyewenhua mBean;
    private TextView mTopTextView;

    public Fragment_Bazaar_ViewPager_2() {
    }

    /**
     * The id is read in onLazyInitView and sent as "shop_id".
     */
    public static Fragment_Bazaar_ViewPager_2 newInstance(int id) {
        Fragment_Bazaar_ViewPager_2 fragment = new Fragment_Bazaar_ViewPager_2();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    View mHeadView;
    MZBannerView mBanner;

    /**
     * Both refresh and load-more are off, so the page content comes only from the single lazy
     * request.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void getData() {

    }


    /**
     * Back is handled in order: first the small-video helper leaves its own full screen;
     * otherwise, if a window full screen is active, the view returns to portrait and leaves full
     * screen after the rotation delay; only then does the default handling run.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (smallVideoHelper.backFromFull()) {
            return true;
        }
        if (GSYVideoManager.isFullState(mActivity)) {
            final int delay;
            if (orientationUtils != null) {
                delay = orientationUtils.backToProtVideo();
            } else {
                delay = 0;
            }
            // The exit from full screen waits the delay returned by backToProtVideo, or runs at
            // once when there is no orientationUtils.
            new Handler().postDelayed(() -> {
                orientationUtils.setEnable(false);
                GSYVideoManager.backFromWindowFull(mActivity);
            }, delay);
            return true;
        }
        return super.onBackPressedSupport();
    }

    /**
     * Created in initVideoSetting and handed to the grid adapter in initRcv, so the grid's players
     * and the quit callback share one helper.
     */
    GSYVideoHelper smallVideoHelper;
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private OrientationUtils orientationUtils;

    /**
     * Written only in onQuitSmallWidget, to test whether the playing grid item is still on screen.
     */
    int firstVisibleItem, lastVisibleItem;

    /**
     * The banner auto-advance subscription; it is disposed either when a video starts playing or
     * in onDestroyView.
     */
    Disposable mBannerTimer;

    /**
     * Stops the banner timer and releases this page's helper player and every video held by the
     * global GSYVideoManager.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBannerTimer != null) {
            mBannerTimer.dispose();
        }
        if (orientationUtils != null) {
            orientationUtils.setEnable(false);
        }
        if (smallVideoHelper != null) {
            smallVideoHelper.releaseVideoPlayer();
        }
        GSYVideoManager.releaseAllVideos();
    }

    private boolean mIsStartPlay = false;

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Must run before the request, because initRcv passes smallVideoHelper and its builder to
        // the grid adapter.
        initVideoSetting();


        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", getArguments().getInt("id"));
        HttpUtil.PostMap(this, false, true, Url_Final.company.getCulture,
                map, Bean_Qiyewenhua.class,
                new callBackListener<Bean_Qiyewenhua>() {
                    @Override
                    protected void onState10000(int code, Response response, Bean_Qiyewenhua qiyewenhua) {

                        // initRcv runs first because it inflates the header where mBanner is
                        // found; setPages below would otherwise have no banner.
                        initRcv(qiyewenhua);
                        mTopLoopS = qiyewenhua.getResult() == null ? null : qiyewenhua.getResult().getSelectCulture();
                        // A null result or culture list becomes empty, so the banner and the size checks in
                        // onPageSelected always have a list.
                        if (mTopLoopS == null) {
                            mTopLoopS = new ArrayList<>();
                        }
                        // The banner gets a fresh BannerViewHolder from this factory for each
                        // page.
                        mBanner.setPages(mTopLoopS, () -> new BannerViewHolder());
                        // Auto-advance the banner every 3 s; stop once a video is playing
                        mBannerTimer = RxTimerUtil.interval(3000L, number -> {
                            // GSYVideoManager is global, so playback anywhere stops the
                            // auto-advance; nothing in this class starts it again.
                            if (GSYVideoManager.instance().isPlaying()) {
                                mBannerTimer.dispose();
                            } else if (!isDestory && mBanner != null) {
                                mBanner.autoChangeCurrentItem();
                            }
                        });
                        // Set last, which enables the intro-text updates in onPageSelected.
                        mBean = qiyewenhua;
                    }
                });
    }


    /**
     * Banner pages; onPageSelected uses its size to map a pager position back to an item.
     */
    List<Bean_Qiyewenhua.ResultBean.SelectCultureBean> mTopLoopS = new ArrayList<>();

    /**
     * Builds the header and the video grid from one response; it inflates a new header each time
     * it is called.
     */
    final void initRcv(Bean_Qiyewenhua bean) {
        mHeadView = LayoutInflater.from(mActivity).inflate(R.layout.headview_company_vp2, null);
        mRcv_Grid1 = mHeadView.findViewById(R.id.rcv_company_vp2_grid);
        setCantScroll(mRcv_Grid1);
        mBanner = mHeadView.findViewById(R.id.banner);
        mAdapter_Grid = new Adapter_Company_Vp2_Grid1(null);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        bindRecycleview(mRcv_Grid1, mAdapter_Grid, manager);
        setCantScroll(mRcv_Grid1);
        mTopTextView = mHeadView.findViewById(R.id.tv_company_vp2_top_text);
        // The intro shows the first culture item's text, or stays empty when there is no result or
        // no items.
        if (bean.getResult() == null || bean.getResult().getSelectCulture() == null || bean.getResult().getSelectCulture().size() <= 0) {
            mTopTextView.setText("");
        } else {
            mTopTextView.setText(bean.getResult().getSelectCulture().get(0).getIntroduce());
        }

        // The adapter gets the shared helper and builder so grid items play through the same
        // small-video helper used by the quit callback.
        mAdapter = new Adapter_Company_Vp2_Grid2(null, smallVideoHelper, gsySmallVideoHelperBuilder);
        GridLayoutManager manager1 = new GridLayoutManager(mActivity, 2);
        bindRecycleview(mIncRcv, mAdapter, manager1);
        mAdapter.setHeaderView(mHeadView);

        mBanner.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mTopTextView != null && mBean != null && mTopLoopS.size() != 0) {
                    mTopTextView.setText(bean.getResult().getSelectCulture().get(position % mTopLoopS.size()).getIntroduce());

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // An empty video list gets one item built with true, so the grid always has an entry. This
        // changes the list in the response itself; a null result or video list counts as empty.
        List<Bean_Qiyewenhua.ResultBean.SelectVideoBean> videos = bean.getResult() == null || bean.getResult().getSelectVideo() == null
                ? new ArrayList<>() : bean.getResult().getSelectVideo();
        if (videos.size() == 0) {
            videos.add(new Bean_Qiyewenhua.ResultBean.SelectVideoBean(true));
        }
        mAdapter.setNewData(videos);
        // The image list may be passed as null when the result is missing.
        mAdapter_Grid.setNewData(bean.getResult() == null ? null : bean.getResult().getSelectImage());

    }

    /**
     * Sets up the small-video helper: status bar hidden, locked full screen, caching while
     * playing, no full-screen animation, no automatic rotation and landscape lock. A callback is
     * added for when the floating small player closes.
     */
    private void initVideoSetting() {
        smallVideoHelper = new GSYVideoHelper(mActivity);
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        gsySmallVideoHelperBuilder.setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setShowFullAnimation(false)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        super.onQuitSmallWidget(url, objects);
                        //大于0说明有播放,//对应的播放列表TAG
                        if (smallVideoHelper.getPlayPosition() >= 0
                                && smallVideoHelper.getPlayTAG().equals(mAdapter.mtag)) {
                            //当前播放的位置
                            int position = smallVideoHelper.getPlayPosition();
                            // The grid's visible range now, in the same layout positions as the play position.
                            firstVisibleItem = ((GridLayoutManager) mIncRcv.getLayoutManager()).findFirstVisibleItemPosition();
                            lastVisibleItem = ((GridLayoutManager) mIncRcv.getLayoutManager()).findLastVisibleItemPosition();
                            //不可视的是时候
                            if ((position < firstVisibleItem || position > lastVisibleItem)) {
                                //释放掉视频
                                smallVideoHelper.releaseVideoPlayer();
                                //重新刷新
                                mAdapter.notifyDataSetChanged();
                            }

                        }
                    }
                });
        // The builder is attached only after all its options and the callback are set.
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);
    }

    /**
     * Sets up one banner video player with its URL, caching while playing, a cover image and touch
     * controls. Each call creates a new OrientationUtils in the shared field, so the most recently
     * bound banner video controls rotation and back handling.
     */
    private void initTopVideo(final StandardGSYVideoPlayer detailPlayer, Bean_Qiyewenhua.ResultBean.SelectCultureBean b) {
        String url = b.getVideo();
        detailPlayer.setUp(url, true, "茶文化");
        //增加封面
        ImageView imageView = new ImageView(mActivity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Common_Helper.setPreView(imageView, url);
        detailPlayer.setThumbImageView(imageView);
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);


        orientationUtils = new OrientationUtils(mActivity, detailPlayer);

        // Disabled so device rotation alone does not turn the video; rotation happens only through
        // the fullscreen button.
        orientationUtils.setEnable(false);


        detailPlayer.getFullscreenButton().setOnClickListener(v -> {
            //直接横屏
            orientationUtils.resolveByClick();
            //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
            detailPlayer.startWindowFullscreen(mActivity, true, true);
        });

        // Mirrors onBackPressedSupport: it restores portrait first and then leaves full screen
        // after the delay that the rotation returns.
        detailPlayer.setBackFromFullScreenListener(v -> {
            final int delay;
            if (orientationUtils != null) {
                delay = orientationUtils.backToProtVideo();
                ALog.i("延迟多少" + delay);
            } else {
                delay = 0;
            }
            detailPlayer.postDelayed(() -> {
                orientationUtils.setEnable(false);
                GSYVideoManager.backFromWindowFull(mActivity);
            }, delay);
        });

        //设置触摸显示控制ui
        detailPlayer.setIsTouchWiget(true);
    }

    private ImageView mHead_Top_Play;


    /**
     * Builds each banner page. An item with no image shows as a video player; an item with an
     * image shows the image, which opens a web view when the item has a URL and no video.
     */
    public class BannerViewHolder implements MZViewHolder<Bean_Qiyewenhua.ResultBean.SelectCultureBean> {
        private StandardGSYVideoPlayer videoPlayer;
        private ImageView videoImage;

        @Override
        public View createView(Context context) {
            // Each page layout holds both a player and an image view; onBind fills only one of
            // them.
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item_video, null);
            videoPlayer = view.findViewById(R.id.video_player);
            videoImage = view.findViewById(R.id.video_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Bean_Qiyewenhua.ResultBean.SelectCultureBean datas) {
            if (TextUtils.isEmpty(datas.getImage())) {
                initTopVideo(videoPlayer, datas);
            } else {
                videoImage.setBackgroundResource(R.color.white);
                ImageUtil.loadImage(datas.getImage(), videoImage, true, true);
                videoImage.setOnClickListener(v -> {
                    // A non-null URL is enough here, so an empty URL string still opens the web
                    // view.
                    if (TextUtils.isEmpty(datas.getVideo()) && datas.getUrl() != null) {
                        baseStart(Fragment_WebView.newInstance(Fragment_WebView.webViewType.OTHER, datas.getUrl(), null));
                    }
                });
            }
        }
    }


}
