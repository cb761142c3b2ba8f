/*
 * Groups a cart id with goods, coupon and invoice ids and a buyer message as plain fields with
 * getters and setters; unlike PostBean_ShopCar, it is not Parcelable.
 */
package com.cy.tea_demo.entity;

public class PostBean_ShopCar_much {

    private int cart_id;
    private String cart_goods_id;
    /**
     * Coupon and invoice ids are Strings here, while GoodsBean keeps couponId and fapiaoId as
     * ints, so callers convert between them.
     */
    private String coupon_id;
    private String invoice_id;
    private String buyerMessage;

    /**
     * The only constructor takes all five values; with no no-arg constructor, every instance
     * starts from explicit arguments.
     */
    public PostBean_ShopCar_much(int cart_id, String cart_goods_id, String coupon_id, String invoice_id, String buyerMessage) {
        this.cart_id = cart_id;
        this.cart_goods_id = cart_goods_id;
        this.coupon_id = coupon_id;
        this.invoice_id = invoice_id;
        this.buyerMessage = buyerMessage;
    }

    public int getCart_id() {
        return cart_id;
    }

    public void setCart_id(int cart_id) {
        this.cart_id = cart_id;
    }

    public String getCart_goods_id() {
        return cart_goods_id;
    }

    public void setCart_goods_id(String cart_goods_id) {
        this.cart_goods_id = cart_goods_id;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getInvoice_id() {
        return invoice_id;
    }

    public void setInvoice_id(String invoice_id) {
        this.invoice_id = invoice_id;
    }

    public String getBuyerMessage() {
        return buyerMessage;
    }

    public void setBuyerMessage(String buyerMessage) {
        this.buyerMessage = buyerMessage;
    }
}
