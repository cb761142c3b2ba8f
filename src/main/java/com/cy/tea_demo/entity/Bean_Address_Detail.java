// Endpoint: user/addressDetail
package com.cy.tea_demo.entity;

/**
 * Wraps the detail response for one address. Unlike the address list response, result is a single
 * object, not a list.
 */
public class Bean_Address_Detail extends BaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * pcd is the "province city district" text; the ids and is_default come as strings.
     */
    public static class ResultBean {

        /**
         * This class keeps no id field, so an instance alone does not say which saved address it
         * describes.
         */
        private String consigner;
        private String mobile;
        private String address;
        /**
         * pcd holds the joined text, and province, city and district hold the parts separately.
         * Setting one part through its setter does not rewrite pcd, so the two can drift apart if
         * only one side is changed.
         */
        private String pcd;
        private String province;
        private String city;
        private String district;
        /**
         * This is a string here but an int in the address list entries. Test it with a string
         * comparison such as "1".equals(value) rather than a numeric one. Calling equals on the
         * field itself throws when it is null.
         */
        private String is_default;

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

        public String getPcd() {
            return pcd;
        }

        public void setPcd(String pcd) {
            this.pcd = pcd;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }
    }
}
