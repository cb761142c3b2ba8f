// Endpoint: user/favoriteList2Goods
package com.cy.tea_demo.entity;

import java.util.List;

/**
 * Favorite goods list response. Each entry has an int id, a name, a price string and one image
 * string.
 */
public class Bean_Favorite_Goods extends BaseBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * fav_id is the goods id.
     */
    public static class ResultBean {

        private int fav_id;
        private String goods_name;
        /**
         * Kept as a string, so it can be shown exactly as sent without float rounding. It must be
         * parsed before any arithmetic, and parsing throws on text that is not a number.
         */
        private String log_price;
        private String goods_image_str;

        public int getFav_id() {
            return fav_id;
        }

        public void setFav_id(int fav_id) {
            this.fav_id = fav_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getLog_price() {
            return log_price;
        }

        public void setLog_price(String log_price) {
            this.log_price = log_price;
        }

        public String getGoods_image_str() {
            return goods_image_str;
        }

        public void setGoods_image_str(String goods_image_str) {
            this.goods_image_str = goods_image_str;
        }
    }
}
