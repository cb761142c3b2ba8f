// Endpoint: user/pointsDetail
package com.cy.tea_demo.entity;

import java.util.List;

public class Bean_Score_mingxi extends BaseBean {

    /**
     * Unlike Bean_Score2, the list is nested inside an object, so rows are read through
     * getResult().getList(). Both levels can be null.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Each row has a description, a time and a point amount, and all three are stored as
             * strings.
             */
            private String text;
            private String create_time;
            /**
             * A String rather than a number, so totals over rows need a parse per row first.
             */
            private String point;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getPoint() {
                return point;
            }

            public void setPoint(String point) {
                this.point = point;
            }
        }
    }
}
