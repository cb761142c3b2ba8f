// Endpoints: order/logistics, order/logisticsRefund
package com.cy.tea_demo.entity;

import java.util.List;

/**
 * Logistics response shared by the order and refund tracking endpoints. It holds a list of
 * tracking steps, a short order summary and the courier details, each of which may be null.
 */
public class Bean_Ems extends BaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Kept in the order the server sends it. Nothing here sorts the steps by their date or
         * time fields.
         */
        private List<ListBean> list;
        private OrderInfoBean orderInfo;
        private LogisticsInfoBean logisticsInfo;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public OrderInfoBean getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(OrderInfoBean orderInfo) {
            this.orderInfo = orderInfo;
        }

        public LogisticsInfoBean getLogisticsInfo() {
            return logisticsInfo;
        }

        public void setLogisticsInfo(LogisticsInfoBean logisticsInfo) {
            this.logisticsInfo = logisticsInfo;
        }

        /**
         * One tracking step, holding a status label, a date, a time and the step text in
         * acceptStation.
         */
        public static class ListBean {

            private String status_str;
            private String date;
            /**
             * date and time arrive as separate strings and are not parsed here. Ordering, joining
             * or formatting them is left to whatever reads them.
             */
            private String time;
            private String acceptStation;

            public String getStatus_str() {
                return status_str;
            }

            public void setStatus_str(String status_str) {
                this.status_str = status_str;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getAcceptStation() {
                return acceptStation;
            }

            public void setAcceptStation(String acceptStation) {
                this.acceptStation = acceptStation;
            }
        }

        /**
         * Order summary for the tracking view. It holds a status name and one goods picture
         * string, not a list of pictures.
         */
        public static class OrderInfoBean {

            private String status_name;
            private String goods_picture_str;

            public String getStatus_name() {
                return status_name;
            }

            public void setStatus_name(String status_name) {
                this.status_name = status_name;
            }

            public String getGoods_picture_str() {
                return goods_picture_str;
            }

            public void setGoods_picture_str(String goods_picture_str) {
                this.goods_picture_str = goods_picture_str;
            }
        }

        /**
         * Courier company and tracking number. Because express_no is a string, a number with
         * leading zeros keeps them and a long one cannot overflow.
         */
        public static class LogisticsInfoBean {

            private String express_company;
            private String express_no;

            public String getExpress_company() {
                return express_company;
            }

            public void setExpress_company(String express_company) {
                this.express_company = express_company;
            }

            public String getExpress_no() {
                return express_no;
            }

            public void setExpress_no(String express_no) {
                this.express_no = express_no;
            }
        }
    }
}
