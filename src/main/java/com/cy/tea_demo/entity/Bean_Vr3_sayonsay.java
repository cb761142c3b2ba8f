// Endpoint: company/says
package com.cy.tea_demo.entity;

import java.util.List;

public class Bean_Vr3_sayonsay extends BaseBean {

    /**
     * Null until setResult runs. The list is reached through getResult().getSelectSays(), and that
     * list can be null too.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<SelectSaysBean> selectSays;

        public List<SelectSaysBean> getSelectSays() {
            return selectSays;
        }

        public void setSelectSays(List<SelectSaysBean> selectSays) {
            this.selectSays = selectSays;
        }

        public static class SelectSaysBean {

            /**
             * The id is an int that reads 0 until set, so an entry without an id looks like id 0.
             */
            private int id;
            /**
             * The text of one entry, stored as received.
             */
            private String content;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
