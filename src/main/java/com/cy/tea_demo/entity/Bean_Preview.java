// Endpoint: order/getPreviewOrder
package com.cy.tea_demo.entity;

import java.util.List;

public class Bean_Preview extends BaseBean {

    /**
     * One ResultBean per entry, and each entry carries its own shop_id. Shipping, discount, coupon
     * and invoice values are therefore per shop, not per order.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private int shop_id;
        /**
         * is_coupon and is_invoice are ints, not booleans. Both read 0 until set, so an unset
         * entry looks the same as one the server sent as 0.
         */
        private int is_coupon;
        private int is_invoice;
        /**
         * discountMoney and feeShipping are doubles, so sums of them can carry binary rounding,
         * e.g. 0.1 + 0.2 gives 0.30000000000000004. Format them before showing them.
         */
        private double discountMoney;
        /**
         * Text that goes with discountMoney. It is set on its own, so it may be null while the
         * amount is non-zero.
         */
        private String discountMsg;
        private double feeShipping;

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public int getIs_coupon() {
            return is_coupon;
        }

        public void setIs_coupon(int is_coupon) {
            this.is_coupon = is_coupon;
        }

        public int getIs_invoice() {
            return is_invoice;
        }

        public void setIs_invoice(int is_invoice) {
            this.is_invoice = is_invoice;
        }

        public double getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(double discountMoney) {
            this.discountMoney = discountMoney;
        }

        public String getDiscountMsg() {
            return discountMsg;
        }

        public void setDiscountMsg(String discountMsg) {
            this.discountMsg = discountMsg;
        }

        public double getFeeShipping() {
            return feeShipping;
        }

        public void setFeeShipping(double feeShipping) {
            this.feeShipping = feeShipping;
        }
    }
}
