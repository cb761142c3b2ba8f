// Endpoint: index/versionUpdate
package com.cy.tea_demo.entity;

public class Bean_Update extends BaseBean {

    /**
     * Null until setResult runs, so check it before comparing versions.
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
         * The version is a string, so any newer-or-older check needs the caller to parse or
         * compare it. Plain string order ranks "1.10" below "1.9".
         */
        private String an_edition;
        private String an_download;
        /**
         * An int flag. It reads 0 until set, so an unset response looks like any other 0 value.
         */
        private int is_must;

        public String getAn_edition() {
            return an_edition;
        }

        public void setAn_edition(String an_edition) {
            this.an_edition = an_edition;
        }

        public String getAn_download() {
            return an_download;
        }

        public void setAn_download(String an_download) {
            this.an_download = an_download;
        }

        public int getIs_must() {
            return is_must;
        }

        public void setIs_must(int is_must) {
            this.is_must = is_must;
        }
    }
}
