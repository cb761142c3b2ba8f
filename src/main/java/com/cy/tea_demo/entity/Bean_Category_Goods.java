// Endpoint: Url_Final_V2.mall_v2.goodsList
package com.cy.tea_demo.entity;

import java.util.List;

/**
 * Goods list response for a category. Each item keeps every field of Bean_Goods_Recommend and adds
 * shop data on top.
 */
public class Bean_Category_Goods extends BaseBean {

    private List<GoodsItem> result;

    public List<GoodsItem> getResult() {
        return result;
    }

    public void setResult(List<GoodsItem> result) {
        this.result = result;
    }

    /**
     * Adds the from text and the owning shop's name and id. shop_id is an int and reads as 0 when
     * the payload leaves it out.
     */
    public static class GoodsItem extends Bean_Goods_Recommend {

        private String from;
        private String shop_name;
        private int shop_id;

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }
    }
}
