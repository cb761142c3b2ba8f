/*
 * Carries an order id and a goods-id string, can be written into an Android Parcel and rebuilt
 * from it, and gives a readable form through toString.
 */
package com.cy.tea_demo.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PostBean_Feedback2 implements Parcelable {
    private int order_id;
    private String goods_ids;


    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getGoods_ids() {
        return goods_ids;
    }

    public void setGoods_ids(String goods_ids) {
        this.goods_ids = goods_ids;
    }

    /**
     * Starts goods_ids as an empty string instead of null, while order_id stays 0, so string use
     * before a setter is called does not meet null.
     */
    public PostBean_Feedback2(){
        goods_ids = "";
    }

    public PostBean_Feedback2(int order_id, String goods_ids) {
        this.order_id = order_id;
        this.goods_ids = goods_ids;
    }

    @Override
    public String toString() {
        return "PostBean_Feedback2{" +
                "order_id=" + order_id +
                ", goods_ids='" + goods_ids + '\'' +
                '}';
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the int first and the string second; the Parcel constructor must read them back
        // in this same order.
        dest.writeInt(this.order_id);
        dest.writeString(this.goods_ids);
    }

    /**
     * Reads order_id and then goods_ids, the same order writeToParcel uses; changing only one side
     * breaks the round trip.
     */
    protected PostBean_Feedback2(Parcel in) {
        this.order_id = in.readInt();
        this.goods_ids = in.readString();
    }

    /**
     * Parcel rebuilds instances through this CREATOR, which calls the protected constructor.
     */
    public static final Creator<PostBean_Feedback2> CREATOR = new Creator<PostBean_Feedback2>() {
        @Override
        public PostBean_Feedback2 createFromParcel(Parcel source) {
            return new PostBean_Feedback2(source);
        }

        @Override
        public PostBean_Feedback2[] newArray(int size) {
            return new PostBean_Feedback2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
