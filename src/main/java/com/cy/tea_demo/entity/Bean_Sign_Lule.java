// Endpoint: user/signInRule
package com.cy.tea_demo.entity;

public class Bean_Sign_Lule extends BaseBean {

    /**
     * Null until setResult runs, so check it before calling getText.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * HTML text of the sign-in rules.
     */
    public static class ResultBean {

        /**
         * Holds markup, so putting it straight into a plain text view shows the tags.
         */
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
