// Endpoint: user/userAddress
package com.cy.tea_demo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Wraps the address list response. result stays null if the payload carries no list, so check it
 * before iterating.
 */
public class Bean_AddressLIst extends BaseBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One saved address. Because it implements Serializable, an instance can be put into an Intent
     * or Bundle as an extra and passed between screens.
     */
    public static class ResultBean implements Serializable {

        private int id;
        private String consigner;
        private String mobile;
        private String address;
        /**
         * This is an int flag here, while the address detail response carries the same key as a
         * string, so a check written for one type does not carry over to the other.
         */
        private int is_default;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getConsigner() {
            return consigner;
        }

        public void setConsigner(String consigner) {
            this.consigner = consigner;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }
    }
}
