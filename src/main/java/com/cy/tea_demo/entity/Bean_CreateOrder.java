// Endpoints: order/createOrderV2, order/createOrder2Point, order/createOrder2Cart
package com.cy.tea_demo.entity;

/**
 * Shared by the three order-creation endpoints. Only the new order's id is read back from any of
 * them.
 */
public class Bean_CreateOrder extends BaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * An int that defaults to 0 when the response omits it.
         */
        private int orderId;

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }
    }
}
