/*
 * Shows the refund or return detail of one order, identified by the id in its arguments. getData
 * posts that id to the refund-detail endpoint; its callback classifies order_status as refund (-1
 * to -3, 7 days) or return (-4 to -6, 15 days), sets the title and wording, and for returns calls
 * toGetEms to fill the logistics panel. When refund_status is 2, a deadline is computed from
 * refund_time plus those days, and a timer held in mRx calls setTime to show the time left until
 * onDestroyView disposes it. The button opens a chat with the shop IM account saved from the same
 * response.
 */
package com.cy.tea_demo.m5_me.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Ems;
import com.cy.tea_demo.entity.Bean_OrderDetail;
import com.cy.tea_demo.m5_me.adapter.Adapter_Me_Order_Detail;
import com.cy.tea_demo.utils.DateTimeUtilV2;
import com.netease.nim.uikit.api.NimUIKit;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.Tea_Const;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.util.DatetimeUtil;
import com.mitetix.mylibrary.util.RxTimerUtil;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.mitetix.mylibrary.weidgt.StateButton;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@BindLayout(R.layout.fragment_order_refund)
public class Fragment_Me_Order_Refund extends BaseFragment {
    @BindView(R.id.tv_order_refund_a1)
    TextView mTvOrderRefundA1;
    @BindView(R.id.tv_order_refund_a3)
    TextView mTvOrderRefundA3;
    @BindView(R.id.tv_order_refund_success_money)
    TextView mTvOrderRefundSuccessMoney;
    @BindView(R.id.ll_order_refund_success)
    LinearLayout mLlOrderRefundSuccess;
    @BindView(R.id.tv_order_refund_defeat_message)
    TextView mTvOrderRefundDefeatMessage;
    @BindView(R.id.ll_order_refund_defeat)
    LinearLayout mLlOrderRefundDefeat;
    @BindView(R.id.tv_order_refund_c1)
    TextView mTvOrderRefundC1;
    @BindView(R.id.tv_order_refund_c2)
    TextView mTvOrderRefundC2;
    @BindView(R.id.tv_order_refund_c3)
    TextView mTvOrderRefundC3;
    @BindView(R.id.tv_order_refund_bt1)
    StateButton mTvOrderRefundBt1;
    @BindView(R.id.rcv_refund)
    RecyclerView mRcv;
    @BindView(R.id.ll_wuliu)
    LinearLayout mLlWuliu;
    @BindView(R.id.tv_wuliu1)
    TextView mTvWuliu1;
    @BindView(R.id.tv_wuliu2)
    TextView mTvWuliu2;
    @BindView(R.id.tv_wuliu3)
    TextView mTvWuliu3;
    /**
     * Order id, sent as orderId in the detail request and passed on to the logistics screen.
     */
    private String mId = "";
    Adapter_Me_Order_Detail mAdapter;
    /**
     * Shop IM account from the detail response; it stays empty until that response arrives and is
     * used by the chat button.
     */
    String mImAccount ="";
    /**
     * Countdown timer handle, set only when refund_status is 2 and disposed in onDestroyView.
     */
    Disposable mRx;
    /**
     * Stores the id under the key "id" in the fragment arguments.
     */
    public static Fragment_Me_Order_Refund newInstance(String id) {

        Bundle args = new Bundle();
        args.putString("id",id);
        Fragment_Me_Order_Refund fragment = new Fragment_Me_Order_Refund();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        // Reads the id from the bundle handed to initView, under the same "id" key that
        // newInstance uses.
        mId = savedInstanceState.getString("id");
        settitleText("详情","");
        // The refusal panel stays hidden unless the response carries a non-empty seller_jujue
        // text.
        mLlOrderRefundDefeat.setVisibility(View.GONE);
        // The adapter starts with no data; setNewData fills it once the detail arrives.
        mAdapter = new Adapter_Me_Order_Detail(null);
        bindRecycleview(mRcv,mAdapter);
        mRcv.setHasFixedSize(true);
        mRcv.setNestedScrollingEnabled(false);
        // The logistics panel stays hidden until toGetEms gets a successful reply, and only return
        // statuses make that request.
        mLlWuliu.setVisibility(View.GONE);
    }
    /**
     * Opens a one-to-one chat with account unless it equals the signed-in user's own IM name from
     * Tea_Const, so no chat with oneself is opened.
     */
    public void startP2PSession(Context context, String account) {
        if (!Tea_Const.getSP_ImName().equals(account)){
            NimUIKit.startP2PSession(context, account,null);
        }
    }

    @Override
    public void getData() {
        final Map<String, Object> params = new HashMap<>();
        params.put("orderId", mId);
        // Only onState10000 is overridden here, so every view update from the detail happens
        // inside it.
        HttpUtil.PostMap(this, false, true,  Url_Final.order.refundDetail, params, Bean_OrderDetail.class, new callBackListener<Bean_OrderDetail>() {
            @Override
            protected void onState10000(int what, Response<Bean_OrderDetail> response, Bean_OrderDetail bean) {
                // days is how long after refund_time the countdown deadline lies: 7 for -1 to -3,
                // 15 for -4 to -6, and 0 for any other status, which puts the deadline at
                // refund_time itself.
                int days = 0;
                // isRefund starts true, but the next switch clears it for every status outside -1
                // to -3.
                boolean isRefund = true;
                String refundTime = bean.getResult().getRefund_time();
                switch (bean.getResult().getOrder_status()){
                    case "-1":
                        days =7;
                        break;
                    case "-2":
                        days =7;
                        break;
                    case "-3":
                        days =7;
                        break;
                    case "-4":
                        days =15;
                        break;
                    case "-5":
                        days =15;
                        break;
                    case "-6":
                        days =15;
                        break;
                }
                // This switch must run before the refund status switch. Case 2 there reads the
                // toolbar title set here. isRefund stays true only for -1 to -3, and it picks the
                // refund wording over the return wording.
                switch (bean.getResult().getOrder_status()){
                    case "-1":
                    case "-2":
                    case "-3":
                        settitleText("退款详情","");
                        break;
                    // Return orders hide the success-amount panel and start a second request for
                    // the logistics panel.
                    case "-4":
                    case "-5":
                    case "-6":
                        settitleText("退货详情","");
                        isRefund = false;
                        mLlOrderRefundSuccess.setVisibility(View.GONE);
                        toGetEms();
                        break;
                    // Unknown statuses keep the plain title set in initView and use the return
                    // wording.
                    default:
                        isRefund = false;
                        break;
                }
                // refund_status picks the header: 0 (failure) and 1 (success) both show modifyTime
                // in A3, 2 shows a waiting message and a live countdown in A3, and -1 or any other
                // value leaves the layout's text.
                switch (bean.getResult().getRefund_status()){
                    case -1:

                        break;
                    case 0:
                        mTvOrderRefundA1.setText((isRefund?"退款失败":"退货失败"));
                        mTvOrderRefundA3.setText(bean.getResult().getModifyTime());
                        break;
                    case 1:
                        mTvOrderRefundA1.setText((isRefund?"退款成功":"退货成功"));
                        mTvOrderRefundA3.setText(bean.getResult().getModifyTime());
                        break;
                    case 2:
                        mTvOrderRefundA1.setText("请等待商家处理退款");
                        if (mToolbarTitle.getText().toString().equals("退货详情"))
                            mTvOrderRefundA1.setText("请等待商家处理退货");
                        try {
                            // Example: a return with days 15 adds 15*3600*24*1000 = 1,296,000,000
                            // ms to the parsed refund_time, and a refund with days 7 adds
                            // 604,800,000 ms; both products still fit in an int before being added
                            // to the long.
                            long deadline = DatetimeUtil.dateStrToTimeStamp(refundTime);
                            deadline+=(days*3600*24*1000);
                            // A separate local is needed because the anonymous class can capture
                            // only an effectively final variable, and deadline is reassigned
                            // above.
                            long finalDeadline = deadline;
                            // Each tick recomputes the remaining time from the wall clock, so the
                            // display does not drift even if ticks are delayed.
                            mRx = RxTimerUtil.interval(1000, new RxTimerUtil.IRxNext() {
                                @Override
                                public void doNext(long number) {
                                    setTime(finalDeadline);
                                }
                            });
                        } catch (ParseException e) {
                            // If refund_time fails to parse, no timer starts and A3 keeps its
                            // layout text.
                            e.printStackTrace();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        break;
                }
                // Saved for the chat button; until this runs, the button passes an empty account.
                mImAccount = bean.getResult().getIm_account();
                mAdapter.setmShopName(bean.getResult().getShop_name());
                mAdapter.setNewData(bean.getResult().getGoods_info());

                // The same order_money fills both the success panel and C2, each with a yuan sign
                // in front.
                mTvOrderRefundSuccessMoney.setText("¥"+bean.getResult().getOrder_money());

                mTvOrderRefundC1.setText((isRefund?"退款原因: ":"退货原因: ")+bean.getResult().getRefund_reason());
                mTvOrderRefundC2.setText(" ¥"+bean.getResult().getOrder_money());
                mTvOrderRefundC3.setText("申请时间: "+bean.getResult().getRefund_time());
                mTvOrderRefundDefeatMessage.setText(bean.getResult().getSeller_jujue());
                // The refusal panel is shown only for non-empty text, and nothing here hides it
                // again.
                if (!TextUtils.isEmpty(bean.getResult().getSeller_jujue())){
                    mLlOrderRefundDefeat.setVisibility(View.VISIBLE);
                }

            }
        });


    }

    /**
     * Posts the order id, taken from mBundle rather than from mId, to the return-logistics
     * endpoint. On success it shows the logistics panel with the carrier, the tracking number and
     * the first entry of the tracking list.
     */
    final void toGetEms(){
        final Map<String, Object> params = new HashMap<>();
        params.put("orderId", mBundle.getString("id"));
        HttpUtil.PostMap(this, false, true,  Url_Final.order.logisticsRefund, params, Bean_Ems.class, new callBackListener<Bean_Ems>() {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onState10000(int what, Response<Bean_Ems> response, Bean_Ems bean) {
                mLlWuliu.setVisibility(View.VISIBLE);
                Bean_Ems.ResultBean result = bean.getResult();
                // Without logisticsInfo, the first line keeps whatever text it already had.
                if (result.getLogisticsInfo()!=null) {
                    mTvWuliu1.setText("退货物流："
                            +result.getLogisticsInfo().getExpress_company() + "(" + result.getLogisticsInfo().getExpress_no() + ")");
                }
                // Entry 0 is shown as the current status; a null or empty list shows a fixed
                // not-found message and a blank time.
                if (result.getList()!=null && result.getList().size()>0){
                    Bean_Ems.ResultBean.ListBean latest = bean.getResult().getList().get(0);
                    mTvWuliu2.setText(latest.getStatus_str()+latest.getAcceptStation());
                    mTvWuliu3.setText(latest.getDate()+" "+latest.getTime());
                }else {
                    mTvWuliu2.setText("未获取到状态");
                    mTvWuliu3.setText("");
                }

            }
        });
    }

    /**
     * Shows the time left until deadline. Once the deadline has passed, the text is cleared.
     */
    final void setTime(long deadline) {

        try {
            long remainingTime = deadline - System.currentTimeMillis();
            // After expiry, each later tick clears A3 again, because the timer in mRx keeps
            // running until onDestroyView.
            if (remainingTime <= 0) {
                mTvOrderRefundA3.setText("");
                return;
            }
            String lastTime = DateTimeUtilV2.getLastTime(remainingTime);
            if (mTvOrderRefundA3 != null) {
                mTvOrderRefundA3.setText(lastTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles the three views wired by the binder. The logistics panel opens the tracking screen
     * for mId with true as the second argument, C3 does nothing, and the button starts the chat.
     */
    @OnClick({R.id.tv_order_refund_c3, R.id.tv_order_refund_bt1,R.id.ll_wuliu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wuliu:
                start(Fragment_Me_Order_EMS.newInstance((mId),true));
                break;
            case R.id.tv_order_refund_c3:

                break;
            case R.id.tv_order_refund_bt1:
                startP2PSession(mActivity, mImAccount);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown before the views go away, so setTime is not called on a destroyed
        // view.
        if (mRx !=null) mRx.dispose();
        super.onDestroyView();
    }

    /**
     * 给时间增加天数
     *
     * @param afterTime 修改的天数
     * @param dateStr   日期字符串
     * @return 返回一个时间戳
     */
    public static long plusDay(int afterTime, String dateStr) throws ParseException {
        // Parses dateStr as "yyyy-MM-dd HH:mm:ss" in the default time zone; a string that cannot
        // be parsed throws ParseException to the caller.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = sdf.parse(dateStr);
        System.out.println("现在的日期是：" + dateStr + "天数是" + afterTime + "时间戳是" + date.getTime());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries across month and year ends, so adding 15 days near the end of a
        // month rolls into the next one; a negative afterTime moves the date back.
        calendar.add(Calendar.DAY_OF_YEAR, afterTime);
        date = calendar.getTime();
        // dateStr is reformatted only for the log line; the return value is the epoch milliseconds
        // of the shifted date.
        dateStr = sdf.format(date);
        System.out.println("增加天数以后的日期：" + dateStr + "时间戳" + date.getTime());
        return date.getTime();
    }
}
