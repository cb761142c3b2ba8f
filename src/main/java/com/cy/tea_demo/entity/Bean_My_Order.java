// Endpoint: order/myOrder
package com.cy.tea_demo.entity;

import java.util.List;

/**
 * Unlike the other response beans, result is a list with one ResultBean per order, null until
 * setResult is called.
 */
public class Bean_My_Order extends BaseBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * order_id, order_status and order_money are Strings, so comparing statuses or summing
         * money needs string checks or parsing.
         */
        private String order_id;
        private String order_status;
        /**
         * status_name is stored beside order_status and is not derived from it here.
         */
        private String status_name;
        private String shop_name;
        private String order_money;
        /**
         * goods_num is an int and need not match goods_info.num, since goods_info holds a single
         * goods; nothing here keeps the two in step.
         */
        private int goods_num;
        private GoodsInfoBean goods_info;
        /**
         * again_status is a String read only by ableAgainEvaluate below.
         */
        private String again_status;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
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

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getOrder_money() {
            return order_money;
        }

        public void setOrder_money(String order_money) {
            this.order_money = order_money;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        public void setGoods_info(GoodsInfoBean goods_info) {
            this.goods_info = goods_info;
        }

        public String getAgain_status() {
            return again_status;
        }

        public void setAgain_status(String again_status) {
            this.again_status = again_status;
        }

        /**
         * A follow-up review may be added while again_status is not "1".
         */
        public boolean ableAgainEvaluate() {
            // Examples: "1" gives false, while "0", "2" or a null again_status give true, because
            // "1".equals(null) is false. The name has no get or is prefix, so it is not a JavaBean
            // property.
            return !"1".equals(again_status);
        }

        /**
         * The first goods of the order.
         */
        public static class GoodsInfoBean {

            private String goods_name;
            /**
             * num is an int that reads 0 when absent; price stays a String and goods_picture_str
             * is stored unparsed.
             */
            private int num;
            private String price;
            private String goods_picture_str;

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getGoods_picture_str() {
                return goods_picture_str;
            }

            public void setGoods_picture_str(String goods_picture_str) {
                this.goods_picture_str = goods_picture_str;
            }
        }
    }
}
