// Endpoint: user/favoriteList2Shop
package com.cy.tea_demo.entity;

import java.util.List;

/**
 * Favorite shops list response with the same wrapper shape as the favorite goods list. Here fav_id
 * refers to a shop, so ids from the two lists must not be mixed.
 */
public class Bean_Favorite_Shops extends BaseBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * fav_id is the shop id.
     */
    public static class ResultBean {

        private int fav_id;
        private String shop_name;
        private String shop_logo_str;
        /**
         * A float, so a score such as 4.8 keeps its fraction. It reads as 0.0 when the payload
         * omits it.
         */
        private float shop_score;

        public int getFav_id() {
            return fav_id;
        }

        public void setFav_id(int fav_id) {
            this.fav_id = fav_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_logo_str() {
            return shop_logo_str;
        }

        public void setShop_logo_str(String shop_logo_str) {
            this.shop_logo_str = shop_logo_str;
        }

        public float getShop_score() {
            return shop_score;
        }

        public void setShop_score(float shop_score) {
            this.shop_score = shop_score;
        }
    }
}
