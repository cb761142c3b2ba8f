// Endpoint: user/pointRule
package com.cy.tea_demo.entity;

public class Bean_PointBB extends BaseBean {

    /**
     * Null until setResult runs, so callers reading the rule should check it before calling
     * getPointRule.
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
         * The rule text is kept as received, with no parsing or formatting.
         */
        private String pointRule;

        public String getPointRule() {
            return pointRule;
        }

        public void setPointRule(String pointRule) {
            this.pointRule = pointRule;
        }
    }
}
