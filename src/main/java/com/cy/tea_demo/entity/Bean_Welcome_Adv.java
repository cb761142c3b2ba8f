// Endpoint: index/getOpenScreen
package com.cy.tea_demo.entity;

public class Bean_Welcome_Adv extends BaseBean {

    /**
     * Null until setResult runs, so check it before reading url or kind.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * url and adv_url are two separate links, each stored as received. kind is an int that
         * reads 0 until set.
         */
        private String url;
        private String adv_url;
        private int kind;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getAdv_url() {
            return adv_url;
        }

        public void setAdv_url(String adv_url) {
            this.adv_url = adv_url;
        }

        public int getKind() {
            return kind;
        }

        public void setKind(int kind) {
            this.kind = kind;
        }
    }
}
