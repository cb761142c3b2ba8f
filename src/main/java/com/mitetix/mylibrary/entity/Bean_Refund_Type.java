/*
 * Answer bean for a list of refund reasons or goods states; it inherits status, msg and page from
 * BaseBean.
 */
package com.mitetix.mylibrary.entity;

import java.util.List;

/**
 * Refund reasons or goods states: {result:[{name, kind, type}]}.
 */
public class Bean_Refund_Type extends BaseBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One entry of the list: name, kind and type are kept as the server's strings, with no check
     * or conversion.
     */
    public static class ResultBean {
        private String name;
        private String kind;
        private String type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getKind() {
            return kind;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
