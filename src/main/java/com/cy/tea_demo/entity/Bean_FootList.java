// Endpoint: user/footprint
package com.cy.tea_demo.entity;

import java.util.List;

/**
 * Footprint list response. Each entry names one goods item with its price text and picture.
 */
public class Bean_FootList extends BaseBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * id is an int, while goods_id below is a separate string field. The two are distinct
         * values, and the int cannot be compared to the string directly.
         */
        private int id;
        private String goods_id;
        private String goods_name;
        /**
         * A price string shown as received. Parse it before any arithmetic, and expect parsing to
         * fail on non-numeric text.
         */
        private String promotion_price;
        private String picture;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public String getPromotion_price() {
            return promotion_price;
        }

        public void setPromotion_price(String promotion_price) {
            this.promotion_price = promotion_price;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }
}
