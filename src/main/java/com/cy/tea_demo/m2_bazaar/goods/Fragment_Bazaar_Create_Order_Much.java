/*
 * Drives a checkout screen for cart goods from several carts. It builds order previews, creates
 * one order and pays for it by WeChat or Alipay. The goods list arrives in the arguments. getData
 * copies it into the adapter, then asks the server for a price preview and the user's addresses.
 * Address, coupon and invoice choices come back through onFragmentResult. Coupon changes trigger a
 * new preview. mAddressId and mOrderId are shared state and gate the flow: no order can be created
 * without an address, and once mOrderId is set the button only reopens the pay dialog and the
 * address can no longer change.
 */
package com.cy.tea_demo.m2_bazaar.goods;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cy.tea_demo.R;
import com.cy.tea_demo.aliply.AliPayListener;
import com.cy.tea_demo.aliply.AliPlyUtil;
import com.cy.tea_demo.entity.Bean_AddressLIst;
import com.cy.tea_demo.entity.Bean_CreateOrder;
import com.cy.tea_demo.entity.Bean_Preview;
import com.cy.tea_demo.entity.Bean_ShopCarList;
import com.cy.tea_demo.entity.Bean_pay;
import com.cy.tea_demo.entity.PostBean_ShopCar_much;
import com.cy.tea_demo.entity.Rx_WX_Pay;
import com.cy.tea_demo.entity.WxpayEntity;
import com.cy.tea_demo.helper.Common_Helper;
import com.cy.tea_demo.m1_home.Fragment_ShopCar;
import com.cy.tea_demo.m2_bazaar.adapter.Adapter_Bazaar_Craete_Order_Much;
import com.cy.tea_demo.m5_me.Fragment_Open_Invoice_Edit;
import com.cy.tea_demo.m5_me.order.Fragment_Me_Order;
import com.cy.tea_demo.m5_me.setting.Fragment_Setting_Address_List;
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
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@BindLayout(R.layout.fragment_create_order_much)
public class Fragment_Bazaar_Create_Order_Much extends BaseFragment {

    /**
     * Request code for every child screen opened for a result; onFragmentResult tells address,
     * coupon and invoice results apart only by their result codes.
     */
    public static final int REQUEST_CODE = 102;
    @BindView(R.id.tv_c_or_a1)
    TextView mTvCOrA1;
    @BindView(R.id.tv_c_or_a2)
    TextView mTvCOrA2;
    @BindView(R.id.tv_c_or_a3)
    TextView mTvCOrA3;
    @BindView(R.id.ll_c_or_address)
    LinearLayout mLlCOrAddress;
    @BindView(R.id.rcv_c_o)
    RecyclerView mRcvCO;
    @BindView(R.id.tv_c_o_a4)
    TextView mTvCOA4;
    @BindView(R.id.tv_c_o_all_money)
    TextView mTvCOAllMoney;
    @BindView(R.id.bt_c_o)
    TextView mBtCO;

    /**
     * Created in initView with no data and a reference to this fragment; getData later fills it
     * with the copied goods list.
     */
    private Adapter_Bazaar_Craete_Order_Much mAdapter;
    @BindView(R.id.rl_c_or_address)
    RelativeLayout mRlCOrAddress;

    /**
     * 0 means no address chosen yet, and toCreateOrder refuses to create an order while it stays
     * 0.
     */
    private int mAddressId = 0;//收货地址id
    /**
     * Built lazily on the first showDialog call and reused afterwards, so its pay callback always
     * reads the current mOrderId.
     */
    private Dialog_Pay mPayDialog;
    /**
     * Amount due, recomputed by each preview response and passed to the pay dialog every time it
     * opens.
     */
    private double mMoney;
    /**
     * 0 until createOrder2Cart succeeds; once set, it locks the address row and turns the bottom
     * button into a pay button.
     */
    int mOrderId;//创建订单后获取的订单id

    /**
     * Per-shop preview results from the last successful preview; it is public and the adapter
     * receives this fragment, so it is exposed to other code.
     */
    public List<Bean_Preview.ResultBean> mPreviewList;

    /**
     * Passes the selected cart goods as a parcelable list under the key "list", which getData
     * reads back.
     */
    public static Fragment_Bazaar_Create_Order_Much newInstance(ArrayList<Bean_ShopCarList.ResultBean.GoodsBean> list) {
        Fragment_Bazaar_Create_Order_Much fragment = new Fragment_Bazaar_Create_Order_Much();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        settitleText("确认订单", "");
        // Kept invisible until an address response or an address pick has filled the three address
        // text views.
        mRlCOrAddress.setVisibility(View.INVISIBLE);
        mAdapter = new Adapter_Bazaar_Craete_Order_Much(null, this);
        bindRecycleview(mRcvCO, mAdapter);
        mRcvCO.setHasFixedSize(true);
        // Turns off nested scrolling so the list scrolls with its parent instead of on its own.
        mRcvCO.setNestedScrollingEnabled(false);
        //查看默认地址,如果有默认地址,直接设置
        getDaultAddress();
    }

    @Override
    public void getData() {
        // Clones the argument list and then deep-copies its items, so adapter edits never touch
        // the beans held in the arguments.
        List<Bean_ShopCarList.ResultBean.GoodsBean> list = (List<Bean_ShopCarList.ResultBean.GoodsBean>) mBundle.getParcelableArrayList("list").clone();
        mAdapter.setNewData(Common_Helper.cloneList(list, Bean_ShopCarList.ResultBean.GoodsBean.class));
        // The preview is requested here, after setNewData, because getCheckList reads the goods
        // from the adapter.
        toPreview();
        //查看地址列表
        toGetDefeatAddress();
    }

    /**
     * Shows the default address, or the first address when none is marked default, unlike
     * getDaultAddress, which shows nothing when there is no default.
     */
    private void toGetDefeatAddress() {
        Map<String, Object> map = new HashMap<>();
        HttpUtil.PostMap(this, false, true, Url_Final.user.userAddress, map,
                Bean_AddressLIst.class, new callBackListener<Bean_AddressLIst>() {
                    @Override
                    protected void onState10000(int state, Response response, Bean_AddressLIst result) {
                        boolean isFind = false;
                        for (Bean_AddressLIst.ResultBean bean : result.getResult()) {
                            if (bean.getIs_default() != 1) {
                                continue;
                            }
                            isFind = true;
                            mRlCOrAddress.setVisibility(View.VISIBLE);
                            mTvCOA4.setVisibility(View.GONE);
                            mTvCOrA1.setText("收货人：" + bean.getConsigner());
                            mTvCOrA2.setText(bean.getMobile());
                            mTvCOrA3.setText("收货地址：" + bean.getAddress());
                            mAddressId = bean.getId();
                            break;
                        }
                        // Fallback to the first entry only when there was no default; an empty
                        // list leaves the panel hidden and mAddressId at 0.
                        if (!isFind && result.getResult().size() > 0) {
                            mRlCOrAddress.setVisibility(View.VISIBLE);
                            mTvCOA4.setVisibility(View.GONE);
                            mTvCOrA1.setText("收货人：" + result.getResult().get(0).getConsigner());
                            mTvCOrA2.setText(result.getResult().get(0).getMobile());
                            mTvCOrA3.setText("收货地址：" + result.getResult().get(0).getAddress());
                            mAddressId = result.getResult().get(0).getId();
                        }
                    }
                });
    }

    @OnClick({R.id.ll_c_or_address, R.id.bt_c_o})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_c_or_address:
                // Once an order exists its address is fixed, so the address picker is not opened
                // again.
                if (mOrderId != 0) {
                    return;
                }
                startForResult(Fragment_Setting_Address_List.newInstance(true), REQUEST_CODE);
                break;
            case R.id.bt_c_o://去创建订单 or 付款啊
                toCreateOrder();
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Result code 0 means the child screen was left without a choice, so every current
        // selection stays as it is.
        if (resultCode == 0) {//取消返回
            return;
        }
        // The address picker returns a serializable address bean under "data"; a null bean keeps
        // the current address.
        if (requestCode == REQUEST_CODE && resultCode == Fragment_Setting_Address_List.RESULT_CODE) {
            Bean_AddressLIst.ResultBean bean = (Bean_AddressLIst.ResultBean) data.getSerializable("data");
            if (bean == null) {
                return;
            }
            mRlCOrAddress.setVisibility(View.VISIBLE);
            mTvCOA4.setVisibility(View.GONE);
            mTvCOrA1.setText("收货人：" + bean.getConsigner());
            mTvCOrA2.setText(bean.getMobile());
            mTvCOrA3.setText("收货地址：" + bean.getAddress());
            mAddressId = bean.getId();
        }

        // A null bundle clears the coupon, and otherwise the money and id are applied; either way
        // the total changes, so the preview is requested again.
        if (requestCode == REQUEST_CODE && resultCode == Fragment_Select_Coupon.RESULT_CODE) {//使用优惠券
            if (data == null) {
                mAdapter.setDontUse();
            } else {
                double money = data.getDouble("money");
                int id = data.getInt("id");
                mAdapter.setUseCoupon(money, id);
            }
            toPreview();
        }

        // Invoice choices do not change the price, so no new preview is requested here.
        if (requestCode == REQUEST_CODE && resultCode == Fragment_Open_Invoice_Edit.RESULT_CODE) {//使用发票
            if (data == null) {
                mAdapter.setDontUseInvoice();
            } else {
                int id = data.getInt("id");
                mAdapter.setUseInvoice(id);
            }
        }
    }

    /**
     * 生成订单
     */
    private void toCreateOrder() {
        // The address check comes first, so even an existing order cannot be paid while mAddressId
        // is 0.
        if (mAddressId == 0) {
            ToastUtil.Short("请先选择地址");
            return;
        }
        if (mOrderId != 0) {//代表已生成订单  就去付款
            showDialog();
            return;
        }
        // The confirm popup warns that settling locks the address; the order is only created when
        // the user answers yes.
        PopUp_Helper.show2ButtonSimple(true, mActivity, "是否进行结算(地址将不可修改)?",
                flag -> {
                    if (!flag) {
                        return;
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("goodsJson", JsonMananger.beanToJson(getCheckList()));
                    map.put("buyerAddressId", mAddressId);
                    HttpUtil.PostMap(Fragment_Bazaar_Create_Order_Much.this, false, true,
                            Url_Final.order.createOrder2Cart, map,
                            Bean_CreateOrder.class, new callBackListener<Bean_CreateOrder>() {
                                @Override
                                protected void onState10000(int state, Response response, Bean_CreateOrder result) {
                                    // The shop cart fragment is refreshed only if it is still in
                                    // the stack, since the ordered items should leave the cart.
                                    Fragment_ShopCar fragment = findFragment(Fragment_ShopCar.class);
                                    if (fragment != null) {
                                        fragment.getData();
                                    }
                                    mOrderId = result.getResult().getOrderId();
                                    // From now on the same button reopens the pay dialog instead
                                    // of creating a second order.
                                    mBtCO.setText("继续支付");
                                    showDialog();
                                }
                            });
                }
        );
    }

    /**
     * Builds one request entry per distinct cart id, in the order each cart id first appears in
     * the adapter. For items with cart ids 5, 5 and 7 it yields two entries, and entry 5 gets both
     * items' goods ids from getGoods. Coupon, invoice and note are taken by the shop id of the
     * first item seen for that cart id.
     */
    public ArrayList<PostBean_ShopCar_much> getCheckList() {
        ArrayList<PostBean_ShopCar_much> list = new ArrayList<>();
        for (MultiItemEntity entity : mAdapter.getData()) {
            Bean_ShopCarList.ResultBean.GoodsBean bean = (Bean_ShopCarList.ResultBean.GoodsBean) entity;
            boolean isFind = false;
            // Linear scan of the entries built so far; a cart id already present is skipped, which
            // keeps the entries free of duplicates.
            for (PostBean_ShopCar_much much : list) {
                if (much.getCart_id() == bean.getCart_Id()) {
                    isFind = true;
                    break;
                }
            }
            if (isFind) {
                continue;
            }
            list.add(new PostBean_ShopCar_much(
                    bean.getCart_Id(),
                    getGoods(bean.getCart_Id()),
                    mAdapter.getCouponIdByShopId(bean.getShopId()),
                    mAdapter.getInvoiceByShopId(bean.getShopId()),
                    mAdapter.getNoteByShopId(bean.getShopId())
            ));
        }
        return list;
    }

    /**
     * @param cartId
     * @return 拼接商品id
     */
    private String getGoods(int cartId) {
        // Appends each matching goods id followed by a comma, for example "11,12,".
        StringBuffer sb = new StringBuffer();
        for (Bean_ShopCarList.ResultBean.GoodsBean b : mAdapter.getData()) {
            if (b.getCart_Id() == cartId) {
                sb.append(b.getCart_goods_id());
                sb.append(",");
            }
        }
        // Drops the trailing comma, so "11,12," becomes "11,12"; when no item matches, the buffer
        // is empty and the result is "".
        return sb.length() > 1 ? sb.substring(0, sb.length() - 1) : "";
    }

    private void toPreview() {
        // mMoney is reset when the request is sent, and the response callback adds everything to
        // it again from zero.
        mMoney = 0d;
        Map<String, Object> map = new HashMap<>();
        // Sends type 2 together with the same per-cart goods JSON that createOrder2Cart later
        // receives.
        map.put("type", 2);
        map.put("goodsJson", JsonMananger.beanToJson(getCheckList()));
        HttpUtil.PostMap(this, false, true, Url_Final.order.getPreviewOrder, map,
                Bean_Preview.class, new callBackListener<Bean_Preview>() {
                    @Override
                    protected void onState10000(int state, Response response, Bean_Preview result) {
                        mPreviewList = result.getResult();
                        // Redraws the list after storing the new per-shop preview results.
                        mAdapter.notifyDataSetChanged();
                        // The subtotal comes from the local price times quantity of each item, not
                        // from the preview response.
                        for (Bean_ShopCarList.ResultBean.GoodsBean bean : mAdapter.getData()) {
                            mMoney += bean.getPrice() * bean.getNum();
                        }
                        // Holds total discounts minus total shipping fees across all shops, so a
                        // negative value adds money to the total.
                        double coupon = 0;
                        for (Bean_Preview.ResultBean bean : result.getResult()) {
                            if (bean.getDiscountMoney() != 0) {
                                coupon += bean.getDiscountMoney();
                            }
                            if (bean.getFeeShipping() != 0) {
                                coupon -= bean.getFeeShipping();
                            }
                        }
                        // Example: subtotal 100, discounts 10 and shipping 8 give coupon 2 and an
                        // amount due of 98.
                        mMoney = mMoney - coupon;
                        // A zero or negative total shows as 0; any other total is scaled to two
                        // decimals by RealUtil.toScaleDouble.
                        mMoney = mMoney <= 0 ? 0 : RealUtil.toScaleDouble(mMoney, 2, true);
                        mTvCOAllMoney.setText("需付: ¥" + mMoney);
                    }
                });
    }

    /**
     * Fills the address panel only when the server marks an address as default (is_default 1); it
     * returns early on an empty list or when no address is marked.
     */
    private void getDaultAddress() {
        Map<String, Object> map = new HashMap<>();
        HttpUtil.PostMap(this, false, true, Url_Final.user.userAddress, map,
                Bean_AddressLIst.class, new callBackListener<Bean_AddressLIst>() {

                    @Override
                    protected void onState10000(int state, Response response, Bean_AddressLIst result) {
                        if (result.getResult().size() == 0) {
                            return;
                        }
                        Bean_AddressLIst.ResultBean defaultBean = null;
                        for (Bean_AddressLIst.ResultBean bean : result.getResult()) {
                            if (bean.getIs_default() == 1) {
                                defaultBean = bean;
                                break;
                            }
                        }
                        if (defaultBean == null) {
                            return;
                        }
                        mRlCOrAddress.setVisibility(View.VISIBLE);
                        mTvCOA4.setVisibility(View.GONE);
                        mTvCOrA1.setText("收货人：" + defaultBean.getConsigner());
                        mTvCOrA2.setText(defaultBean.getMobile());
                        mTvCOrA3.setText("收货地址：" + defaultBean.getAddress());
                        mAddressId = defaultBean.getId();
                    }
                });
    }

    /**
     * The pay dialog reports which method was picked; orderPay is then called with the current
     * mOrderId, and its response carries the WeChat or Alipay payment data.
     */
    final void showDialog() {
        if (mPayDialog == null) {
            mPayDialog = new Dialog_Pay(mActivity, isWechat -> {
                Map<String, Object> map = new HashMap<>();
                map.put("orderId", mOrderId);
                HttpUtil.PostMap(Fragment_Bazaar_Create_Order_Much.this, false, true, Url_Final.order.orderPay, map, Bean_pay.class, new callBackListener<Bean_pay>() {
                    @Override
                    protected void onState10000(int state, Response response, Bean_pay result) {
                        // The loading dialog stays open until the Alipay listener or the WeChat
                        // result event cancels it.
                        mDialog.show(mActivity, "调起支付..");
                        if (isWechat) {//微信
                            // The WeChat payment data arrives as a JSON string and is turned into
                            // a WxpayEntity before the pay request is sent.
                            WxApiPayUtil.getWxApi(getContext(), "YOUR_WX_APP_ID").wxapiPay(JsonMananger.jsonToBean(result.getResult().getWechat_data(), WxpayEntity.class));
                        } else {//支付宝
                            AliPlyUtil.getAliPly().aliplyPayV2(getActivity(), result.getResult().getAli_data(), mAliPayListener);
                        }
                    }
                });
            });
        }
        // Opens the dialog with the amount from the most recent preview.
        mPayDialog.show(mMoney);
    }

    /**
     * Both callbacks close the loading dialog first. On success, the user goes either to the order
     * list, which replaces this screen, or back to the previous screen.
     */
    AliPayListener mAliPayListener = new AliPayListener() {
        @Override
        public void aliPayCallBackSuccess() {
            mDialog.cancel();
            PopUp_Helper.show2Button(true, mActivity, "温馨提示", "您已成功购买商品!", "返回购物车",
                    "前往订单", confirmed -> {
                        if (confirmed) {
                            startWithPop(Fragment_Me_Order.newInstance(0));
                        } else {
                            pop();
                        }
                    });
        }

        @Override
        public void aliPayCallBackFail(String msg) {
            mDialog.cancel();
            ToastUtil.Short("支付宝支付失败");
        }
    };

    /**
     * Receives WeChat pay results from the event bus; the check below means only this fragment
     * acts on them, and only while it is on top.
     */
    @Subscribe
    public void wxApiPaySuccess(Rx_WX_Pay bean) {
        if (getTopFragment() != this) {
            return;
        }
        mDialog.cancel();
        // Error codes other than these three only close the loading dialog, with no message.
        switch (bean.baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK://成功
                PopUp_Helper.show2Button(true, mActivity, "温馨提示", "您已成功购买商品!", "返回购物车",
                        "前往订单", confirmed -> {
                            if (confirmed) {
                                startWithPop(Fragment_Me_Order.newInstance(0));
                            } else {
                                pop();
                            }
                        });
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                ToastUtil.Short("已取消微信支付");
                break;
            case BaseResp.ErrCode.ERR_COMM://失败
                ToastUtil.Short("微信支付失败");
                break;
        }
    }

    /**
     * Public wrapper that hides the soft keyboard for callers outside this fragment.
     */
    public void hide() {
        hideSoftInput();
    }
}
