// Endpoint: user/login
package com.cy.tea_demo.entity;

/**
 * Login payload with one ResultBean under result, which is null until setResult is called.
 */
public class Bean_Login extends BaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * All four values are Strings stored as sent, and each reads null when absent; none is
         * checked or derived here, so a single login response supplies both the token and the
         * im_accid/im_token pair together.
         */
        private String token;
        private String mobile;
        private String im_accid;
        private String im_token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getIm_accid() {
            return im_accid;
        }

        public void setIm_accid(String im_accid) {
            this.im_accid = im_accid;
        }

        public String getIm_token() {
            return im_token;
        }

        public void setIm_token(String im_token) {
            this.im_token = im_token;
        }
    }
}
