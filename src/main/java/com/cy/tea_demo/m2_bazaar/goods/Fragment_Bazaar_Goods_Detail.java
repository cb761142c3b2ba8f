/*
 * Shows one shop item: a banner of pictures (the first may be a video), prices, shipping, sales, a
 * first review, coupons, an HTML description and a bottom bar for chat, shop, favourites, cart and
 * buying. Everything is keyed on the "id" argument. The "score" flag switches the page to points
 * redemption, and "imId" makes leaving the page reopen a chat session. getData fires four
 * independent requests (detail, reviews, floating button, cart count), whose callbacks fill the
 * views in whatever order they return. Most click handlers read resultBean, which stays null until
 * the detail request succeeds.
 */
package com.cy.tea_demo.m2_bazaar.goods;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.ALog;
import com.cy.tea_demo.MainActivity;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.BaseBean;
import com.cy.tea_demo.entity.Bean_Evaluate;
import com.cy.tea_demo.entity.Bean_Float_Button;
import com.cy.tea_demo.entity.Bean_GoodsDetail;
import com.cy.tea_demo.entity.Bean_IM;
import com.cy.tea_demo.entity.Bean_Mini_Code;
import com.cy.tea_demo.entity.Bean_ShopCarSize;
import com.cy.tea_demo.entity.Rx_SetRedPoint;
import com.cy.tea_demo.entity.ShareData;
import com.cy.tea_demo.helper.Common_Helper;
import com.cy.tea_demo.login.LoginActivity;
import com.cy.tea_demo.m1_home.Fragment_ShopCar;
import com.cy.tea_demo.m1_home.Fragment_WebView;
import com.cy.tea_demo.m2_bazaar.Fragment_Bazaar_Company_Detail;
import com.cy.tea_demo.m2_bazaar.adapter.Adapter_Goods_Coupon;
import com.cy.tea_demo.utils.Navigate;
import com.cy.tea_demo.utils.Url_Final_V2;
import com.cy.tea_demo.weidgt.Dialog_Bottom_Goods;
import com.cy.tea_demo.weidgt.Dialog_Bottom_Goods_For_Yangpin;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.Tea_Const;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.entity.rx.RXbus_Father_Start;
import com.mitetix.mylibrary.rxbus.BusProvider;
import com.mitetix.mylibrary.rxbus.Subscribe;
import com.mitetix.mylibrary.util.RxTimerUtil;
import com.mitetix.mylibrary.util.ToastUtil;
import com.mitetix.mylibrary.util.WebView_Util;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.mitetix.mylibrary.util.image.ImageUtil;
import com.mitetix.mylibrary.weidgt.MyStarBar;
import com.mitetix.mylibrary.weidgt.mzbanner.MZBannerView;
import com.mitetix.mylibrary.weidgt.mzbanner.holder.MZViewHolder;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.disposables.Disposable;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brivoza.socialhelper.SocialHelper;

/*商品详情页*/
@BindLayout(R.layout.fragment_goods_detail)
public class Fragment_Bazaar_Goods_Detail extends BaseFragment {

    /**
     * Pages are set in the detail callback using BannerVideo holders, and auto-advanced by
     * mBannerTimer.
     */
    @BindView(R.id.mzb_goods)
    MZBannerView mBanner;

    /**
     * Cart item count badge, filled only by getCarSize.
     */
    @BindView(R.id.tv_goosd_title_size) TextView mTvCarSize;
    /**
     * Unread message badge. onSupportVisible writes the total across all sessions, while
     * onSetRedSize writes the count for this shop's account only.
     */
    @BindView(R.id.tv_goosd_dsize) TextView mPointSize;
    @BindView(R.id.rcv_goods_coupon)
    RecyclerView mRcvCoupon;
    /**
     * Created with a null list in initView, then given the item's getMoney_least list by the
     * detail callback, for non-points items only.
     */
    Adapter_Goods_Coupon mAdapterCoupon;

    @BindView(R.id.tv_goods_detail_name)
    TextView mTvGoodsDetailName;
    @BindView(R.id.tv_goods_detail_money)
    TextView mTvGoodsDetailMoney;
    @BindView(R.id.tv_goods_detail_old_money)
    TextView mTvGoodsDetailOldMoney;
    @BindView(R.id.tv_goods_detail_express)
    TextView mTvGoodsDetailExpress;
    @BindView(R.id.tv_goods_detail_month_sales)
    TextView mTvGoodsDetailMonthSales;
    @BindView(R.id.tv_goods_detail_city)
    TextView mTvGoodsDetailCity;
    @BindView(R.id.tv_goods_detail_evaluation)
    TextView mTvGoodsDetailEvaluation;
    @BindView(R.id.tv_goods_detail_evaluation_text)
    TextView mTvGoodsDetailEvaluationText;
    @BindView(R.id.tv_goods_detail_first_name)
    TextView mTvGoodsDetailFirstName;
    @BindView(R.id.star_goods_detail_1)
    MyStarBar mStarGoodsDetail1;
    @BindView(R.id.star_goods_detail_2)
    MyStarBar mStarGoodsDetail2;

    @BindView(R.id.ib_b1) ImageButton mChatButton;

    @BindView(R.id.tv_goods_detail_evaluation_more) TextView mTvGoodsDetailEvaluationMore;

    @BindView(R.id.web_view_notice)
    WebView mWebViewNotice;
    /**
     * Created in getData before httpGetDetail so the detail callback can load the description URL
     * into it; destroyed in onDestroyView.
     */
    WebView_Util mWebViewUtil;
    @BindView(R.id.tv_b3) TextView mTvAddToCart;
    @BindView(R.id.tv_b4) TextView mTvBuyNow;
    @BindView(R.id.rl_goods_b1) FrameLayout mRlGoodsB1;
    @BindView(R.id.rl_goods_b3) ImageView mShopEntry;
    @BindView(R.id.tv_collection) TextView mCollection;
    @BindView(R.id.iv_float_button) ImageView mIvFloatButton;
    @BindView(R.id.fl_fra_pingjia) public FrameLayout mFlPingjia;

    @BindView(R.id.tv_goods_detail_middel1) TextView mTvMeddle1;
    @BindView(R.id.tv_goods_detail_middel2) TextView mTvMeddle2;
    @BindView(R.id.v_fdhnus4) View mDividerView;
    @BindView(R.id.iv_elaluation_head) RoundedImageView mIvElaluationHead;
    /**
     * Buy dialog (cart flag false), built on first tap and reused afterwards, so it keeps the
     * resultBean it was built with.
     */
    private Dialog_Bottom_Goods mSelectDialog;
    /**
     * Add-to-cart dialog (cart flag true), built once; its listener refreshes the cart badge after
     * an add.
     */
    private Dialog_Bottom_Goods mSelectDialog_ShopCar;
    /**
     * Null until the floating-button request returns a non-null result; the float button click
     * checks it before use.
     */
    private Bean_Float_Button floatBean;
    /**
     * Auto-scroll subscription from RxTimerUtil; disposed by the first tick that sees a video
     * playing, or in onDestroyView.
     */
    Disposable mBannerTimer;
    /**
     * Set from getFavorites() == 1 on load, then flipped locally after each successful favourite
     * request.
     */
    boolean mIsFavorite = false;
    /**
     * The detail payload. Null until httpGetDetail succeeds, so each click that reads it checks it
     * first.
     */
    Bean_GoodsDetail.ResultBean resultBean;
    private String mTopSize;
    private SocialHelper socialHelper;
    /**
     * Mini-program code URL fetched on the first share tap; later taps reuse it without another
     * request.
     */
    private String mShareUrl = null;


    /**
     * Stores the item id under "id" and the points-redemption flag under "score"; initView,
     * getData and the click handlers read these back with getArguments().
     */
    public static Fragment_Bazaar_Goods_Detail newInstance(int goodsId, boolean isExchange) {
        Fragment_Bazaar_Goods_Detail fragment = new Fragment_Bazaar_Goods_Detail();
        Bundle args = new Bundle();
        args.putInt("id", goodsId);
        args.putBoolean("score", isExchange);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Same as the other factory but always a normal (non-points) item, and adds "imId". When
     * "imId" is non-empty, back and pop reopen that chat session instead of simply popping.
     */
    public static Fragment_Bazaar_Goods_Detail newInstance(int goodsId, String imId) {
        //直接从别的页面,打开给单独发肖的 im
        Fragment_Bazaar_Goods_Detail fragment = new Fragment_Bazaar_Goods_Detail();
        Bundle args = new Bundle();
        args.putInt("id", goodsId);
        args.putBoolean("score", false);
        args.putString("imId", imId);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * For points items this hides the chat, shop and cart buttons, the review block, and the
     * sample and notes entries, and relabels buy as redeem; normal items keep the full layout. It
     * then sets up the title bar and an empty three-column coupon grid.
     */
    @Override
    public void initView(Bundle state) {

        //积分商品的处理
        if (getArguments().getBoolean("score")) {
            mRlGoodsB1.setVisibility(View.GONE);
            mShopEntry.setVisibility(View.GONE);
            mTvAddToCart.setVisibility(View.GONE);
            mTvGoodsDetailEvaluation.setVisibility(View.GONE);
            mView.findViewById(R.id.v_fdhnus199).setVisibility(View.GONE);
            mTvBuyNow.setText("立即兑换");
            mStarGoodsDetail1.setVisibility(View.GONE);
            mView.findViewById(R.id.iv_dcsadsa0).setVisibility(View.GONE);
            mTvMeddle1.setVisibility(View.GONE);
            mTvMeddle2.setVisibility(View.GONE);
            mDividerView.setVisibility(View.GONE);
            mTvGoodsDetailEvaluationMore.setVisibility(View.GONE);
            mView.findViewById(R.id.cxmzcsa).setVisibility(View.GONE); //隐藏评价
        }

        Common_Helper.setImageHeight(mBanner, 1.4f, 0);


        settitleText("商品详情", "");
        setTitle2Image(R.drawable.index_shop, 0);
        // The title bar's second slot shows a cart icon that opens the cart page.
        mToolbarTitle2.setOnClickListener(v -> baseStart(Fragment_ShopCar.newInstance()));
        // Three coupons per row. The grid is made non-scrolling, and the empty view is disabled so
        // nothing shows while the list is still null.
        GridLayoutManager manager2 = new GridLayoutManager(mActivity, 3);
        mAdapterCoupon = new Adapter_Goods_Coupon(null, this);
        bindRecycleview(mRcvCoupon, mAdapterCoupon, manager2);
        setCantScroll(mRcvCoupon);
        mAdapterCoupon.isUseEmpty(false);
    }


    /**
     * Runs the four requests without chaining. WebView_Util must exist before httpGetDetail
     * returns, because the callback calls initWebView on it.
     */
    @Override
    public void getData() {
        mWebViewUtil = new WebView_Util(mWebViewNotice, null);
        httpGetDetail();
        httpGetEvaluate();
        httpGetFLowButton();
        getCarSize();
    }

    /**
     * Refreshed on every return to this page. A total of 0 hides the badge; 5 shows "5".
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        //消息数量
        int totalUnreadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        mPointSize.setVisibility(totalUnreadCount == 0 ? View.GONE : View.VISIBLE);
        mPointSize.setText(totalUnreadCount + "");
    }

    /**
     * Floating-button action. For the IM type a login is needed; an empty value is sent as userId
     * "-1". The account returned by the service-info request becomes the peer of a new chat
     * session. Every other type is handed to Navigate.go with the raw value.
     */
    public void navigate(int type, String value) {
        if (type == Navigate.NavigateType.IM) {//客服消息
            if (!Tea_Const.isLogin()) {
                LoginActivity.Launch(mActivity);
                return;
            }
            if (value == null || value.length() == 0) value = "-1";
            Map<String, Object> map = new HashMap<>();
            map.put("userId", value);
            HttpUtil.PostMap(this, false, true, Url_Final_V2.custom.serviceInfo, map, Bean_IM.class, new callBackListener<Bean_IM>() {
                @Override
                protected void onState10000(int state, Response response, final Bean_IM bean) {
                    NimUIKit.startP2PSession(Fragment_Bazaar_Goods_Detail.this.getContext(), bean.getResult(), null);
                }
            });
        } else {
            Navigate.go(type, value);
        }
    }

    /**
     * One handler for every tappable view in the layout; each case guards on login or on the
     * loaded detail before acting.
     */
    @OnClick({R.id.tv_goods_detail_name, R.id.tv_collection, R.id.rl_goods_b3, R.id.tv_goods_detail_middel1, R.id.tv_goods_detail_middel2,
            R.id.ib_b1, R.id.tv_b3, R.id.tv_b4, R.id.tv_goods_detail_share, R.id.tv_goods_detail_evaluation_more, R.id.iv_float_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_b1:
                if (!Tea_Const.isLogin()) {
                    LoginActivity.Launch(mActivity);
                    break;
                }
                // The buttons that read the detail do nothing until it has arrived.
                if (resultBean == null) break;
                startP2PSession(mActivity, resultBean.getShop_accid());
                break;
            // link_type arrives as a string and is parsed to an int. A non-numeric value throws
            // into the catch, so the tap does nothing.
            case R.id.iv_float_button:
                try {
                    if (floatBean != null && floatBean.getResult() != null) {
                        if (floatBean.getResult().getLink_type() != null)
                            navigate(Integer.parseInt(floatBean.getResult().getLink_type()), floatBean.getResult().getLink_value());
                    }
                } catch (Exception e) {
                }
                break;
            // Opens the sample picker bottom sheet for this item. The entry is hidden when the
            // item has no sample sku or spec.
            case R.id.tv_goods_detail_middel1:           //样品
                if (resultBean != null) {
                    new Dialog_Bottom_Goods_For_Yangpin(this, getArguments().getInt("id"), resultBean).show();
                }
                break;
            case R.id.tv_goods_detail_middel2:          //商品说明
                if (resultBean == null || resultBean.getFindGoods() == null) break;
                start(Fragment_WebView.newInstance(Fragment_WebView.webViewType.GOODS_DETAIL, resultBean.getFindGoods().getParam_url(), null));
                break;
            // The review list fragment is created and loaded into fl_fra_pingjia once. Later taps
            // only show the container, and back hides it again instead of leaving the page.
            case R.id.tv_goods_detail_evaluation_more:  //更多评价
                if (mFragmentPingjia == null) {
                    mFlPingjia.setVisibility(View.VISIBLE);
                    mFragmentPingjia = Fragment_Bazaar_EvaluateList.newInstance(getArguments().getInt("id"));
                    loadRootFragment(R.id.fl_fra_pingjia, mFragmentPingjia);
                }
                mFlPingjia.setVisibility(View.VISIBLE);
                break;
            // Opens the shop page through an RxBus start event rather than start(). shop_id is a
            // string, so a non-numeric value is caught and the tap does nothing.
            case R.id.rl_goods_b3: //打开店铺
                if (resultBean == null || resultBean.getFindGoods() == null) break;
                Log.d("###", "打开茶企: " + resultBean.getFindGoods().getShop_id());

                try {
                    BusProvider.getInstance().post(new RXbus_Father_Start(Fragment_Bazaar_Company_Detail.newInstance(Integer.parseInt(resultBean.getFindGoods().getShop_id()), false)));
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
            // Login is checked first; the return here has the same effect as break.
            case R.id.tv_b3:            //加入购物车
                if (!Tea_Const.isLogin()) {
                    LoginActivity.Launch(mActivity);
                    return;
                }
                if (resultBean == null) break;
                if (null == mSelectDialog_ShopCar) {
                    mSelectDialog_ShopCar = new Dialog_Bottom_Goods(this, true, getArguments().getInt("id"), resultBean);
                    mSelectDialog_ShopCar.setCaristener(() -> {
                        //更新购物车数量
                        getCarSize();
                    });
                }
                mSelectDialog_ShopCar.show();
                break;
            // Points items skip the spec dialog and go straight to order creation, passing the
            // item id, shop id, shop name and score flag. Normal items open the reusable buy
            // dialog.
            case R.id.tv_b4:            //立即购买
                if (resultBean == null || resultBean.getFindGoods() == null) break;
                if (getArguments().getBoolean("score")) {
                    //T积分商品立即兑换
                    start(Fragment_Bazaar_Create_Order.newInstance(resultBean.getFindGoods().getShop_id(), 1,
                            getArguments().getInt("id"), resultBean.getFindGoods().getShop_name(), getArguments().getBoolean("score"), 1, null));
                } else {
                    if (null == mSelectDialog) {
                        mSelectDialog = new Dialog_Bottom_Goods(this, false, getArguments().getInt("id"), resultBean);
                    }
                    mSelectDialog.show();
                }
                break;
            case R.id.tv_collection:
                if (!Tea_Const.isLogin()) {
                    LoginActivity.Launch(mActivity);
                    break;
                }
                toFavorite();
                break;
            // The first tap requests a mini-program code for the goods-detail page. The scene is
            // URL-encoded, so goodsId 42 sends "isShare%3D1%26goodsId%3D42". The share dialog
            // opens in the success callback, so a failed request shows nothing. Later taps open
            // the dialog at once with the cached URL.
            case R.id.tv_goods_detail_share:
                if (resultBean == null || resultBean.getFindGoods() == null) break;
                if (mShareUrl == null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("goodsId", resultBean.getFindGoods().getGoods_id() );
                    map.put("page", "pages/goodsdetail/goodsdetail");
                    try {
                        map.put("scene", URLEncoder.encode("isShare=1&goodsId=" + resultBean.getFindGoods().getGoods_id(), "UTF-8"));
                    } catch (Exception e) {
                    }
                    HttpUtil.PostMap(this, false, true, Url_Final_V2.mall_v2.miniCode, map, Bean_Mini_Code.class, new callBackListener<Bean_Mini_Code>() {
                        @Override
                        protected void onState10000(int state, Response response, Bean_Mini_Code bean) {
                            mShareUrl = bean.getResult();
                            Fragment_Bazaar_Company_Detail.showShareDialog(mActivity, socialHelper, resultBean.getFindGoods().getShop_name(), resultBean.getFindGoods().getShop_logo(), mShareUrl, new ShareData(resultBean.getFindGoods(), mShareUrl));
                        }
                    });
                } else {
                    Fragment_Bazaar_Company_Detail.showShareDialog(mActivity, socialHelper, resultBean.getFindGoods().getShop_name(), resultBean.getFindGoods().getShop_logo(), mShareUrl, new ShareData(resultBean.getFindGoods(), mShareUrl));
                }
                break;
        }
    }

    /**
     * Destroys the description WebView before the base teardown, then stops the banner timer,
     * switches off rotation handling and releases every GSY video player.
     */
    @Override
    public void onDestroyView() {
        if (mWebViewUtil != null) {
            mWebViewUtil.destory();
        }
        super.onDestroyView();

        if (socialHelper != null)
            socialHelper.clear();

        if (mBannerTimer != null) {
            mBannerTimer.dispose();
        }

        if (orientationUtils != null)
            orientationUtils.setEnable(false);
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Back is consumed in this order: an open review overlay is hidden, then a fullscreen video is
     * returned to portrait, then a page opened with "imId" goes through pop. Only otherwise does
     * the base class handle it.
     */
    @Override
    public boolean onBackPressedSupport() {
        Log.d("商品详情页", "onBackPressedSupport: ");
        if (mFlPingjia.getVisibility() == View.VISIBLE) {
            mFlPingjia.setVisibility(View.GONE);
            return true;
        }
        if (GSYVideoManager.isFullState(mActivity)) {
            int delay = 0;
            if (orientationUtils != null) {
                delay = orientationUtils.backToProtVideo();
            }

            // backToProtVideo returns how long to wait before leaving fullscreen; with no
            // OrientationUtils the delay stays 0.
            new Handler().postDelayed(() -> {
                orientationUtils.setEnable(false);
                GSYVideoManager.backFromWindowFull(mActivity);
            }, delay);

            return true;
        }

        if (!StringUtil.isEmpty(getArguments().getString("imId"))) {
            pop();
            return true;
        }
        return super.onBackPressedSupport();
    }

    /**
     * With an "imId", the fragment removes itself, reopens that chat session and suppresses the
     * activity transition animation. Without one it pops normally.
     */
    @Override
    public void pop() {
        if (StringUtil.isEmpty(getArguments().getString("imId"))) {
            super.pop();
        } else {
            popSelf();
            NimUIKit.startP2PSession(getContext(), getArguments().getString("imId"), null);
            mActivity.overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
        }
    }


    /**
     * commitNowAllowingStateLoss removes the fragment at once, even after state was saved, before
     * the back stack is popped.
     */
    private void popSelf() {
        super.getFragmentManager().beginTransaction().remove(this).commitNowAllowingStateLoss();
        super.getFragmentManager().popBackStack();
    }

    /**
     * RxBus event handler. It ignores events until the detail has supplied a shop account. It then
     * asks MainActivity, so the host must be that activity, for the unread count of that account.
     */
    @Subscribe
    public void onSetRedSize(Rx_SetRedPoint setRedPoint) {
        if (resultBean == null || resultBean.getShop_accid() == null) return;
        int unreadSize = ((MainActivity) mActivity).getInOfImSzie(resultBean.getShop_accid());
        mPointSize.setVisibility(unreadSize == 0 ? View.GONE : View.VISIBLE);
        mPointSize.setText(unreadSize + "");
    }

    /**
     * Created on the first "more reviews" tap and kept for the page's lifetime.
     */
    private Fragment_Bazaar_EvaluateList mFragmentPingjia;


    /**
     * Requests page 1 of reviews with type 0. The total count and star rating always update. An
     * empty list hides the preview block; otherwise only the first review is shown.
     */
    private void httpGetEvaluate() {
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", getArguments().getInt("id"));
        map.put("page", 1);
        map.put("type", 0);
        HttpUtil.PostMap(this, false, true, Url_Final_V2.mall_v2.goodsEvaluate, map, Bean_Evaluate.class, new callBackListener<Bean_Evaluate>() {
            @Override
            protected void onState10000(int state, Response response, Bean_Evaluate bean) {

                //总评
                mTvGoodsDetailEvaluation.setText("评价(" + bean.getResult().getCountsEvaluate() + ")");
                mStarGoodsDetail1.setStarRating(bean.getResult().getCountsStars());

                //没有评价
                if (bean.getResult().getList().size() == 0) {
                    mView.findViewById(R.id.cxmzcsa).setVisibility(View.GONE);
                    return;
                }


                //第一条评价
                Bean_Evaluate.ResultBean.ListBean data = bean.getResult().getList().get(0);
                ImageUtil.loadImage(data.getUser_headimg(), mIvElaluationHead, true, false);
                mTvGoodsDetailFirstName.setText(data.getUser_name());
                mTvGoodsDetailEvaluationText.setText(data.getContent());
                mStarGoodsDetail2.setStarRating(data.getScores());
            }
        });
    }


    /**
     * Saves the floating-button config for the click handler, and loads its picture only when
     * formatPic() is non-empty.
     */
    private void httpGetFLowButton() {
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", getArguments().getInt("id"));
        HttpUtil.PostMap(this, false, true, Url_Final_V2.mall_v2.goodsFloatButton, map, Bean_Float_Button.class, new callBackListener<Bean_Float_Button>() {
            @Override
            protected void onState10000(int state, Response response, Bean_Float_Button bean) {
                if (bean == null || bean.getResult() == null) return;
                Log.d("获取悬浮按钮", "onState10000" + bean.getResult().formatPic());

                floatBean = bean;

                if(!StringUtil.isEmpty(bean.getResult().formatPic()))
                    ImageUtil.loadImage(bean.getResult().formatPic(), mIvFloatButton, false, false);
            }
        });

    }


    /**
     * Fills almost the whole page. Points items get a points price, stock left and amount claimed;
     * normal items get a price, struck-through market price, shipping, monthly sales, origin and
     * coupons.
     */
    private void httpGetDetail() {

        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", getArguments().getInt("id"));
        HttpUtil.PostMap(this, false, true, Url_Final.mall.goodsDetail, map, Bean_GoodsDetail.class, new callBackListener<Bean_GoodsDetail>() {
            @Override
            protected void onState10000(int state, Response response, Bean_GoodsDetail bean) {

                boolean isExchange = getArguments().getBoolean("score"); //积分商品, 隐藏部分内容

                // resultBean is assigned before the FindGoods check. A payload without FindGoods
                // still makes resultBean non-null, which is why several click cases also test
                // getFindGoods().
                resultBean = bean.getResult();
                if (!isExchange && resultBean.getFindGoods() != null)
                    mAdapterCoupon.setNewData(resultBean.getFindGoods().getMoney_least());


                if (resultBean.getFindGoods() == null) {
                    ToastUtil.Short("数据异常:FindGoods null#2");
                    return;
                }

                // Copies the item's video onto the first picture, so BannerVideo can render
                // position 0 as a player.
                resultBean.getFindGoods().getPictures().get(0).setVideo(resultBean.getFindGoods().getVideo());
                mBanner.isShowIndicator(true);
                mBanner.setPages(resultBean.getFindGoods().getPictures(), () -> new BannerVideo());


                // This ticks every 3000 ms and turns the banner. The first tick that finds a video
                // playing disposes the subscription. onDestroyView also disposes it if it is still
                // running.
                mBannerTimer = RxTimerUtil.interval(3000, (number -> {

                    //视频播放中就跳出了
                    if (GSYVideoManager.instance().isPlaying()) {
                        mBannerTimer.dispose();
                        return;
                    }
                    if(isDestory ||mBanner ==null)return;
                    mBanner.autoChangeCurrentItem();
                }));


                // The sample entry stays only when the item has at least one sample sku or sample
                // spec.
                if ((resultBean.getFindGoods().getSample_sku() == null || resultBean.getFindGoods().getSample_sku().size() == 0) &&
                        (resultBean.getFindGoods().getSample_spec() == null || resultBean.getFindGoods().getSample_spec().size() == 0)) {
                    mTvMeddle1.setVisibility(View.GONE);
                }

                mTvGoodsDetailName.setText(resultBean.getFindGoods().getGoods_name());
                //price
                mTvGoodsDetailMoney.setText(isExchange ?
                        resultBean.getFindGoods().getPoint_exchange() + "积分" : "¥" + resultBean.getFindGoods().getPromotion_price());
                //oldPrice
                mTvGoodsDetailOldMoney.setText(isExchange ? "" : "¥" + resultBean.getFindGoods().getMarket_price());
                mTvGoodsDetailOldMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // A market price that converts to 0 hides the struck-through price.
                mTvGoodsDetailOldMoney.setVisibility(Common_Helper.string2Int(resultBean.getFindGoods().getMarket_price()) == 0 ? View.GONE : View.VISIBLE);

                // Shipping fee 0 shows the free-shipping label; 8 shows "8".
                String express = resultBean.getFindGoods().getShipping_fee() == 0 ? "包邮" : "" + resultBean.getFindGoods().getShipping_fee();
                mTvGoodsDetailExpress.setText(isExchange ? "剩余：" + resultBean.getFindGoods().getStock() + "份" : "快递：" + express);
                mTvGoodsDetailMonthSales.setText(isExchange ? "" : "月销量：" + resultBean.getFindGoods().getReal_sales());
                mTvGoodsDetailCity.setText(isExchange ? "已领: " + resultBean.getFindGoods().getReal_sales() :resultBean.getFindGoods().getFrom());
                mWebViewUtil.initWebView(resultBean.getFindGoods().getUrl(), null);

                if (resultBean.getFindGoods().getLabel_status() == 0) {
                    mTvGoodsDetailName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

                mIsFavorite = bean.getResult().getFavorites() == 1;
                // The same drawables, bounds and colours are set again in toFavorite;
                // setCompoundDrawables needs bounds set first, or the icon is not drawn.
                Drawable drawable1 = getResources().getDrawable(R.drawable.pj_heart);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                Drawable drawable2 = getResources().getDrawable(R.drawable.icon_ax);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                mCollection.setCompoundDrawables(null, mIsFavorite ? drawable2 : drawable1, null, null);
                mCollection.setText(mIsFavorite ? "已收藏" : "收藏");
                mCollection.setTextColor(ContextCompat.getColor(mActivity, mIsFavorite ? R.color.fav111 : R.color.textcolor_gray));

                // Stock that converts to 0 or less greys out and disables the buy button, for
                // points items too.
                if (Common_Helper.string2Int(resultBean.getFindGoods().getStock()) <= 0) {
                    mTvBuyNow.setText("库存不足");
                    mTvBuyNow.setBackgroundResource(R.color.textcolor_gray);
                    mTvBuyNow.setEnabled(false);
                }
            }
        });
    }

    /**
     * Uses the add-favourite endpoint with type 1 for both states. On success the local flag is
     * flipped and the icon, text and colour are redrawn, without re-reading the server state.
     */
    private void toFavorite() {
        Map<String, Object> map = new HashMap<>();
        map.put("favoriteId", getArguments().getInt("id"));
        map.put("type", 1);
        HttpUtil.PostMap(this, true, true, Url_Final.user.favoriteAdd, map, BaseBean.class, new callBackListener<BaseBean>() {
            @Override
            protected void onState10000(int state, Response response, BaseBean base) {
                mIsFavorite = !mIsFavorite;
                Drawable drawable1 = getResources().getDrawable(R.drawable.pj_heart);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                Drawable drawable2 = getResources().getDrawable(R.drawable.icon_ax);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                mCollection.setCompoundDrawables(null, mIsFavorite ? drawable2 : drawable1, null, null);
                mCollection.setText(mIsFavorite ? "已收藏" : "收藏");
                mCollection.setTextColor(ContextCompat.getColor(mActivity, mIsFavorite ? R.color.fav111 : R.color.textcolor_gray));
            }
        });
    }

    public void startP2PSession(Context context, String accid) {
        NimUIKit.startP2PSession(context, accid, null);
    }


    /**
     * Sends an empty body. A result of 0 hides the badge, 12 shows "12", and any value of 99 or
     * more shows "99+".
     */
    private void getCarSize() {

        HashMap<String, Object> map = new HashMap<>();
        HttpUtil.PostMap(this, false, false, Url_Final.company.grtCartNum,
                map, Bean_ShopCarSize.class, new callBackListener<Bean_ShopCarSize>() {
                    @Override
                    protected void onState10000(int state, Response response, Bean_ShopCarSize bean) {
                        mTvCarSize.setVisibility(bean.getResult() > 0 ? View.VISIBLE : View.GONE);
                        mTvCarSize.setText(bean.getResult() >= 99 ? "99+" : bean.getResult() + "");

                    }
                });
    }

    /**
     * Replaced each time initTopVideo runs. It is read by both back-from-fullscreen paths and
     * disabled in onDestroyView.
     */
    private OrientationUtils orientationUtils;


    /**
     * Sets up the banner's first-page player: a centre-cropped cover image from the picture, no
     * title or back button, and touch gestures on. Rotation stays disabled except while entering
     * fullscreen.
     */
    private void initTopVideo(StandardGSYVideoPlayer videoPlayer, Bean_GoodsDetail.ResultBean.FindGoodsBean.PicturesBean data) {
        videoPlayer.setUp(data.getVideo(), true, "视频欣赏");

        ImageView imageView = new ImageView(mActivity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageUtil.loadImage(data.getImg(), imageView, true, true);
        videoPlayer.setThumbImageView(imageView);

        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);


        //设置旋转
        orientationUtils = new OrientationUtils(mActivity, videoPlayer);
        orientationUtils.setEnable(false);
        // resolveByClick rotates the screen before startWindowFullscreen.
        videoPlayer.getFullscreenButton().setOnClickListener(v -> {
            orientationUtils.resolveByClick();
            //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
            videoPlayer.startWindowFullscreen(mActivity, true, true);
        });

        // Leaving fullscreen from the player waits the same delay as the back key path, then
        // disables rotation again.
        videoPlayer.setBackFromFullScreenListener(v -> {
            int delay = 0;
            if (orientationUtils != null) {
                delay = orientationUtils.backToProtVideo();
                ALog.i("延迟多少" + delay);
            }
            videoPlayer.postDelayed(() -> {
                orientationUtils.setEnable(false);
                GSYVideoManager.backFromWindowFull(mActivity);
            }, delay);
        });

        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(true);
    }

    /**
     * Page holder for the banner. Each page inflates a layout with both a video player and an
     * image view, and onBind decides which one is filled.
     */
    public class BannerVideo implements MZViewHolder<Bean_GoodsDetail.ResultBean.FindGoodsBean.PicturesBean> {
        private StandardGSYVideoPlayer videoPlayer;
        private ImageView videoImage;

        @Override
        public View createView(Context context) {
            //返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item_video, null);
            videoPlayer = view.findViewById(R.id.video_player);
            videoImage = view.findViewById(R.id.video_image);
            return view;
        }

        /**
         * Position 0 with a non-empty video becomes the player. Every other page loads its
         * picture, and a tap opens an external preview starting at index i over a list built from
         * the item's pictures.
         */
        @Override
        public void onBind(Context context, int i, Bean_GoodsDetail.ResultBean.FindGoodsBean.PicturesBean data) {

            //设置第一个图为视频
            if (i == 0 && ! TextUtils.isEmpty(data.getVideo())) {
                initTopVideo(videoPlayer, data);
            } else {

                videoImage.setBackgroundResource(R.color.white);
                ImageUtil.loadImage(data.getImg(), videoImage, false, true);
                videoImage.setOnClickListener(v -> {


                    List<LocalMedia> selectList = new ArrayList<>();
                    for (Bean_GoodsDetail.ResultBean.FindGoodsBean.PicturesBean bean : resultBean.getFindGoods().getPictures()) {
                        //非视频
                        if (! TextUtils.isEmpty(data.getVideo())) {
                            continue;
                        }
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(bean.getImg());
                        selectList.add(localMedia);
                    }

                    PictureSelector.create(mActivity)
                            .themeStyle(R.style.picture_default_style)//主题样式
                            .openExternalPreview(i, selectList);

                });
            }


        }
    }


}
