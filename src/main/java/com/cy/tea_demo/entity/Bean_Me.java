/*
 * Bundles a status code, a message and a page number with one nested ResultBean that holds a
 * user's profile strings, level and point values, order counters and collection counters. Every
 * member is a private field with a plain getter and setter, so nothing is checked, converted or
 * derived here. Unset ints read as 0 and unset strings as null. Callers read the wrapper first and
 * then the nested ResultBean.
 */
package com.cy.tea_demo.entity;

public class Bean_Me {

    /**
     * Defaults to 0 until set; this class gives no meaning to any particular value.
     */
    private int status;
    private String msg;
    private int page;
    /**
     * A single object, not a list, and null until setResult is called, so callers must check it
     * before reading its fields.
     */
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Static nested class, so it can be created without a Bean_Me instance; profile, point and
     * level values are Strings while counters are ints.
     */
    public static class ResultBean {

        /**
         * Stored as a String even though it is an id, so comparing ids is a string comparison.
         */
        private String uid;
        private String user_name;
        private String user_headimg;
        /**
         * Account id and token are plain Strings exposed through public getters; this class does
         * not validate either one.
         */
        private String im_accid;
        private String im_token;
        /**
         * Points are held as strings, so any arithmetic on them is left to the caller; for
         * example, point "120" and next_level_point "200" must both be parsed before a gap of 80
         * can be found.
         */
        private String point;
        private String level_name;
        private String next_level_point;
        private String next_level_name;
        private int order_status_obligation;//订单：待付款
        private int order_status_not_send;//订单：待发货
        private int order_status_not_receive;//订单：待收货
        private int order_status_not_evaluate;//订单：待评价
        /**
         * Like the four order counters above, this is an int that starts at 0 and is never derived
         * from other fields.
         */
        private int order_status_after_sale;
        private String user_qrcode_png;
        private String user_headimg_str;
        /**
         * Goods and shop collection counts use camelCase while the other fields use underscores;
         * both are ints that start at 0.
         */
        private int goodsCollection;
        private int shopCollection;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_headimg() {
            return user_headimg;
        }

        public void setUser_headimg(String user_headimg) {
            this.user_headimg = user_headimg;
        }

        public String getIm_accid() {
            return im_accid;
        }

        public void setIm_accid(String im_accid) {
            this.im_accid = im_accid;
        }

        public String getIm_token() {
            return im_token;
        }

        public void setIm_token(String im_token) {
            this.im_token = im_token;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        /**
         * This is a second head-image string next to user_headimg; the two are stored separately
         * and nothing here keeps them in step.
         */
        public String getUser_headimg_str() {
            return user_headimg_str;
        }

        public void setUser_headimg_str(String user_headimg_str) {
            this.user_headimg_str = user_headimg_str;
        }

        public String getUser_qrcode_png() {
            return user_qrcode_png;
        }

        public void setUser_qrcode_png(String user_qrcode_png) {
            this.user_qrcode_png = user_qrcode_png;
        }

        public int getGoodsCollection() {
            return goodsCollection;
        }

        public void setGoodsCollection(int goodsCollection) {
            this.goodsCollection = goodsCollection;
        }

        public int getShopCollection() {
            return shopCollection;
        }

        public void setShopCollection(int shopCollection) {
            this.shopCollection = shopCollection;
        }

        public String getNext_level_point() {
            return next_level_point;
        }

        public void setNext_level_point(String next_level_point) {
            this.next_level_point = next_level_point;
        }

        public String getNext_level_name() {
            return next_level_name;
        }

        public void setNext_level_name(String next_level_name) {
            this.next_level_name = next_level_name;
        }

        public int getOrder_status_obligation() {
            return order_status_obligation;
        }

        public void setOrder_status_obligation(int order_status_obligation) {
            this.order_status_obligation = order_status_obligation;
        }

        public int getOrder_status_not_send() {
            return order_status_not_send;
        }

        public void setOrder_status_not_send(int order_status_not_send) {
            this.order_status_not_send = order_status_not_send;
        }

        public int getOrder_status_not_receive() {
            return order_status_not_receive;
        }

        public void setOrder_status_not_receive(int order_status_not_receive) {
            this.order_status_not_receive = order_status_not_receive;
        }

        public int getOrder_status_not_evaluate() {
            return order_status_not_evaluate;
        }

        public void setOrder_status_not_evaluate(int order_status_not_evaluate) {
            this.order_status_not_evaluate = order_status_not_evaluate;
        }

        public int getOrder_status_after_sale() {
            return order_status_after_sale;
        }

        public void setOrder_status_after_sale(int order_status_after_sale) {
            this.order_status_after_sale = order_status_after_sale;
        }
    }
}
