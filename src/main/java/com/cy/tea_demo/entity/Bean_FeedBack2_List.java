// Endpoint: user/complaintObject
package com.cy.tea_demo.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Order list for the complaint endpoint. Each order row carries its goods rows, and both levels
 * are shaped for an expandable multi-type list from BaseRecyclerViewAdapterHelper.
 */
public class Bean_FeedBack2_List extends BaseBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Order row (type 0, level 0); isDelete is the local tick.
     */
    public static class ResultBean extends AbstractExpandableItem<ResultBean.GoodsInfoBean> implements MultiItemEntity {

        private int order_id;
        private String shop_name;
        /**
         * Parsed goods list. AbstractExpandableItem keeps its own sub-item list, filled through
         * addSubItem or setSubItems, so the adapter sees no children until these entries are
         * copied in.
         */
        private List<GoodsInfoBean> goods_info;

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public List<GoodsInfoBean> getGoods_info() {
            return goods_info;
        }

        public void setGoods_info(List<GoodsInfoBean> goods_info) {
            this.goods_info = goods_info;
        }

        /**
         * Public field, unlike the private tick in GoodsInfoBean. It stays false after parsing
         * until code sets it.
         */
        public boolean isDelete;

        @Override
        public int getItemType() {
            // Order rows report 0 and goods rows 1, which lets a multi-type adapter give them
            // different layouts.
            return 0;
        }

        @Override
        public int getLevel() {
            // Level 0 marks order rows as the outermost level of the expandable list.
            return 0;
        }

        /**
         * Goods row (type 1); the tick and the parent position are local state.
         */
        public static class GoodsInfoBean implements MultiItemEntity {

            private int order_goods_id;
            private String goods_name;
            private String price;
            private int num;
            private String goods_picture_str;

            public int getOrder_goods_id() {
                return order_goods_id;
            }

            public void setOrder_goods_id(int order_goods_id) {
                this.order_goods_id = order_goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getGoods_picture_str() {
                return goods_picture_str;
            }

            public void setGoods_picture_str(String goods_picture_str) {
                this.goods_picture_str = goods_picture_str;
            }

            /**
             * Local selection flag, read through isDelete and set through setDelete. It is false
             * after parsing.
             */
            private boolean isDelete;
            /**
             * Stays -1 until setFatherPosition is called, so a reader must treat -1 as unset
             * rather than use it as a list index.
             */
            private int fatherPosition = -1;

            public boolean isDelete() {
                return isDelete;
            }

            public void setDelete(boolean delete) {
                isDelete = delete;
            }

            public int getFatherPosition() {
                return fatherPosition;
            }

            public void setFatherPosition(int fatherPosition) {
                this.fatherPosition = fatherPosition;
            }

            @Override
            public int getItemType() {
                return 1;
            }
        }
    }
}
