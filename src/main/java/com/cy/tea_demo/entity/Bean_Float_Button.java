// Endpoint: Url_Final_V2.mall_v2.goodsFloatButton
package com.cy.tea_demo.entity;

/**
 * Single floating-button response holding an image plus a link type and link value, all as
 * strings.
 */
public class Bean_Float_Button extends BaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Both link fields stay strings and are not checked here, so a caller must cope with
         * values it does not recognise or that are null.
         */
        private String link_type;
        private String link_value;
        private String pic;

        public String getLink_type() {
            return link_type;
        }

        public void setLink_type(String link_type) {
            this.link_type = link_type;
        }

        public String getLink_value() {
            return link_value;
        }

        public void setLink_value(String link_value) {
            this.link_value = link_value;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        /** The button image. */
        public String formatPic() {
            // Returns pic unchanged, so it gives the same result as getPic, null included.
            return pic;
        }
    }
}
