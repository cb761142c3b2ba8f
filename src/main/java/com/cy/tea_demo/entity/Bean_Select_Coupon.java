// Endpoint: mall/getCoupon
package com.cy.tea_demo.entity;

import java.util.List;

public class Bean_Select_Coupon extends BaseBean {

    /**
     * A bare list of the coupons on offer. Null until setResult runs.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * An int id. It reads 0 until set, so 0 can't be told apart from "no coupon set".
         */
        private int coupon_id;
        private String coupon_name;
        /**
         * The coupon value is a double, but money_least is a String. Comparing an order total to
         * the threshold needs money_least parsed first.
         */
        private double money;
        private String money_least;
        /**
         * The whole validity range is held in one string, so start and end can't be read apart
         * without splitting it.
         */
        private String start_end_time;

        public int getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(int coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getMoney_least() {
            return money_least;
        }

        public void setMoney_least(String money_least) {
            this.money_least = money_least;
        }

        public String getStart_end_time() {
            return start_end_time;
        }

        public void setStart_end_time(String start_end_time) {
            this.start_end_time = start_end_time;
        }
    }
}
