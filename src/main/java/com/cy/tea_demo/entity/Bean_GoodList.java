// Endpoint: mall/goodList
package com.cy.tea_demo.entity;

import java.util.List;

/**
 * result is null until setResult is called, so callers must check getResult() before reading
 * selGoods.
 */
public class Bean_GoodList extends BaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Null until set. Each item carries the Bean_Goods_Recommend fields (goods_id, goods_name,
         * picture, a String promotion_price, sales) plus label_status.
         */
        private List<SelGoodsBean> selGoods;

        public List<SelGoodsBean> getSelGoods() {
            return selGoods;
        }

        public void setSelGoods(List<SelGoodsBean> selGoods) {
            this.selGoods = selGoods;
        }

        /**
         * Serializable through its parent Bean_Goods_Recommend, and it adds one int field.
         */
        public static class SelGoodsBean extends Bean_Goods_Recommend {

            /**
             * An int, so a missing value reads as 0; the goods detail's FindGoodsBean keeps its
             * own label_status of the same type.
             */
            private int label_status;

            public int getLabel_status() {
                return label_status;
            }

            public void setLabel_status(int label_status) {
                this.label_status = label_status;
            }
        }
    }
}
