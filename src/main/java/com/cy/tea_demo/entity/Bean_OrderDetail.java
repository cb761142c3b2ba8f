// Endpoints: order/orderDetail, order/refundDetail, order/applyRefund, Url_Final_V2.order_v2.addEvaluate, Url_Final_V2.order_v2.againEvaluate
package com.cy.tea_demo.entity;

import java.util.List;

/**
 * Response shared by the order-detail and refund screens. Its result is one order, and that
 * order's items are in goods_info.
 */
public class Bean_OrderDetail extends BaseBean {

    /**
     * Null until setResult runs, so a getResult().getX() chain on an object that was never filled
     * in throws NullPointerException.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * refund_status: 0 refused, 1 refunded, 2 waiting; refund_time is the apply time "yyyy-MM-dd HH:mm:ss".
     */
    public static class ResultBean {

        private String order_no;
        /**
         * order_status is a code string and status_name is its display text. Each is set on its
         * own, so nothing here keeps the two in step.
         */
        private String order_status;
        private String status_name;
        private String create_time;
        private String shop_name;
        private String receiver_name;
        private String receiver_mobile;
        private String address;
        /**
         * Both amounts are kept as text, so summing them needs a parse first. For example, "12.50"
         * and "3.00" give 15.5 only after Double.parseDouble on each.
         */
        private String order_money;
        private String shipping_money;
        private String buyer_message;
        /**
         * The elements are the nested GoodsInfoBean subclass, which adds sku_name and score to the
         * item fields it inherits from Bean_My_Order's item type.
         */
        private List<GoodsInfoBean> goods_info;
        /**
         * Read in the shown code only through ableAgainEvaluate. There, "1" is the one value that
         * blocks a follow-up review, and null or any other string allows it.
         */
        private String again_status;
        private String im_account;
        /**
         * An int, so it reads 0 before setRefund_status runs. Under the coding in the class
         * comment, 0 is the refused state.
         */
        private int refund_status;
        private String refund_time;
        private String refund_reason;
        /**
         * A String in camelCase, unlike the snake_case fields around it. The setter stores it as
         * given, with no parsing.
         */
        private String modifyTime;
        private String seller_jujue;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getReceiver_name() {
            return receiver_name;
        }

        public void setReceiver_name(String receiver_name) {
            this.receiver_name = receiver_name;
        }

        public String getReceiver_mobile() {
            return receiver_mobile;
        }

        public void setReceiver_mobile(String receiver_mobile) {
            this.receiver_mobile = receiver_mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getOrder_money() {
            return order_money;
        }

        public void setOrder_money(String order_money) {
            this.order_money = order_money;
        }

        public String getShipping_money() {
            return shipping_money;
        }

        public void setShipping_money(String shipping_money) {
            this.shipping_money = shipping_money;
        }

        public String getBuyer_message() {
            return buyer_message;
        }

        public void setBuyer_message(String buyer_message) {
            this.buyer_message = buyer_message;
        }

        public List<GoodsInfoBean> getGoods_info() {
            return goods_info;
        }

        public void setGoods_info(List<GoodsInfoBean> goods_info) {
            this.goods_info = goods_info;
        }

        public String getAgain_status() {
            return again_status;
        }

        public void setAgain_status(String again_status) {
            this.again_status = again_status;
        }

        public String getIm_account() {
            return im_account;
        }

        public void setIm_account(String im_account) {
            this.im_account = im_account;
        }

        public int getRefund_status() {
            return refund_status;
        }

        public void setRefund_status(int refund_status) {
            this.refund_status = refund_status;
        }

        public String getRefund_time() {
            return refund_time;
        }

        public void setRefund_time(String refund_time) {
            this.refund_time = refund_time;
        }

        public String getRefund_reason() {
            return refund_reason;
        }

        public void setRefund_reason(String refund_reason) {
            this.refund_reason = refund_reason;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public String getSeller_jujue() {
            return seller_jujue;
        }

        public void setSeller_jujue(String seller_jujue) {
            this.seller_jujue = seller_jujue;
        }

        /**
         * A follow-up review may be added while again_status is not "1".
         */
        public boolean ableAgainEvaluate() {
            // The constant comes first, so a null again_status needs no check and yields true. For
            // example, null gives true, "0" gives true and "1" gives false.
            return !"1".equals(again_status);
        }

        /**
         * score is the local star rating of the evaluation screen.
         */
        public static class GoodsInfoBean extends Bean_My_Order.ResultBean.GoodsInfoBean {

            private String sku_name;
            /**
             * A float that starts at 0.0. setScore stores whatever rating the screen passes in,
             * with no range check, so bounds must be enforced by the caller.
             */
            private float score;

            public String getSku_name() {
                return sku_name;
            }

            public void setSku_name(String sku_name) {
                this.sku_name = sku_name;
            }

            public float getScore() {
                return score;
            }

            public void setScore(float score) {
                this.score = score;
            }
        }
    }
}
