// Endpoint: order/orderPay
package com.cy.tea_demo.entity;

public class Bean_pay extends BaseBean {

    /**
     * Null until setResult runs, so check it before reading either payment field.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * wechat_data is a JSON string of WxpayEntity; ali_data is the Alipay order string.
     */
    public static class ResultBean {

        /**
         * Both fields are stored as received. Which one a caller reads depends on the chosen
         * payment method, and the other may be null.
         */
        private String wechat_data;
        /**
         * Handed on as a single string with no parsing here.
         */
        private String ali_data;

        public String getWechat_data() {
            return wechat_data;
        }

        public void setWechat_data(String wechat_data) {
            this.wechat_data = wechat_data;
        }

        public String getAli_data() {
            return ali_data;
        }

        public void setAli_data(String ali_data) {
            this.ali_data = ali_data;
        }
    }
}
