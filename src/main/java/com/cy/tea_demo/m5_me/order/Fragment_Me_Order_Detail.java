/*
 * Shows one order's details and the actions its status allows. newInstance stores the order id and
 * a pay flag in the arguments. initView reads the id and sets up the goods list. getData posts the
 * id, fills the labels, records status and total, and calls changeButton to choose which of three
 * buttons appear and with what label. onViewClicked branches on each button's current text rather
 * than on the status, so labels written in changeButton must match its cases exactly. Cancel,
 * receipt and successful payment post an Rxbus_update naming this class and pop back. Payment goes
 * through a Dialog_Pay that fetches WeChat or Alipay data from the server.
 */
package com.cy.tea_demo.m5_me.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.tea_demo.R;
import com.cy.tea_demo.aliply.AliPayListener;
import com.cy.tea_demo.aliply.AliPlyUtil;
import com.cy.tea_demo.entity.BaseBean;
import com.cy.tea_demo.entity.Bean_OrderDetail;
import com.cy.tea_demo.entity.Bean_pay;
import com.cy.tea_demo.entity.Rx_WX_Pay;
import com.cy.tea_demo.entity.WxpayEntity;
import com.cy.tea_demo.m5_me.adapter.Adapter_Me_Order_Detail;
import com.cy.tea_demo.weidgt.Dialog_Pay;
import com.cy.tea_demo.wxapi.WxApiPayUtil;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.entity.rx.Rxbus_update;
import com.mitetix.mylibrary.popup.PopUp_Helper;
import com.mitetix.mylibrary.rxbus.Subscribe;
import com.mitetix.mylibrary.util.JsonMananger;
import com.mitetix.mylibrary.util.ToastUtil;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.mitetix.mylibrary.weidgt.StateButton;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

@BindLayout(R.layout.fragment_order_detail)
public class Fragment_Me_Order_Detail extends BaseFragment {
    @BindView(R.id.rcv_order_detail)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_order_detail_a1)
    TextView mTvOrderDetailA1;
    @BindView(R.id.tv_order_detail_a2)
    TextView mTvOrderDetailA2;
    @BindView(R.id.tv_order_detail_a3)
    TextView mTvOrderDetailA3;
    @BindView(R.id.tv_order_detail_buyer_message)
    TextView mTvOrderDetailBuyerMessage;
    @BindView(R.id.tv_order_detail_freight)
    TextView mTvOrderDetailFreight;
    @BindView(R.id.tv_order_detail_subtotal)
    TextView mTvOrderDetailSubtotal;
    @BindView(R.id.tv_order_detail_time)
    TextView mTvOrderDetailTime;
    @BindView(R.id.tv_order_detail_type)
    TextView mTvOrderDetailType;

    @BindView(R.id.tv_order_detail_bt1)
    StateButton mTvOrderDetailBt1;
    @BindView(R.id.tv_order_detail_bt2)
    StateButton mTvOrderDetailBt2;
    @BindView(R.id.tv_order_detail_bt3)
    StateButton mTvOrderDetailBt3;
    @BindView(R.id.tv_order_detail_no)
    TextView mNo;

    private Adapter_Me_Order_Detail mAdapter;
    /**
     * Raw order status from the last successful detail load; the first button reads it to tell the
     * refund screen whether the order is in status "2".
     */
    private String mStatus;
    /**
     * Order total parsed in getData and passed to the pay dialog, so it is 0.0 until a detail load
     * has succeeded.
     */
    private double mMoney;
    /**
     * Created on the first showDialog call and reused afterwards, so its pay-method callback is
     * built only once.
     */
    private Dialog_Pay mPayDialog;

    private String mOrderId;
    /**
     * Argument keys for the order id and the open-pay flag; the id is read back in initView,
     * showDialog and the click handler, the flag in getData.
     */
    private static final String CODE_ID = "csa2";
    private static final String CODE_PAY = "csa222";

    /**
     * When the flag is true, getData opens the pay dialog each time a detail load succeeds.
     */
    public static Fragment_Me_Order_Detail newInstance(String orderId, boolean openPayDialogOnResume) {
        Fragment_Me_Order_Detail fragment = new Fragment_Me_Order_Detail();
        Bundle bundle = new Bundle();
        bundle.putString(CODE_ID, orderId);
        bundle.putBoolean(CODE_PAY, openPayDialogOnResume);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        settitleText("订单详情", "");
        // getData sends this id, so it must be set before any load starts.
        mOrderId = getArguments().getString(CODE_ID);
        // The adapter starts with no data; getData supplies the shop name and goods list once the
        // response arrives.
        mAdapter = new Adapter_Me_Order_Detail(null);
        bindRecycleview(mRecyclerView, mAdapter);
        mRecyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off, so the list does not take nested scroll events on its
        // own.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", mOrderId);
        // Only the onState10000 callback is handled here; the action container below becomes
        // visible only on that path.
        HttpUtil.PostMap(this, false, true, Url_Final.order.orderDetail, map, Bean_OrderDetail.class, new callBackListener<Bean_OrderDetail>() {
            @Override
            @SuppressLint("SetTextI18n")
            protected void onState10000(int what, Response<Bean_OrderDetail> response, Bean_OrderDetail result) {
                mTvOrderDetailA1.setText("收货人:" + result.getResult().getReceiver_name());
                mTvOrderDetailA2.setText(result.getResult().getReceiver_mobile());
                mTvOrderDetailA3.setText("收货地址:" + result.getResult().getAddress());
                // Double.parseDouble turns "12.50" into 12.5 but throws on null or non-numeric
                // text, and then the rest of this callback does not run.
                mMoney = Double.parseDouble(result.getResult().getOrder_money());
                mTvOrderDetailFreight.setText("¥" + result.getResult().getShipping_money());
                mTvOrderDetailSubtotal.setText("¥" + result.getResult().getOrder_money());
                mTvOrderDetailTime.setText("订单时间：" + result.getResult().getCreate_time());
                mTvOrderDetailType.setText("订单状态：" + result.getResult().getStatus_name());
                mNo.setText("订单编号：" + result.getResult().getOrder_no());
                mStatus = result.getResult().getOrder_status();
                mAdapter.setmShopName(result.getResult().getShop_name());
                mAdapter.setNewData(result.getResult().getGoods_info());
                mTvOrderDetailBuyerMessage.setText("买家留言: " + result.getResult().getBuyer_message());
                //判断按钮
                changeButton(result.getResult().getOrder_status(), result.getResult().ableAgainEvaluate());
                // The action area is revealed only after changeButton has chosen which buttons
                // show.
                mView.findViewById(R.id.ll_cdascdas).setVisibility(View.VISIBLE);
                // The flag is checked on every successful load, whatever the order status, so each
                // reload with it set reopens the dialog.
                if (getArguments().getBoolean(CODE_PAY)) {
                    showDialog();
                }
            }
        });
    }

    @OnClick({R.id.tv_order_detail_bt1, R.id.tv_order_detail_bt2, R.id.tv_order_detail_bt3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order_detail_bt1:
                // Button 1 reads either the follow-up-review label (status "4") or a refund or
                // return label (statuses "1" and "2"); the label, not mStatus, picks the screen.
                if (getText(mTvOrderDetailBt1).equals("追加评论")) {
                    start(Fragment_Me_Again_Evaluation.newInstance(mBundle.getString(CODE_ID)));
                } else {
                    // The boolean is true for status "2", where the button reads 申请退货, and false
                    // for "1".
                    start(Fragment_Me_toRefund.newInstance(mStatus.equals("2"), mBundle.getString(CODE_ID)));
                }
                break;
            case R.id.tv_order_detail_bt2:
                // Labels not listed in this switch do nothing when tapped.
                switch (getText(mTvOrderDetailBt2)) {
                    case "取消订单":
                        // Each of these actions first asks for confirmation; the request is sent
                        // only when the popup reports true.
                        PopUp_Helper.show2ButtonSimple(true, mActivity, "是否取消此订单?", confirmed -> {
                            if (confirmed)
                                toCancel(mOrderId);
                        });
                        break;
                    case "提醒发货":
                        PopUp_Helper.show2ButtonSimple(true, mActivity, "是否提醒商家发货?", confirmed -> {
                            if (confirmed)
                                toRemind(mOrderId);
                        });
                        break;
                    case "查看物流":
                        start(Fragment_Me_Order_EMS.newInstance(mOrderId, false));
                        break;
                }
                break;
            case R.id.tv_order_detail_bt3:
                // 退货详情 and 退款详情 open the same refund screen, and 付款 reopens the shared pay dialog.
                switch (getText(mTvOrderDetailBt3)) {
                    case "退货详情":
                    case "退款详情":
                        baseStart(Fragment_Me_Order_Refund.newInstance(mOrderId));
                        break;
                    case "确认收货":
                        PopUp_Helper.show2ButtonSimple(true, mActivity, "是否对此订单进行收货?", confirmed -> {
                            if (confirmed)
                                toGet(mOrderId);
                        });
                        break;
                    case "评价":
                        baseStart(Fragment_Me_Order_Evaluation.newInstance(mOrderId));
                        break;
                    case "付款":
                        showDialog();
                        break;
                }
                break;
        }
    }

    /**
     * Hides all three buttons first, so a reload never keeps labels from an earlier status, then
     * reveals them by status. For example, "2" shows return, tracking and confirm-receipt; "6"
     * shows only 评价; "0" shows pay and cancel. Statuses not listed, and "4" without
     * ableAgainEvaluate, leave every button hidden.
     */
    private void changeButton(String orderStatus, boolean ableAgainEvaluate) {
        mTvOrderDetailBt1.setVisibility(View.GONE);
        mTvOrderDetailBt2.setVisibility(View.GONE);
        mTvOrderDetailBt3.setVisibility(View.GONE);
        switch (orderStatus) {
            case "0":
                mTvOrderDetailBt3.setVisibility(View.VISIBLE);
                mTvOrderDetailBt3.setText("付款");
                mTvOrderDetailBt2.setVisibility(View.VISIBLE);
                mTvOrderDetailBt2.setText("取消订单");
                break;
            case "1":
                mTvOrderDetailBt1.setVisibility(View.VISIBLE);
                mTvOrderDetailBt1.setText("申请退款");
                mTvOrderDetailBt2.setVisibility(View.VISIBLE);
                mTvOrderDetailBt2.setText("提醒发货");
                break;
            case "2":
                mTvOrderDetailBt1.setVisibility(View.VISIBLE);
                mTvOrderDetailBt1.setText("申请退货");
                mTvOrderDetailBt2.setVisibility(View.VISIBLE);
                mTvOrderDetailBt2.setText("查看物流");
                mTvOrderDetailBt3.setVisibility(View.VISIBLE);
                mTvOrderDetailBt3.setText("确认收货");
                break;
            case "6":
                mTvOrderDetailBt3.setVisibility(View.VISIBLE);
                mTvOrderDetailBt3.setText("评价");
                break;
            case "4":
                // Only button 1 ends up visible here; buttons 2 and 3 are given text but stay
                // hidden.
                if (ableAgainEvaluate) {
                    mTvOrderDetailBt1.setVisibility(View.VISIBLE);
                    mTvOrderDetailBt1.setText("追加评论");
                    mTvOrderDetailBt2.setVisibility(View.GONE);
                    mTvOrderDetailBt2.setText("查看物流");
                    mTvOrderDetailBt3.setVisibility(View.GONE);
                    mTvOrderDetailBt3.setText("确认收货");
                }
                break;
            //退货
            case "-4":
            case "-5":
            case "-6":
                mTvOrderDetailBt3.setVisibility(View.VISIBLE);
                mTvOrderDetailBt3.setText("退货详情");
                break;
            //退款
            case "-1":
            case "-2":
            case "-3":
                mTvOrderDetailBt3.setVisibility(View.VISIBLE);
                mTvOrderDetailBt3.setText("退款详情");
                break;
        }
    }

    /**
     * Sends the reminder; the success callback is empty, so the screen neither reloads nor pops.
     */
    private void toRemind(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", id);
        HttpUtil.PostMap(this, true, true, Url_Final.order.remindDeliver, map, BaseBean.class, new callBackListener<BaseBean>() {
            @Override
            protected void onState10000(int what, Response<BaseBean> response, BaseBean result) {

            }
        });
    }

    /**
     * The dialog shows mMoney as it is when this runs. The pay request built in the callback posts
     * the order id from the arguments. On success it shows a progress dialog, then passes WeChat
     * data (a JSON string parsed into WxpayEntity) or Alipay data to the matching helper. The
     * result arrives later through mAliPayListener or wxApiPaySuccess, and both cancel that
     * progress dialog.
     */
    private void showDialog() {
        if (null == mPayDialog) {
            mPayDialog = new Dialog_Pay(mActivity, isWechat -> {
                Map<String, Object> map = new HashMap<>();
                map.put("orderId", getArguments().getString(CODE_ID));
                HttpUtil.PostMap(this, false, true, Url_Final.order.orderPay, map, Bean_pay.class, new callBackListener<Bean_pay>() {
                    @Override
                    protected void onState10000(int what, Response<Bean_pay> response, Bean_pay result) {
                        mDialog.show(mActivity, "调起支付..");
                        if (isWechat) {
                            WxApiPayUtil.getWxApi(getContext(), "YOUR_WX_APP_ID").wxapiPay(JsonMananger.jsonToBean(result.getResult().getWechat_data(), WxpayEntity.class));
                        } else {
                            AliPlyUtil.getAliPly().aliplyPayV2(getActivity(), result.getResult().getAli_data(), mAliPayListener);
                        }
                    }
                });
            });
        }
        mPayDialog.show(mMoney);
    }

    /**
     * On success it posts the update event and leaves this screen. On failure it stays, so the pay
     * button can be used again.
     */
    AliPayListener mAliPayListener = new AliPayListener() {
        @Override
        public void aliPayCallBackSuccess() {
            mDialog.cancel();
            ToastUtil.Long("支付成功");
            bus.post(new Rxbus_update(Fragment_Me_Order_Detail.this.getClass().getSimpleName(), 1));
            pop();
        }

        @Override
        public void aliPayCallBackFail(String msg) {
            mDialog.cancel();
            ToastUtil.Short("支付宝支付失败");
        }
    };

    /**
     * Receives WeChat pay results from the bus. errCode 0 is handled like an Alipay success, while
     * -1 and -2 only show a toast; any other code just closes the progress dialog.
     */
    @Subscribe
    public void wxApiPaySuccess(Rx_WX_Pay pay) {
        mDialog.cancel();
        switch (pay.baseResp.errCode) {
            // 成功
            case 0:
                ToastUtil.Long("支付成功");
                // getClass() here is the fragment itself, so the event tag matches the one the
                // Alipay path posts.
                bus.post(new Rxbus_update(getClass().getSimpleName(), 1));
                pop();
                break;
            // 失败
            case -1:
                ToastUtil.Short("微信支付失败");
                break;
            // 用户取消
            case -2:
                ToastUtil.Short("已取消微信支付");
        }
    }

    /**
     * Confirms receipt. As in toCancel, success posts the update event and pops, and this screen
     * does not reload itself.
     */
    private void toGet(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        HttpUtil.PostMap(this, true, true, Url_Final.order.confirmReceipt, map, BaseBean.class, new callBackListener<BaseBean>() {
            @Override
            protected void onState10000(int what, Response<BaseBean> response, BaseBean result) {
                bus.post(new Rxbus_update(Fragment_Me_Order_Detail.this.getClass().getSimpleName(), 1));
                pop();
            }
        });
    }

    /**
     * Cancels the order after confirmation; success posts the same update event and pops.
     */
    private void toCancel(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        HttpUtil.PostMap(this, true, true, Url_Final.order.orderCancel, map, BaseBean.class, new callBackListener<BaseBean>() {
            @Override
            protected void onState10000(int what, Response<BaseBean> response, BaseBean result) {
                bus.post(new Rxbus_update(Fragment_Me_Order_Detail.this.getClass().getSimpleName(), 1));
                pop();
            }
        });
    }
}
