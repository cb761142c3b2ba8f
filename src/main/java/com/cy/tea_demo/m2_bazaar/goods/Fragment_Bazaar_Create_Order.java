/*
 * Runs a single-goods checkout screen. It loads the goods details, the buyer's addresses and a
 * server price preview, and lets the buyer change quantity, coupon, address and invoice. It then
 * creates an order and pays for it through WeChat or Alipay. initView reads the arguments and
 * starts an address lookup; getData loads the goods and then calls toPreview, whose server figures
 * replace the locally computed total. Once toCreateOrder stores a non-zero mOrderId, quantity and
 * address edits are refused and the submit button reopens the payment dialog instead of creating
 * another order. Points purchases hide the coupon, quantity and total views and close the screen
 * as soon as the order is created.
 */
package com.cy.tea_demo.m2_bazaar.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.tea_demo.R;
import com.cy.tea_demo.aliply.AliPayListener;
import com.cy.tea_demo.aliply.AliPlyUtil;
import com.cy.tea_demo.entity.Bean_AddressLIst;
import com.cy.tea_demo.entity.Bean_CreateOrder;
import com.cy.tea_demo.entity.Bean_GoodsDetail;
import com.cy.tea_demo.entity.Bean_Preview;
import com.cy.tea_demo.entity.Bean_pay;
import com.cy.tea_demo.entity.Rx_WX_Pay;
import com.cy.tea_demo.entity.WxpayEntity;
import com.cy.tea_demo.m5_me.Fragment_Open_Invoice_Edit;
import com.cy.tea_demo.m5_me.order.Fragment_Me_Order;
import com.cy.tea_demo.m5_me.setting.Fragment_Setting_Address_List;
import com.cy.tea_demo.weidgt.Common_Layout;
import com.cy.tea_demo.weidgt.Dialog_Pay;
import com.cy.tea_demo.wxapi.WxApiPayUtil;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.popup.PopUp_Helper;
import com.mitetix.mylibrary.rxbus.Subscribe;
import com.mitetix.mylibrary.util.JsonMananger;
import com.mitetix.mylibrary.util.RealUtil;
import com.mitetix.mylibrary.util.ToastUtil;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.mitetix.mylibrary.util.image.ImageUtil;
import com.mitetix.mylibrary.weidgt.ClearEditText;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

@BindLayout(R.layout.fragment_create_order)
public class Fragment_Bazaar_Create_Order extends BaseFragment {

    /**
     * One request code is shared by the address, coupon and invoice screens, so onFragmentResult
     * tells their results apart by result code only.
     */
    private static final int REQUEST_CODE = 102;
    @BindView(R.id.rl_c_or_address)
    RelativeLayout mRlCOrAddress;
    @BindView(R.id.tv_c_or_a1)
    TextView mTvCOrA1;
    @BindView(R.id.tv_c_or_a2)
    TextView mTvCOrA2;
    @BindView(R.id.tv_c_or_a3)
    TextView mTvCOrA3;
    @BindView(R.id.tv_c_o_a4)
    TextView mTvCOA4;
    @BindView(R.id.ll_c_or_address)
    LinearLayout mLlCOrAddress;
    @BindView(R.id.lv1_shopcar_select)
    ImageView mLv1ShopcarSelect;
    @BindView(R.id.lv1_shopcar_img)
    ImageView mLv1ShopcarImg;
    @BindView(R.id.shopcar_title)
    TextView mShopcarTitle;
    @BindView(R.id.lv1_shopcar_money)
    TextView mLv1ShopcarMoney;
    @BindView(R.id.lv1_shopcar_old_money)
    TextView mLv1ShopcarOldMoney;
    @BindView(R.id.lv1_shopcar_jian)
    TextView mLv1ShopcarJian;
    @BindView(R.id.lv1_shopcar_size)
    TextView mLv1ShopcarSize;
    @BindView(R.id.lv1_shopcar_jia)
    TextView mLv1ShopcarJia;
    @BindView(R.id.tv_c_o_shopname)
    TextView mTvCOShopname;
    @BindView(R.id.cl_c_o_1)
    ClearEditText mClCO1;
    @BindView(R.id.cl_c_o_2)
    Common_Layout mClCO2;
    @BindView(R.id.cl_c_o_3)
    Common_Layout mClCO3;
    @BindView(R.id.bt_c_o)
    TextView mBtCO;
    @BindView(R.id.tv_c_o_all_money)
    TextView mTvCOAllMoney;
    @BindView(R.id.lv1_shopcar_bottom)
    LinearLayout mLv1ShopcarBottom;
    @BindView(R.id.cl_c_o_youhui)
    Common_Layout mClCOYouhui;
    @BindView(R.id.tv_order_coupon)
    TextView mTvSelectCoupon;
    @BindView(R.id.v_coupon)
    View vCoupin;
    @BindView(R.id.ll_create_order_coupon)
    LinearLayout mLLCoupon;
    @BindView(R.id.lv1_appbar)
    RelativeLayout mLv1Appbar;
    @BindView(R.id.shopcar_title2)
    TextView mShopcarTitle2;
    @BindView(R.id.tv_fapiao)
    TextView mFapiao;

    /**
     * Quantity shown in the counter. It starts from the "size" argument (default 1), and the minus
     * button stops at 1. The plus button stops once the value exceeds 99, so 99 can still step to
     * 100 but 100 cannot go higher.
     */
    volatile int size = 0;//商品的数量
    /**
     * Amount due. getData and toPreview recompute it, and it is passed to the invoice screen and
     * shown by the payment dialog.
     */
    private double mMoney;
    /**
     * Goods details, null until the goods request in getData succeeds.
     */
    private Bean_GoodsDetail.ResultBean.FindGoodsBean mBean;
    /**
     * Sku passed in by the caller. When none is given, getData builds one that carries only the
     * promotion price.
     */
    private Bean_GoodsDetail.ResultBean.FindGoodsBean.SkuListBean mSkuBean;
    /**
     * Zero until an order is created; any non-zero value locks quantity and address and sends the
     * submit button to payment.
     */
    int mOrderId;
    //------data-----
    private int mAddressId = 0;
    /**
     * Discount amount returned by the last preview.
     */
    private double mCouponMoney;
    private Dialog_Pay mPayDialog;
    /**
     * Selected coupon, 0 for none; the value is sent as it is to both the preview and order
     * creation.
     */
    private int mCouponId;
    boolean mIsScore = false;
    /**
     * Order type from the arguments; 2 marks a sample, which hides the quantity buttons and blocks
     * coupon selection.
     */
    private int mType;
    /**
     * Saved invoice, 0 for none; it is only sent with the order when non-zero.
     */
    private int mFapiaoId;

    /**
     * shopId travels as a string but is later parsed with Integer.parseInt for the coupon and
     * invoice screens, so it must hold a number by then.
     */
    public static Fragment_Bazaar_Create_Order newInstance(String shopId, int type, int id,
                                                           String shopName, boolean isScore,
                                                           int size, Bean_GoodsDetail.ResultBean.FindGoodsBean.SkuListBean skuBean) {
        Fragment_Bazaar_Create_Order fragment = new Fragment_Bazaar_Create_Order();
        Bundle args = new Bundle();
        args.putString("shopId", shopId);
        args.putInt("id", id);//商品id
        args.putInt("type", type);//2 样品
        args.putInt("size", size);//商品数量
        args.putString("shopName", shopName);
        args.putBoolean("score", isScore);//是否是积分购买
        args.putSerializable("skuid", skuBean);//sku
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle args) {
        mIsScore = getArguments().getBoolean("score");
        mSkuBean = (Bean_GoodsDetail.ResultBean.FindGoodsBean.SkuListBean) getArguments().getSerializable("skuid");
        mType = args.getInt("type");
        // A points purchase shows a fixed quantity label of 1 and hides the coupon, shop name,
        // quantity controls and total.
        if (mIsScore) {
            vCoupin.setVisibility(View.GONE);
            mLLCoupon.setVisibility(View.GONE);
            mTvCOShopname.setVisibility(View.GONE);
            mView.findViewById(R.id.ll_sdas2).setVisibility(View.GONE);
            mShopcarTitle2.setText("数量：1　");//数量 1
            mLv1ShopcarOldMoney.setVisibility(View.GONE);
            mLv1ShopcarJia.setVisibility(View.GONE);
            mLv1ShopcarJian.setVisibility(View.GONE);
            mLv1ShopcarSize.setVisibility(View.GONE);
            mTvCOAllMoney.setVisibility(View.GONE);
            mBtCO.setText("提交");
        }

        settitleText(mIsScore ? "确认兑换" : "确认订单", "");
        mLv1ShopcarSelect.setVisibility(View.GONE);

        // The address row stays invisible until one of the address lookups fills it.
        mRlCOrAddress.setVisibility(View.INVISIBLE);
        mLv1ShopcarOldMoney.setVisibility(View.INVISIBLE);
        mTvCOShopname.setText(getArguments().getString("shopName"));
        // Fills the address only when a default address exists; the lookup started in getData also
        // falls back to the first address.
        getDaultAddress();//获取默认地址
        size = getArguments().getInt("size", 1);
        mLv1ShopcarSize.setText("" + size);
        mClCO1.requestFocus();

        // For samples the counter shows a fixed label, but size itself keeps the argument value,
        // which is what gets sent to the server.
        if (mType == 2) {
            mLv1ShopcarJian.setVisibility(View.GONE);
            mLv1ShopcarJia.setVisibility(View.GONE);
            mLv1ShopcarSize.setBackgroundResource(R.color.transparent);
            mLv1ShopcarSize.setText("数量: 1");
        }
    }

    @Override
    public void getData() {
        //获取商品详情
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", getArguments().getInt("id"));

        HttpUtil.PostMap(this, false, true, Url_Final.mall.goodsDetail, map, Bean_GoodsDetail.class,
                new callBackListener<Bean_GoodsDetail>() {
                    @Override
                    protected void onState10000(int what, Response response, Bean_GoodsDetail bean) {
                        // Without a sku, the goods' own promotion price becomes the unit price, so
                        // the later price sums work the same way for both cases.
                        if (mSkuBean == null) {// 没有sku的时候则加入一个sku
                            mSkuBean = new Bean_GoodsDetail.ResultBean.FindGoodsBean.SkuListBean();
                            mSkuBean.setPromote_price(bean.getResult().getFindGoods().getPromotion_price());
                        }
                        mBean = bean.getResult().getFindGoods();
                        // Preliminary total without shipping or discount, for example 12.5 × 2 =
                        // 25.0; toPreview replaces it with the server-based figure.
                        mMoney = mSkuBean.getPromote_price() * size;
                        mLv1ShopcarMoney.setText(mIsScore ? ("" + mBean.getPoint_exchange() + "积分") : ("¥" + mSkuBean.getPromote_price()));
                        mShopcarTitle.setText(mBean.getGoods_name());
                        mClCO2.set_Left("运费", R.color.white, R.color.textcolor_gray_dark, R.color.textcolor_gray_dark)
                                .set_Right("¥" + RealUtil.toScaleDouble(mBean.getShipping_fee(), 2, true));
                        mClCO3.set_Left("小计", R.color.white, R.color.textcolor_gray_dark, R.color.textcolor_gray_dark)
                                .set_Right("¥" + RealUtil.toScaleDouble(mMoney, 2, true));
                        mClCOYouhui.set_Left("优惠", R.color.white, R.color.textcolor_gray_dark, R.color.textcolor_gray_dark)
                                .set_Right("¥" + RealUtil.toScaleDouble(mMoney, 2, true));
                        mTvCOAllMoney.setText("需付: ¥" + RealUtil.toScaleDouble(mMoney, 2, true));
                        ImageUtil.loadImage(mBean.getPicture(), mLv1ShopcarImg, false, true);

                        // The preview starts only after the goods load because it reads mSkuBean,
                        // which may have been created just above.
                        toPreview();
                    }
                });
        //查询默认地址
        toGetDefeatAddress();
    }

    /**
     * Chooses the default address, otherwise the first in the list; an empty list leaves the row
     * hidden and mAddressId at 0.
     */
    private void toGetDefeatAddress() {
        HashMap<String, Object> map = new HashMap<>();

        HttpUtil.PostMap(this, false, true, Url_Final.user.userAddress, map, Bean_AddressLIst.class,
                new callBackListener<Bean_AddressLIst>() {
                    @Override
                    protected void onState10000(int what, Response response, Bean_AddressLIst addressList) {
                        boolean haveSelectAdderss = false;//是否有被选择地址
                        for (Bean_AddressLIst.ResultBean addressBean : addressList.getResult()) {
                            if (addressBean.getIs_default() == 1) {
                                haveSelectAdderss = true;
                                mRlCOrAddress.setVisibility(View.VISIBLE);
                                mTvCOA4.setVisibility(View.GONE);
                                mTvCOrA1.setText("收货人：" + addressBean.getConsigner());
                                mTvCOrA2.setText(addressBean.getMobile());
                                mTvCOrA3.setText("收货地址：" + addressBean.getAddress());
                                mAddressId = addressBean.getId();
                                break;
                            }
                        }

                        // Applies only when the loop found no default, so a default address is
                        // never overwritten by the first entry.
                        if (!haveSelectAdderss && addressList.getResult().size() > 0) {//默认选第一个地址
                            mRlCOrAddress.setVisibility(View.VISIBLE);
                            mTvCOA4.setVisibility(View.GONE);
                            mTvCOrA1.setText("收货人：" + addressList.getResult().get(0).getConsigner());
                            mTvCOrA2.setText(addressList.getResult().get(0).getMobile());
                            mTvCOrA3.setText("收货地址：" + addressList.getResult().get(0).getAddress());
                            mAddressId = addressList.getResult().get(0).getId();
                        }

                    }
                });
    }

    /**
     * Asks the server to price the current quantity, sku and coupon. The reply also decides
     * whether the coupon and invoice rows are shown.
     */
    private void toPreview() {
        //预览
        Map<String, Object> p = new HashMap<>();
        p.put("shop_id", getArguments().getString("shopId"));
        p.put("goods_id", getArguments().getInt("id"));
        // A sku id of 0 means no real sku (as with the one built in getData), so the key is left
        // out.
        if (mSkuBean != null && mSkuBean.getSku_id() != 0)
            p.put("sku_id", mSkuBean.getSku_id());
        p.put("num", size);
        p.put("type", 1);
        p.put("couponId", mCouponId);
        HttpUtil.PostMap(this, false, true, Url_Final.order.getPreviewOrder, p, Bean_Preview.class,
                new callBackListener<Bean_Preview>() {
                    @Override
                    protected void onState10000(int what, Response response, Bean_Preview bean_preview) {
                        // Only the first result entry is read; the screen handles a single goods
                        // item.
                        Bean_Preview.ResultBean result = bean_preview.getResult().get(0);
                        // Coupon rows appear only when the server allows coupons and this is not a
                        // points purchase.
                        vCoupin.setVisibility(result.getIs_coupon() == 1 && !mIsScore ? View.VISIBLE : View.GONE);
                        mLLCoupon.setVisibility(result.getIs_coupon() == 1 && !mIsScore ? View.VISIBLE : View.GONE);
                        mView.findViewById(R.id.ll_createorder_fapiao).setVisibility(result.getIs_invoice() == 1 ? View.VISIBLE : View.GONE);
                        mView.findViewById(R.id.v_createorder_fapiao).setVisibility(result.getIs_invoice() == 1 ? View.VISIBLE : View.GONE);
                        mCouponMoney = result.getDiscountMoney();
                        // A zero discount clears the coupon text so no stale message remains.
                        mTvSelectCoupon.setText(mCouponMoney == 0 ? "" : result.getDiscountMsg());

                        // Unit price times quantity plus server shipping minus discount, for
                        // example 10 × 3 + 5 − 8 = 27.0.
                        mMoney = (mSkuBean.getPromote_price() * size + result.getFeeShipping()) - mCouponMoney;

                        // A discount larger than the subtotal gives 0 instead of a negative
                        // amount; other values are rounded to two decimals.
                        mMoney = mMoney <= 0 ? 0 : RealUtil.toScaleDouble(mMoney, 2, true);
                        mClCO3.set_Right("¥" + mMoney);
                        mTvCOAllMoney.setText("需付: ¥" + mMoney);
                        mClCOYouhui.set_Right("¥" + RealUtil.toScaleDouble(mCouponMoney, 2, true));
                    }
                });

    }

    @OnClick({R.id.ll_c_or_address, R.id.lv1_shopcar_jian, R.id.lv1_shopcar_jia,
              R.id.bt_c_o, R.id.tv_order_coupon,R.id.tv_fapiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_c_or_address://地址
                // After an order exists, the address tap is ignored without any message, because
                // the address was fixed at creation.
                if (mOrderId != 0) return;
                startForResult(Fragment_Setting_Address_List.newInstance(true), REQUEST_CODE);
                break;
            case R.id.lv1_shopcar_jian:
                if (mOrderId != 0) {
                    ToastUtil.Short("已生成订单,无法修改");
                    return;
                }
                // The quantity never drops below 1; each change that passes the checks asks for a
                // new preview.
                if (size == 1) return;
                size--;
                mLv1ShopcarSize.setText("" + size);

                toPreview();
                break;
            case R.id.lv1_shopcar_jia:
                if (mOrderId != 0) {
                    ToastUtil.Short("已生成订单,无法修改");
                    return;
                }
                if (size > 99) return;
                size++;
                mLv1ShopcarSize.setText("" + size);

                toPreview();
                break;
            // When an order already exists, the button pays for it instead of creating a second
            // one.
            case R.id.bt_c_o:
                if (mOrderId != 0) {
                    showDialog();
                } else
                    toCreateOrder();
                break;
            case R.id.tv_fapiao:
                // The invoice screen receives the current saved invoice, the shop as a number and
                // the amount due at this moment.
                startForResult(Fragment_Open_Invoice_Edit.newInstance(mFapiaoId,Integer.parseInt(getArguments().getString("shopId")),mMoney), REQUEST_CODE);
                break;
            case R.id.tv_order_coupon:
                if (mType == 2) {
                    ToastUtil.Short("样品不可使用");
                    return;
                }
                // The button gets this label in toCreateOrder at the moment an order is created,
                // so the label marks an existing order.
                if (getText(mBtCO).equals("继续支付")) {
                    ToastUtil.Short("已创建的订单不可在选择优惠券");
                    return;
                }
                //优惠券
                startForResult(Fragment_Select_Coupon.newInstanceSingle(mCouponId, "" + getArguments().getInt("id"),//商品id
                        Integer.parseInt(getArguments().getString("shopId")), size,mSkuBean.getSku_id()), REQUEST_CODE);
                break;
        }
    }

    /**
     * Local total from the goods' shipping fee without any discount, for example 10 × 3 + 5 =
     * 35.0, shown rounded to two decimals.
     */
    private void calculateMoney() {
        mMoney = mSkuBean.getPromote_price() * size + mBean.getShipping_fee();
        mClCO3.set_Right("¥" + RealUtil.toScaleDouble(mMoney, 2, true));
        mTvCOAllMoney.setText("需付: ¥" + RealUtil.toScaleDouble(mMoney, 2, true));
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Address result. A null address bean is ignored, but the data bundle itself is read
        // without a null check.
        if (requestCode == REQUEST_CODE && resultCode == Fragment_Setting_Address_List.RESULT_CODE) {//地址
            Bean_AddressLIst.ResultBean bean = (Bean_AddressLIst.ResultBean) data.getSerializable("data");
            if (bean == null) return;

            mRlCOrAddress.setVisibility(View.VISIBLE);
            mTvCOA4.setVisibility(View.GONE);
            mTvCOrA1.setText("收货人：" + bean.getConsigner());
            mTvCOrA2.setText(bean.getMobile());
            mTvCOrA3.setText("收货地址：" + bean.getAddress());
            mAddressId = bean.getId();
        }
        // A coupon result with null data means the coupon was removed; otherwise the new coupon id
        // is taken from the bundle.
        if (requestCode == REQUEST_CODE && resultCode == Fragment_Select_Coupon.RESULT_CODE) {//优惠券
            if (null == data) {
                mTvSelectCoupon.setText("");
                //清空优惠券
                mClCO3.set_Right("¥" + mMoney);
                mTvCOAllMoney.setText("需付: ¥" + mMoney);
                mCouponId = 0;
            } else {
                mCouponId = data.getInt("id");
            }
            toPreview();//重新计算价格
        }
        if (requestCode==REQUEST_CODE&&resultCode==Fragment_Open_Invoice_Edit.RESULT_CODE){//发票
            // Null data clears the saved invoice so none is sent with the order.
            if (null==data) {
                mFapiao.setText("");
                mFapiaoId = 0;
            } else {
                mFapiao.setText("已保存");
                mFapiaoId = data.getInt("id");
            }
        }

    }

    /**
     * Requires an address, then asks for confirmation, because the address cannot be changed after
     * the order is created.
     */
    private void toCreateOrder() {
        if (mAddressId == 0) {
            ToastUtil.Short("请先选择地址");
            return;
        }
        PopUp_Helper.show2ButtonSimple(true, mActivity, "是否进行结算(地址将不可修改)?", confirmed -> {
            if (!confirmed) return;
            Map<String, Object> p2 = new HashMap<>();
            p2.put("goodsId", getArguments().getInt("id"));
            p2.put("buyerAddressId", mAddressId);
            // The buyer message is read from the input at confirmation time.
            p2.put("buyerMessage", getText(mClCO1));
            p2.put("num", size);
            p2.put("coupon_id", mCouponId);
            if (mFapiaoId!=0)
            p2.put("invoice_id", mFapiaoId);
            if (mSkuBean.getSku_id() != 0)
                p2.put("skuId", mSkuBean.getSku_id());
            p2.put("type", mType);
            // Points purchases and regular purchases post the same parameters to different order
            // endpoints.
            HttpUtil.PostMap(this, false, true, mIsScore ? Url_Final.order.createOrder2Point : Url_Final.order.createOrderV2, p2, Bean_CreateOrder.class,
                    new callBackListener<Bean_CreateOrder>() {
                        @Override
                        protected void onState10000(int what, Response response, Bean_CreateOrder order) {
                            // A success status with no result shows a toast and leaves the screen
                            // without an order id, so the buyer can submit again.
                            if (order.getResult() == null) {
                                ToastUtil.Short("接口返回的result为空");
                                return;
                            }
                            // The label is set before the id is stored; the coupon tap checks this
                            // label to block changes.
                            mBtCO.setText("继续支付");
                            mOrderId = order.getResult().getOrderId();
                            // Points orders need no payment step, so the screen closes; regular
                            // orders go straight to the payment dialog.
                            if (mIsScore) {
                                ToastUtil.Short("兑换成功");
                                pop();
                            } else
                                showDialog();
                        }
                    });
        });
    }

    /**
     * Shows only a default address; with no addresses or no default it returns and leaves the row
     * hidden.
     */
    private void getDaultAddress() {
        //查询默认地址
        HashMap<String, Object> map = new HashMap<>();
        HttpUtil.PostMap(this, false, true, Url_Final.user.userAddress, map, Bean_AddressLIst.class,
                new callBackListener<Bean_AddressLIst>() {
                    @Override
                    protected void onState10000(int what, Response response, Bean_AddressLIst addressList) {
                        if (addressList.getResult().size() == 0) return;
                        Bean_AddressLIst.ResultBean findDefault = null;
                        for (Bean_AddressLIst.ResultBean addressBean : addressList.getResult()) {
                            if (addressBean.getIs_default() == 1) {//默认地址
                                findDefault = addressBean;
                                break;
                            }
                        }

                        if (findDefault == null) return;
                        mRlCOrAddress.setVisibility(View.VISIBLE);
                        mTvCOA4.setVisibility(View.GONE);
                        mTvCOrA1.setText("收货人：" + findDefault.getConsigner());
                        mTvCOrA2.setText(findDefault.getMobile());
                        mTvCOrA3.setText("收货地址：" + findDefault.getAddress());
                        mAddressId = findDefault.getId();
                    }
                });
    }

    /**
     * Builds the payment dialog once and reuses it. Its callback reads mOrderId when the buyer
     * confirms, asks the server for payment data, then starts WeChat or Alipay depending on the
     * buyer's choice. Each call shows the current mMoney.
     */
    final void showDialog() {
        if (null == mPayDialog) {
            mPayDialog = new Dialog_Pay(mActivity, wechatIsSelect -> {
                Map<String, Object> param = new HashMap<>();
                param.put("orderId", mOrderId);
                HttpUtil.PostMap(Fragment_Bazaar_Create_Order.this, false, true, Url_Final.order.orderPay, param, Bean_pay.class,
                        new callBackListener<Bean_pay>() {
                            @Override
                            protected void onState10000(int what, Response response, Bean_pay bean_pay) {
                                // This loading indicator is closed by the Alipay callbacks or by
                                // wxApiPaySuccess once a payment result arrives.
                                mDialog.show(mActivity, "调起支付..");
                                if (wechatIsSelect) {
                                    //调用微信支付
                                    WxpayEntity wechataData = JsonMananger.jsonToBean(bean_pay.getResult().getWechat_data(), WxpayEntity.class);
                                    WxApiPayUtil.getWxApi(getContext(), "YOUR_WX_APP_ID").wxapiPay(wechataData);
                                } else {
                                    AliPlyUtil.getAliPly().aliplyPayV2(getActivity(), bean_pay.getResult().getAli_data(), mAliPayListener);
                                }
                            }
                        });
            }
            );
        }
        mPayDialog.show(mMoney);
    }

    /**
     * Receives the Alipay result; both outcomes close the loading indicator first.
     */
    AliPayListener mAliPayListener = new AliPayListener() {
        @Override
        public void aliPayCallBackSuccess() {
            mDialog.cancel();
            PopUp_Helper.show2Button(true, mActivity, "温馨提示", "您已成功购买商品!",
                    "返回商品", "前往订单", confirmed -> {
                        if (confirmed) {
                            // Confirming replaces this screen with the order list; the other
                            // button only closes this screen.
                            startWithPop(Fragment_Me_Order.newInstance(0));
                        } else {
                            pop();
                        }
                    });
        }

        @Override
        public void aliPayCallBackFail(String error) {
            mDialog.cancel();
            ToastUtil.Short("支付宝支付失败");
        }
    };

    /**
     * WeChat results arrive as a bus event. Only the instance that is currently the top fragment
     * handles them, so other screens listening to the same event are not affected.
     */
    @Subscribe
    public void wxApiPaySuccess(Rx_WX_Pay base) {
        if (getTopFragment() != this) return;
        mDialog.cancel();
        // Error codes other than these three only close the loading indicator, with no message.
        switch (base.baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK://支付成功
                PopUp_Helper.show2Button(true, mActivity, "温馨提示", "您已成功购买商品!",
                        "返回商品", "前往订单", confirmed -> {
                            if (confirmed) {
                                startWithPop(Fragment_Me_Order.newInstance(0));
                            } else {
                                pop();
                            }
                        });
                break;
            case BaseResp.ErrCode.ERR_COMM://支付失败
                ToastUtil.Short("微信支付失败");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://取消支付
                ToastUtil.Short("已取消微信支付");
                break;
        }
    }
}
