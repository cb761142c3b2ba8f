// Endpoint: index/index (goods)
package com.cy.tea_demo.entity;

import java.io.Serializable;

/**
 * Goods summary; the goods list items of other responses extend it.
 */
public class Bean_Goods_Recommend implements Serializable {

    /**
     * goods_id is the int key the goods beans share; subclasses such as Bean_GoodList's
     * SelGoodsBean inherit all five fields and the Serializable marker.
     */
    private int goods_id;
    private String goods_name;
    private String picture;
    /**
     * promotion_price is a String here, unlike the double in the goods detail, so any arithmetic
     * must parse it first.
     */
    private String promotion_price;
    /**
     * sales is an int and reads 0 when absent.
     */
    private int sales;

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

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }
}
