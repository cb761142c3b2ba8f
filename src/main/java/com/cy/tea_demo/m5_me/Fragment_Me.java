/*
 * Shows the user's profile page. initView sets up the title bar and calls initCommonLayout to
 * label each row and give it a click action. getData fetches the privacy-policy URL into
 * mUrlXieyi. onSupportVisible reloads user info each time the page becomes visible, then fills the
 * header, the favorite counts and the five order badges. Taps on the order-status entries and the
 * favorite counts go through onViewClicked, which opens Fragment_Me_Order with status 1 to 5 or
 * one of the two favorites lists.
 */
package com.cy.tea_demo.m5_me;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Me;
import com.cy.tea_demo.entity.Bean_Xieyi;
import com.cy.tea_demo.m1_home.Fragment_WebView;
import com.cy.tea_demo.m5_me.order.Fragment_Me_Order;
import com.cy.tea_demo.m5_me.score.Fragment_Me_Score;
import com.cy.tea_demo.m5_me.setting.Fragment_Setting;
import com.cy.tea_demo.weidgt.Common_Layout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.mitetix.mylibrary.util.image.ImageUtil;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 我的界面
 */
@BindLayout(R.layout.fragment_me)
public class Fragment_Me extends BaseFragment {

    @BindView(R.id.iv_me_head)
    RoundedImageView mIvMeHead;
    @BindView(R.id.tv_me_name)
    TextView mTvMeName;
    @BindView(R.id.tv_me_lv)
    TextView mTvLv;
    @BindView(R.id.tv_me_goods_favorite)
    TextView mTvMeGoodsFavorite;
    @BindView(R.id.tv_me_shop_favorite)
    TextView mTvMeShopFavorite;
    @BindView(R.id.tv_me_score)
    TextView mTvScore;
    /**
     * mTvMeSize1 to mTvMeSize5 are badges for the five order statuses, in the same order as
     * tv_me_1 to tv_me_5 in onViewClicked: unpaid, not sent, not received, not evaluated, after
     * sale.
     */
    @BindView(R.id.tv_me_size1)
    TextView mTvMeSize1;
    @BindView(R.id.tv_me_size2)
    TextView mTvMeSize2;
    @BindView(R.id.tv_me_size3)
    TextView mTvMeSize3;
    @BindView(R.id.tv_me_size4)
    TextView mTvMeSize4;
    @BindView(R.id.tv_me_size5)
    TextView mTvMeSize5;
    @BindView(R.id.cl_my_1)
    Common_Layout mCl1;
    @BindView(R.id.cl_my_order)
    Common_Layout mCommon_Order;
    @BindView(R.id.cl_my_2)
    Common_Layout mCl2;
    @BindView(R.id.cl_my_3)
    Common_Layout mCl3;
    @BindView(R.id.cl_my_4)
    Common_Layout mCl4;
    @BindView(R.id.cl_my_6)
    Common_Layout mCl6;
    @BindView(R.id.cl_my_7)
    Common_Layout mCl7;
    /**
     * Set only inside the userInfo onState10000 callback. The invite and score rows read it when
     * tapped, and do nothing while it is still null.
     */
    private Bean_Me.ResultBean mBean;
    /**
     * Starts empty and is replaced only when getPolicy succeeds. The privacy row reads it when
     * tapped, not when the row is built, so it picks up the loaded value.
     */
    private String mUrlXieyi="";

    /**
     * The Bundle is empty; this fragment takes no arguments.
     */
    public static Fragment_Me newInstance() {
        Fragment_Me fragment = new Fragment_Me();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The title bar gets no text, a settings icon as its second item (wired in
        // initCommonLayout), no back button, and transparent title and status-bar backgrounds.
        settitleText("","");
        setTitle2Image(R.drawable.wd_settings,0);
        mToolbarback.setVisibility(View.GONE);
        mTitleLayout.setBackgroundResource(R.color.transparent);
        mStateBar.setBackgroundResource(R.color.transparent);
        initCommonLayout();
    }

    @Override
    public void getData() {
        HashMap<String,Object> map =new HashMap<>();
        // Runs once for this page. Only the success callback writes mUrlXieyi, so on any other
        // outcome the URL keeps its current value.
        HttpUtil.PostMap(this,false,true, Url_Final.index.getPolicy,map, Bean_Xieyi.class,new callBackListener<Bean_Xieyi>() {
            @Override
            protected void onState10000(int state, Response response, Bean_Xieyi policy) {
                mUrlXieyi=policy.getResult();
            }
        });



    }

    //获取个人数据
    @Override
    public void onSupportVisible() {
        // This request repeats on every visible event, so counts and badges refresh when the user
        // comes back from an order or favorites page.
        super.onSupportVisible();
        HashMap<String,Object> map =new HashMap<>();
        // mIsFirst is passed as PostMap's third argument and is cleared on the first success, so
        // later refreshes pass false, while getData always passes true.
        HttpUtil.PostMap(this,false,mIsFirst,Url_Final.user.userInfo,map, Bean_Me.class,new callBackListener<Bean_Me>() {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onState10000(int state, Response response, Bean_Me data) {
                mIsFirst=false;
                // mBean is stored before any view is filled, so the invite and score rows can work
                // from this point on.
                mBean = data.getResult();
                //初始化数据
                ImageUtil.loadImage(data.getResult().getUser_headimg_str(),mIvMeHead,true,false);
                mTvMeName.setText(data.getResult().getUser_name());
                // Count and label are joined with a newline, so a count of 3 shows "3" on the
                // first line and "商品收藏" below it.
                mTvMeGoodsFavorite.setText(data.getResult().getGoodsCollection()+"\n商品收藏");
                mTvMeShopFavorite.setText(data.getResult().getShopCollection()+"\n店铺收藏");
                mTvLv.setText(data.getResult().getLevel_name());
                mTvScore.setText(data.getResult().getPoint()+"积分");
                //订单
                mTvMeSize1.setText(""+mBean.getOrder_status_obligation());
                mTvMeSize1.setVisibility(mBean.getOrder_status_obligation()>0?View.VISIBLE:View.GONE);
                mTvMeSize2.setText(""+mBean.getOrder_status_not_send());
                mTvMeSize2.setVisibility(mBean.getOrder_status_not_send()>0?View.VISIBLE:View.GONE);
                mTvMeSize3.setText(""+mBean.getOrder_status_not_receive());
                mTvMeSize3.setVisibility(mBean.getOrder_status_not_receive()>0?View.VISIBLE:View.GONE);
                mTvMeSize4.setText(""+mBean.getOrder_status_not_evaluate());
                mTvMeSize4.setVisibility(mBean.getOrder_status_not_evaluate()>0?View.VISIBLE:View.GONE);
                mTvMeSize5.setText(""+mBean.getOrder_status_after_sale());
                mTvMeSize5.setVisibility(mBean.getOrder_status_after_sale()>0?View.VISIBLE:View.GONE);
            }
        });

    }

    /**
     * 初始布局
     */
    private void initCommonLayout() {
        // The title's second item opens settings. Each row below gets a left label at size 13, a
        // right arrow, an optional right hint at size 12, and a click that starts a new fragment.
        mToolbarTitle2.setOnClickListener(view ->
                baseStart(Fragment_Setting.newInstance()));
        //订单
        mCommon_Order.set_Left("我的订单",R.drawable.selector_white,0,0)
        .set_Dra_Right(R.drawable.grxx_r).set_LeftSize(13).set_Right("全部订单")
                .setLayoutClick(view -> baseStart(Fragment_Me_Order.newInstance(0)))
                .getmTvCLayout2().setTextSize(12);
        //邀请好友
        mCl1.set_Left("邀请好友加入",R.drawable.selector_white,0,0)
                .set_Dra_Right(R.drawable.grxx_r).set_LeftSize(13)
                .set_Right("有机会得积分").setLayoutClick(view -> {
                    if (mBean != null) baseStart(Fragment_Me_Share.newInstance(mBean.getUser_qrcode_png()));
                })
                .getmTvCLayout2().setTextSize(12);
        //我的足迹
        mCl2.set_Left("我的足迹",R.drawable.selector_white,0,0).set_Dra_Right(R.drawable.grxx_r)
                .set_LeftSize(13).setLayoutClick(view ->
                baseStart(Fragment_Me_Looked.newInstance()));
        //积分
        mCl3.set_Left("积分管理",R.drawable.selector_white,0,0).set_Dra_Right(R.drawable.grxx_r).set_LeftSize(13)
                .setLayoutClick(view -> {
                    if (mBean != null) baseStart(Fragment_Me_Score.newInstance(mBean.getPoint()));
                });
        //意见反馈
        mCl4.set_Left("意见反馈",R.drawable.selector_white,0,0).set_Dra_Right(R.drawable.grxx_r).set_LeftSize(13)
                .setLayoutClick(view -> baseStart(Fragment_Feedback.newInstance()));
        //隐私政策
        mCl6.set_Left("隐私政策",R.drawable.selector_white,0,0).set_Dra_Right(R.drawable.grxx_r).set_LeftSize(13)
                .setLayoutClick(view -> baseStart(Fragment_WebView.newInstance(Fragment_WebView.webViewType.OTHER, mUrlXieyi,"隐私政策")));
        //服务条款
        mCl7.set_Left("服务条款",R.drawable.selector_white,0,0).set_Dra_Right(R.drawable.grxx_r).set_LeftSize(13).setLayoutClick(view
                -> baseStart(Fragment_WebView.newInstance(Fragment_WebView.webViewType.OTHER, "http://www.teashop.example/rwd/Active_adv/userAgreement","服务条款")));
    }


    @OnClick({R.id.tv_me_1_for_payment, R.id.tv_me_2_to_send_goods, R.id.tv_me_3_for_goods, R.id.tv_me_4_to_evaluate, R.id.tv_me_5_after_sale,R.id.tv_me_goods_favorite,R.id.tv_me_shop_favorite})
    public void onViewClicked(View view) {
        // Each id maps to one destination. The five status entries pass 1 to 5, in the same order
        // as the mTvMeSize badges.
        switch (view.getId()) {
            case R.id.tv_me_1_for_payment:
                baseStart(Fragment_Me_Order.newInstance(1));
                break;
            case R.id.tv_me_2_to_send_goods:
                baseStart(Fragment_Me_Order.newInstance(2));
                break;
            case R.id.tv_me_3_for_goods:
                baseStart(Fragment_Me_Order.newInstance(3));
                break;
            case R.id.tv_me_4_to_evaluate:
                baseStart(Fragment_Me_Order.newInstance(4));
                break;
            case R.id.tv_me_5_after_sale:
                baseStart(Fragment_Me_Order.newInstance(5));
                break;
            case R.id.tv_me_goods_favorite:
                baseStart(Fragment_Me_Favorite_Goods.newInstance());
                break;
            case R.id.tv_me_shop_favorite:
                baseStart(Fragment_Me_Favorite_Shop.newInstance());
                break;
            default:
                break;
        }
    }

}
