// Endpoint: mall/goodList2Points
package com.cy.tea_demo.entity;

import java.util.List;

public class Bean_Score2 extends BaseBean {

    /**
     * A bare list of goods, not wrapped in an object the way Bean_Score_mingxi wraps its list.
     * Null until setResult runs.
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
         * goods_id is a String here, while Bean_ShopList stores goods_id as an int. Compare ids
         * across the two only after converting one of them.
         */
        private String goods_id;
        private String goods_name;
        private String picture;
        /**
         * The points price as an int. It reads 0 until set, so an unset entry looks free.
         */
        private int point_exchange;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public int getPoint_exchange() {
            return point_exchange;
        }

        public void setPoint_exchange(int point_exchange) {
            this.point_exchange = point_exchange;
        }
    }
}
