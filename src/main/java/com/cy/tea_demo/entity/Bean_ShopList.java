// Endpoint: mall/shopList
package com.cy.tea_demo.entity;

import java.util.List;

public class Bean_ShopList extends BaseBean {

    /**
     * A bare list of rows. Each row mixes the shop fields it inherits with the goods fields
     * declared here.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * A shop (kind 2) or a goods (kind 1) row.
     */
    public static class ResultBean extends Bean_Home.ResultBean.ShopRecommendBean {

        /**
         * goods_id is an int here but a String in Bean_Score2. It reads 0 until set, so a row that
         * only sets the inherited shop fields has goods_id 0.
         */
        private int goods_id;
        private String goods_name;
        private String picture;
        /**
         * The price is kept as text, so arithmetic or sorting by price needs a parse first.
         */
        private String promotion_price;
        /**
         * An int with no meaning given here. It reads 0 until setLabel_status runs.
         */
        private int label_status;

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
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

        public String getPromotion_price() {
            return promotion_price;
        }

        public void setPromotion_price(String promotion_price) {
            this.promotion_price = promotion_price;
        }

        public int getLabel_status() {
            return label_status;
        }

        public void setLabel_status(int label_status) {
            this.label_status = label_status;
        }
    }
}
