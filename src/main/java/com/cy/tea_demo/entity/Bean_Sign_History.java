// Endpoint: user/signInHistory
package com.cy.tea_demo.entity;

import java.util.List;

public class Bean_Sign_History extends BaseBean {

    /**
     * A bare list with one entry per history row. Null until setResult runs.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * status is an int with no coding shown here, and it reads 0 until set. point and date are
         * strings stored as received.
         */
        private int status;
        private String point;
        private String date;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
