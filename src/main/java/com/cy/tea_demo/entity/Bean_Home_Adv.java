// Endpoint: index/getActiveAdv
package com.cy.tea_demo.entity;

import java.util.List;

/**
 * Active-ad payload with one ResultBean under result, which is null until setResult is called.
 */
public class Bean_Home_Adv extends BaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * is_show is an int, so an absent value reads as 0; advList is stored whatever is_show
         * holds.
         */
        private int is_show;
        private List<AdvListBean> advList;

        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public List<AdvListBean> getAdvList() {
            return advList;
        }

        public void setAdvList(List<AdvListBean> advList) {
            this.advList = advList;
        }

        /**
         * Inherits every AdvBean field, including adv_url, and adds a separate url; the two are
         * not linked, so both may be set at once.
         */
        public static class AdvListBean extends Bean_Home.ResultBean.AdvBean {

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
