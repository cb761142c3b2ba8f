/*
 * Binds the user's order list, showing per row the shop, the first goods line, the item count, the
 * total and a status label. It also sets up three action buttons whose visibility and labels
 * depend on the order_status string. Each button's click handler switches on the same status
 * again. It either opens a page through the parent of the list fragment (detail, refund,
 * logistics, evaluation) or shows a confirm dialog and then posts a cancel, remind or
 * confirm-receipt request. Successful cancel and confirm-receipt calls run fragment.getHttp() to
 * reload the list. Every navigation casts getParentFragment() to BaseFragment, so the list
 * fragment must sit inside such a parent.
 */
package com.cy.tea_demo.m5_me.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.BaseBean;
import com.cy.tea_demo.entity.Bean_My_Order;
import com.cy.tea_demo.m5_me.order.Fragment_Me_Again_Evaluation;
import com.cy.tea_demo.m5_me.order.Fragment_Me_Order_Detail;
import com.cy.tea_demo.m5_me.order.Fragment_Me_Order_EMS;
import com.cy.tea_demo.m5_me.order.Fragment_Me_Order_Evaluation;
import com.cy.tea_demo.m5_me.order.Fragment_Me_Order_Refund;
import com.cy.tea_demo.m5_me.order.Fragment_Me_Order_VP_1;
import com.cy.tea_demo.m5_me.order.Fragment_Me_toRefund;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.popup.PopUp_Helper;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.mitetix.mylibrary.util.image.ImageUtil;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Adapter_Me_Order_VP1 extends BaseQuickAdapter<Bean_My_Order.ResultBean, BaseViewHolder> {

    /**
     * The list fragment that owns the HTTP requests and is told to reload after a state change;
     * its parent fragment performs all page navigation.
     */
    private Fragment_Me_Order_VP_1 fragment;

    public Adapter_Me_Order_VP1(@Nullable List<Bean_My_Order.ResultBean> data, Fragment_Me_Order_VP_1 fragment) {
        super(R.layout.item_me_order_vp1, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder holder, Bean_My_Order.ResultBean bean) {
        holder.itemView.setBackgroundResource(R.drawable.selector_white);
        // getGoods_info() is dereferenced several times without a check, so each order must carry
        // a non-null goods_info or binding throws NullPointerException.
        holder.setText(R.id.tv_order_store_name, bean.getShop_name())
                .setText(R.id.tv_item_order_1, bean.getGoods_info().getGoods_name())
                .setText(R.id.tv_item_order_2, "数量: " + bean.getGoods_info().getNum())
                .setText(R.id.tv_item_order_3, "¥" + bean.getGoods_info().getPrice())
                .setText(R.id.tv_item_order_money, "¥" + bean.getOrder_money())
                .setText(R.id.tv_item_order_size, "共" + bean.getGoods_num() + "件商品  合计: ")
                .setText(R.id.tv_order_type, bean.getStatus_name());

        ImageUtil.loadImage(bean.getGoods_info().getGoods_picture_str(),
                (ImageView) holder.getView(R.id.iv_item_order), true, false);

        // All three buttons are hidden first because holders are recycled; without this reset a
        // row would keep buttons left from the order it showed before. Statuses not matched below
        // end with no buttons.
        holder
                .setGone(R.id.tv_item_order_bt1, false).setGone(R.id.tv_item_order_bt2, false)
                .setGone(R.id.tv_item_order_bt3, false);
        switch (bean.getOrder_status()) {
            // Unpaid order: bt3 pays and bt2 cancels, while bt1 stays hidden.
            case "0":
                holder.setGone(R.id.tv_item_order_bt3, true)
                        .setText(R.id.tv_item_order_bt3, "付款")
                        .setGone(R.id.tv_item_order_bt2, true)
                        .setText(R.id.tv_item_order_bt2, "取消订单");

                break;
            case "1":
                holder.setGone(R.id.tv_item_order_bt1, true)
                        .setText(R.id.tv_item_order_bt1, "申请退款")
                        .setGone(R.id.tv_item_order_bt2, true)
                        .setText(R.id.tv_item_order_bt2, "提醒发货");
                break;
            case "2":
                holder.setGone(R.id.tv_item_order_bt1, true)
                        .setText(R.id.tv_item_order_bt1, "申请退货")
                        .setGone(R.id.tv_item_order_bt2, true)
                        .setText(R.id.tv_item_order_bt2, "查看物流")
                        .setGone(R.id.tv_item_order_bt3, true)
                        .setText(R.id.tv_item_order_bt3, "确认收货");
                break;
            // Passing false keeps bt1 hidden even though its text is set, so this status shows
            // only the evaluate button on bt3.
            case "6":
                holder.setGone(R.id.tv_item_order_bt1, false)
                        .setText(R.id.tv_item_order_bt1, "申请退货");
                holder.setGone(R.id.tv_item_order_bt3, true).setText(R.id.tv_item_order_bt3, "评价");

                break;
            case "4":
                // Only bt1 ("追加评论") becomes visible; bt2 and bt3 get text but stay GONE. If
                // ableAgainEvaluate is false, the row shows no buttons.
                if (bean.ableAgainEvaluate()) {
                    holder.setGone(R.id.tv_item_order_bt1, true)
                            .setText(R.id.tv_item_order_bt1, "追加评论")
                            .setGone(R.id.tv_item_order_bt2, false)
                            .setText(R.id.tv_item_order_bt2, "查看物流")
                            .setGone(R.id.tv_item_order_bt3, false)
                            .setText(R.id.tv_item_order_bt3, "确认收货");
                }
                break;
            // Codes -1 to -3 share the refund-details button, and codes -4 to -6 share the
            // return-details button.
            case "-1":
            case "-2":
            case "-3":
                holder.setGone(R.id.tv_item_order_bt1, true)
                        .setText(R.id.tv_item_order_bt1, "退款详情");
                break;
            case "-4":
            case "-5":
            case "-6":
                holder.setGone(R.id.tv_item_order_bt1, true)
                        .setText(R.id.tv_item_order_bt1, "退货详情");
                break;
        }

        // A row tap opens the detail page with false, whereas the pay button on bt3 for status "0"
        // opens it with true.
        holder.itemView.setOnClickListener(v -> {
            ((BaseFragment) (fragment.getParentFragment())).start(Fragment_Me_Order_Detail.newInstance(bean.getOrder_id(), false));
        });

        // The routing mirrors the labels set above. Any negative code opens the refund record, and
        // "4" with ableAgainEvaluate opens the follow-up review. Anything else, in practice "1" or
        // "2", opens the refund request page, passing true only for "2", whose label is 申请退货
        // rather than 申请退款.
        holder.getView(R.id.tv_item_order_bt1).setOnClickListener(v -> {
            String status = bean.getOrder_status();

            if (status.equals("-1") || status.equals("-2") || status.equals("-3") ||
                    status.equals("-4") || status.equals("-5") || status.equals("-6")
            ) {
                ((BaseFragment) (fragment.getParentFragment())).start(Fragment_Me_Order_Refund.newInstance(bean.getOrder_id()));
            } else if (status.equals("4") && bean.ableAgainEvaluate()) {
                ((BaseFragment) (fragment.getParentFragment())).start(Fragment_Me_Again_Evaluation.newInstance(bean.getOrder_id()));
            } else
                ((BaseFragment) (fragment.getParentFragment())).start(Fragment_Me_toRefund.newInstance(bean.getOrder_status().equals("2"), bean.getOrder_id()));
        });
        // Acts only for statuses "0", "1" and "2", the ones whose bt2 is made visible; other
        // statuses fall through the switch and do nothing.
        holder.getView(R.id.tv_item_order_bt2).setOnClickListener(v -> {
            switch (bean.getOrder_status()) {
                case "0":
                    PopUp_Helper.show2ButtonSimple(true, (Activity) mContext,
                            "是否取消此订单?", new PopUp_Helper.pupUpListener() {
                                @Override
                                public void isRight(boolean isRight) {
                                    if (isRight)
                                        toCancel(bean.getOrder_id());
                                }
                            });
                    break;

                case "1":
                    PopUp_Helper.show2ButtonSimple(true, (Activity) mContext,
                            "是否提醒商家发货?", isRight -> {
                                if (isRight)
                                    toRemind(bean.getOrder_id());
                            });
                    break;
                case "2":
                    ((BaseFragment) (fragment.getParentFragment())).start(Fragment_Me_Order_EMS.newInstance(bean.getOrder_id(), false));
                    break;
            }
        });
        // "0" opens the detail page in its pay mode, "2" confirms receipt after a dialog, and "6"
        // opens the evaluation page, matching the labels 付款, 确认收货 and 评价.
        holder.getView(R.id.tv_item_order_bt3).setOnClickListener(v -> {
            switch (bean.getOrder_status()) {
                case "0":
                    ((BaseFragment) (fragment.getParentFragment())).start(Fragment_Me_Order_Detail.newInstance(bean.getOrder_id(), true));
                    break;
                case "2":
                    PopUp_Helper.show2ButtonSimple(true, (Activity) mContext,
                            "是否对此订单进行收货?", isRight -> {
                                if (isRight)
                                    toGet(bean.getOrder_id());
                            });
                    break;
                case "6":
                    ((BaseFragment) (fragment.getParentFragment())).start(Fragment_Me_Order_Evaluation.newInstance(bean.getOrder_id()));
                    break;
            }
        });
    }

    /**
     * @param orderId 订单id
     *                确认收货
     */
    private void toGet(String orderId) {
        // Posts the order id, and on success reloads the list through getHttp so the row shows its
        // new status and buttons.
        Map<String, Object> param = new HashMap<>();
        param.put("orderId", orderId);
        HttpUtil.PostMap(fragment, true, true, Url_Final.order.confirmReceipt, param, BaseBean.class, new callBackListener<BaseBean>() {
            @Override
            protected void onState10000(int what, Response<BaseBean> response, BaseBean bean) {
                fragment.getHttp();
            }
        });
    }

    /**
     * @param orderId 订单id
     *                提醒发货
     */
    private void toRemind(String orderId) {
        Map<String, Object> param = new HashMap<>();
        param.put("orderId", orderId);
        // The success callback is empty, so a successful reminder does not reload the list.
        HttpUtil.PostMap(fragment, true, true, Url_Final.order.remindDeliver, param, BaseBean.class, new callBackListener<BaseBean>() {
            @Override
            protected void onState10000(int what, Response<BaseBean> response, BaseBean bean) {
            }
        });
    }

    /**
     * @param orderId 订单id
     *                取消订单
     */
    final void toCancel(String orderId) {
        // Posts the order id, and on success reloads the list through getHttp so the cancelled
        // order shows its new status.
        Map<String, Object> param = new HashMap<>();
        param.put("orderId", orderId);

        HttpUtil.PostMap(fragment, true, true, Url_Final.order.orderCancel, param, BaseBean.class, new callBackListener<BaseBean>() {
            @Override
            protected void onState10000(int what, Response<BaseBean> response, BaseBean bean) {
                fragment.getHttp();
            }
        });
    }
}
