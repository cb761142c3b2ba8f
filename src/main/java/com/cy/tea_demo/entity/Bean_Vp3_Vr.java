// Endpoint: company/showVr
package com.cy.tea_demo.entity;

public class Bean_Vp3_Vr extends BaseBean {

    /**
     * The URL sits two levels down, at getResult().getFindVr().getVr_url(). Both result and findVr
     * can be null, so each step needs a check.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private FindVrBean findVr;

        public FindVrBean getFindVr() {
            return findVr;
        }

        public void setFindVr(FindVrBean findVr) {
            this.findVr = findVr;
        }

        public static class FindVrBean {

            /**
             * Kept as a string with no check that it is well formed.
             */
            private String vr_url;

            public String getVr_url() {
                return vr_url;
            }

            public void setVr_url(String vr_url) {
                this.vr_url = vr_url;
            }
        }
    }
}
