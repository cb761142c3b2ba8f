/*
 * Models a shopping-cart list as a two-level tree for an expandable list. A wrapper with status,
 * message and page holds a list of ResultBean groups, each with a cart id and a shop, which report
 * item type 0 and level 0. The GoodsBean rows of each group report type 1 and level 1. Both levels
 * extend the library's AbstractExpandableItem and implement MultiItemEntity, so a multi-type
 * expandable adapter can tell headers from rows by these values. GoodsBean also carries
 * order-confirmation data such as coupon, invoice, note and shipping fee, along with selection
 * flags, and it can be written into a Parcel and rebuilt from one.
 */
package com.cy.tea_demo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class Bean_ShopCarList {

    private int status;
    private String msg;
    private int page;
    /**
     * Null until setResult is called; callers must handle null apart from an empty list.
     */
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Group row: goods holds the rows passed to setGoods, while the sub-item list inherited from
     * AbstractExpandableItem is separate and is not filled by this class, so anything that expands
     * the group must add the sub-items itself.
     */
    public static class ResultBean extends AbstractExpandableItem<ResultBean.GoodsBean> implements MultiItemEntity {

        private int cart_id;
        private int shop_id;
        private String shop_name;
        private List<GoodsBean> goods;

        /**
         * Public flags that are read and written directly without accessors; they are separate
         * from the private isDelete and isSelect flags in GoodsBean.
         */
        public boolean isDelete;
        public boolean isCheck;

        public int getCart_id() {
            return cart_id;
        }

        public void setCart_id(int cart_id) {
            this.cart_id = cart_id;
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

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * Type 0 marks a group header and GoodsBean returns 1, so an adapter that picks layouts by
         * these values needs them to stay distinct.
         */
        @Override
        public int getItemType() {
            return 0;
        }

        /**
         * Level 0 is the top of the tree, and GoodsBean sits one level below it.
         */
        @Override
        public int getLevel() {
            return 0;
        }


        /**
         * Cart row whose fields serve both cart display and order confirmation; all 21 of its own
         * fields are written to a Parcel and read back from it.
         */
        public static class GoodsBean extends AbstractExpandableItem implements MultiItemEntity, Parcelable {

            private int goods_id;
            private String goods_name;
            private double price;
            private int num;
            private String picture;
            private String shopNmae;//店铺的名字
            private int shopId;
            /**
             * Held as a long, unlike the int ids around it, and parceled with writeLong/readLong
             * to match.
             */
            private long cart_goods_id;
            /**
             * This is the row's own cart_Id, separate from cart_id on the group; nothing here
             * copies one into the other.
             */
            private int cart_Id;

            private double couponText;//优惠券面额
            private int couponId;//优惠券id
            private double allMoney;//总价
            private int fapiaoId;//发票id

            /**
             * Shipping fee, coupon amount and total are doubles; this class computes no totals, so
             * allMoney is only whatever a caller stored and is not recomputed when num or price
             * changes.
             */
            private double shipping_fee;

            private String note;

            /**
             * The old price is a String while price is a double, so comparing the two needs
             * parsing.
             */
            private String old_price;

            public String getOld_price() {
                return old_price;
            }

            public void setOld_price(String old_price) {
                this.old_price = old_price;
            }

            private String sku_name;//属性值

            public String getSku_name() {
                return sku_name;
            }

            public void setSku_name(String sku_name) {
                this.sku_name = sku_name;
            }

            public double getShipping_fee() {
                return shipping_fee;
            }

            public void setShipping_fee(double shipping_fee) {
                this.shipping_fee = shipping_fee;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public int getFapiaoId() {
                return fapiaoId;
            }

            public void setFapiaoId(int fapiaoId) {
                this.fapiaoId = fapiaoId;
            }

            public double getAllMoney() {
                return allMoney;
            }

            public void setAllMoney(double allMoney) {
                this.allMoney = allMoney;
            }

            public int getCouponId() {
                return couponId;
            }

            public void setCouponId(int couponId) {
                this.couponId = couponId;
            }

            public double getCouponText() {
                return couponText;
            }

            public void setCouponText(double couponText) {
                this.couponText = couponText;
            }

            public int getCart_Id() {
                return cart_Id;
            }

            public void setCart_Id(int cart_Id) {
                this.cart_Id = cart_Id;
            }

            private boolean isFirst;//判断订单确认界面第一个


            public boolean isFirst() {
                return isFirst;
            }

            public void setFirst(boolean first) {
                isFirst = first;
            }

            public String getShopNmae() {
                return shopNmae;
            }

            public void setShopNmae(String shopNmae) {
                this.shopNmae = shopNmae;
            }

            public int getShopId() {
                return shopId;
            }

            public void setShopId(int shopId) {
                this.shopId = shopId;
            }

            public long getCart_goods_id() {
                return cart_goods_id;
            }

            public void setCart_goods_id(long cart_goods_id) {
                this.cart_goods_id = cart_goods_id;
            }

            /**
             * isSelect and isDelete are declared further down, which Java allows; both start
             * false.
             */
            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public boolean isDelete() {
                return isDelete;
            }

            public void setDelete(boolean delete) {
                isDelete = delete;
            }

            private boolean isSelect;
            private boolean isDelete;

            //为了计算编辑时的选中数量的父结点position
            private int fatherPosition = -1;

            /**
             * Returns -1 until setFatherPosition is called, so a caller using it as an index must
             * check for -1 first.
             */
            public int getFatherPosition() {
                return fatherPosition;
            }

            public void setFatherPosition(int fatherPosition) {
                this.fatherPosition = fatherPosition;
            }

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

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }


            /**
             * A no-arg constructor leaves numbers at 0, strings null, flags false and
             * fatherPosition at -1.
             */
            public GoodsBean() {

            }

            /**
             * Reads fields in exactly the order writeToParcel writes them. Adding, dropping or
             * moving a field on one side only shifts every later read; for example, if
             * writeInt(fatherPosition) were left out, readInt would consume bytes meant for
             * shopNmae. State held by the base class is neither written nor read, so it does not
             * survive the round trip.
             */
            protected GoodsBean(Parcel in) {
                // Any byte other than 0 reads as true, which matches the 1 or 0 written for true
                // or false.
                isSelect = in.readByte() != 0;
                isDelete = in.readByte() != 0;
                fatherPosition = in.readInt();
                shopNmae = in.readString();
                shopId = in.readInt();
                goods_id = in.readInt();
                goods_name = in.readString();
                price = in.readDouble();
                num = in.readInt();
                picture = in.readString();
                cart_goods_id = in.readLong();
                cart_Id = in.readInt();
                isFirst = in.readByte() != 0;
                couponId = in.readInt();
                couponText = in.readDouble();
                sku_name = in.readString();
                fapiaoId = in.readInt();
                allMoney = in.readDouble();
                shipping_fee = in.readDouble();
                old_price = in.readString();
                note = in.readString();
            }

            @Override
            public int describeContents() {
                // Returns 0 because no special objects such as file descriptors are in the parcel.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order must match the Parcel constructor field by field; booleans
                // travel as a 1 or 0 byte through writeByte.
                dest.writeByte((byte) (isSelect ? 1 : 0));
                dest.writeByte((byte) (isDelete ? 1 : 0));
                dest.writeInt(fatherPosition);
                dest.writeString(shopNmae);
                dest.writeInt(shopId);
                dest.writeInt(goods_id);
                dest.writeString(goods_name);
                dest.writeDouble(price);
                dest.writeInt(num);
                dest.writeString(picture);
                dest.writeLong(cart_goods_id);
                dest.writeInt(cart_Id);
                dest.writeByte((byte) (isFirst ? 1 : 0));
                dest.writeInt(couponId);
                dest.writeDouble(couponText);
                dest.writeString(sku_name);
                dest.writeInt(fapiaoId);
                dest.writeDouble(allMoney);
                dest.writeDouble(shipping_fee);
                dest.writeString(old_price);
                dest.writeString(note);
            }

            /**
             * Parcel uses this static CREATOR to rebuild GoodsBean through the protected
             * constructor and to allocate typed arrays.
             */
            public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
                @Override
                public GoodsBean createFromParcel(Parcel in) {
                    return new GoodsBean(in);
                }

                @Override
                public GoodsBean[] newArray(int size) {
                    return new GoodsBean[size];
                }
            };

            /**
             * Type 1 marks a goods row, distinct from the group's type 0.
             */
            @Override
            public int getItemType() {
                return 1;
            }

            @Override
            public int getLevel() {
                // One level below the level-0 group rows.
                return 1;
            }
        }
    }
}
