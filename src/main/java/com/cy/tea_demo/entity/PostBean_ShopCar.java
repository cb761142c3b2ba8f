/*
 * Pairs a cart id with a cart-goods id string and makes the pair Parcelable, writing the int first
 * and the string second.
 */
package com.cy.tea_demo.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PostBean_ShopCar implements Parcelable {

    private int cart_id;
    /**
     * Held as a String, unlike the long cart_goods_id in GoodsBean, so a value taken from there
     * must be converted before it is stored here.
     */
    private String cart_goods_id;

    public PostBean_ShopCar(int cart_id, String cart_goods_id) {
        this.cart_id = cart_id;
        this.cart_goods_id = cart_goods_id;
    }

    /**
     * A no-arg constructor leaves cart_id at 0 and cart_goods_id null.
     */
    public PostBean_ShopCar() {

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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cart_id);
        dest.writeString(this.cart_goods_id);
    }

    /**
     * Reads in the order writeToParcel writes, an int and then a string; changing one side alone
     * shifts the fields.
     */
    protected PostBean_ShopCar(Parcel in) {
        this.cart_id = in.readInt();
        this.cart_goods_id = in.readString();
    }

    public static final Creator<PostBean_ShopCar> CREATOR = new Creator<PostBean_ShopCar>() {
        @Override
        public PostBean_ShopCar createFromParcel(Parcel source) {
            return new PostBean_ShopCar(source);
        }

        @Override
        public PostBean_ShopCar[] newArray(int size) {
            return new PostBean_ShopCar[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
