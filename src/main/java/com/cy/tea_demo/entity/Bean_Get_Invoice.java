// Endpoint: order/getInvoice
package com.cy.tea_demo.entity;

/**
 * Saved invoice details, split into a company record and a personal record that share one field
 * layout.
 */
public class Bean_Get_Invoice extends BaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Either record may be null.
     */
    public static class ResultBean {

        /**
         * Check company and person separately for null before reading them. Because PersonBean
         * extends CompanyBean, code written against CompanyBean accepts either record.
         */
        private CompanyBean company;
        private PersonBean person;

        public CompanyBean getCompany() {
            return company;
        }

        public void setCompany(CompanyBean company) {
            this.company = company;
        }

        public PersonBean getPerson() {
            return person;
        }

        public void setPerson(PersonBean person) {
            this.person = person;
        }

        public static class CompanyBean {

            /**
             * Each record carries its own int flag, so the company and personal records can differ
             * in whether they are the default.
             */
            private int is_default;
            private String email;
            private String invoice_title;
            private String invoice_content;
            /**
             * A string, so leading zeros and letters in the number survive.
             */
            private String tax_num;
            private String receipt_name;
            private String phone;
            /**
             * location is a free text string, while province, city and district below are ints.
             * Setting one side does not update the other.
             */
            private String location;
            private String address;
            /**
             * Kept as ints, unlike the string province, city and district of the address detail
             * response. Each reads as 0 when the payload omits it.
             */
            private int province;
            private int city;
            private int district;

            public int getIs_default() {
                return is_default;
            }

            public void setIs_default(int is_default) {
                this.is_default = is_default;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getInvoice_title() {
                return invoice_title;
            }

            public void setInvoice_title(String invoice_title) {
                this.invoice_title = invoice_title;
            }

            public String getInvoice_content() {
                return invoice_content;
            }

            public void setInvoice_content(String invoice_content) {
                this.invoice_content = invoice_content;
            }

            public String getTax_num() {
                return tax_num;
            }

            public void setTax_num(String tax_num) {
                this.tax_num = tax_num;
            }

            public String getReceipt_name() {
                return receipt_name;
            }

            public void setReceipt_name(String receipt_name) {
                this.receipt_name = receipt_name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getProvince() {
                return province;
            }

            public void setProvince(int province) {
                this.province = province;
            }

            public int getCity() {
                return city;
            }

            public void setCity(int city) {
                this.city = city;
            }

            public int getDistrict() {
                return district;
            }

            public void setDistrict(int district) {
                this.district = district;
            }
        }

        /**
         * Declares nothing of its own, so a personal record holds every company field, tax_num
         * included. Any field the payload leaves out stays null or 0.
         */
        public static class PersonBean extends CompanyBean {
        }
    }
}
