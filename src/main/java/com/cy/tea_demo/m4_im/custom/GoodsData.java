/*
 * Serializable bean for one goods card, bound from the attachment's data object by its underscored
 * property names. Two getters change what they return: an empty goods name reads as a placeholder,
 * and a picture path with no http: or https: in it gets a fixed site prefix.
 */
package com.cy.tea_demo.m4_im.custom;

import com.netease.nim.uikit.common.util.string.StringUtil;

import java.io.Serializable;

public class GoodsData implements Serializable {
    private int goods_id;
    private int shop_id;
    private String shop_name;
    private String goods_name;
    private String picture;
    private String promotion_price;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    /**
     * Because GoodsAttachment.packData serializes through these getters, an outgoing message
     * carries the placeholder name and the prefixed picture rather than the raw fields.
     */
    public String getGoods_name() {
        if(StringUtil.isEmpty(goods_name)){
            return "空";
        }
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getPicture() {
        // For example, a stored "/img/a.jpg" comes back with the prefix in front, while an empty
        // or null picture is returned unchanged.
        if(!StringUtil.isEmpty(picture)&&picture.indexOf("http:")<0&&picture.indexOf("https:")<0){
            return "https://www.shop.example"+picture;
        }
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

}
