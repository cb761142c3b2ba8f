// Endpoint: company/getNavigate
package com.cy.tea_demo.entity;

import java.util.List;

/**
 * Navigation response for one shop. It holds the shop profile with its store locations, plus
 * shop_im_accid and an int favorites value beside it.
 */
public class Bean_Daohang extends BaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Null if the payload has no profile, so read it through a null check before reaching its
         * nested fields.
         */
        private FindNavigateBean findNavigate;
        private String shop_im_accid;
        /**
         * Kept as an int, so it reads as 0 when the response omits it.
         */
        private int favorites;

        public FindNavigateBean getFindNavigate() {
            return findNavigate;
        }

        public void setFindNavigate(FindNavigateBean findNavigate) {
            this.findNavigate = findNavigate;
        }

        public String getShop_im_accid() {
            return shop_im_accid;
        }

        public void setShop_im_accid(String shop_im_accid) {
            this.shop_im_accid = shop_im_accid;
        }

        public int getFavorites() {
            return favorites;
        }

        public void setFavorites(int favorites) {
            this.favorites = favorites;
        }

        /**
         * Shop profile. shop_credit is an int, and offline_address lists physical store entries.
         */
        public static class FindNavigateBean {

            /**
             * An int id, which reads as 0 when the payload leaves it out.
             */
            private int shop_id;
            private String shop_name;
            private String shop_logo;
            private int shop_credit;
            /**
             * Can be null or empty when the shop lists no stores. Each entry pairs an address line
             * with a single coordinate string that a map caller must split before use.
             */
            private List<OfflineAddressBean> offline_address;

            public int getShop_id() {
                return shop_id;
            }

            public void setShop_id(int shop_id) {
                this.shop_id = shop_id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getShop_logo() {
                return shop_logo;
            }

            public void setShop_logo(String shop_logo) {
                this.shop_logo = shop_logo;
            }

            public int getShop_credit() {
                return shop_credit;
            }

            public void setShop_credit(int shop_credit) {
                this.shop_credit = shop_credit;
            }

            public List<OfflineAddressBean> getOffline_address() {
                return offline_address;
            }

            public void setOffline_address(List<OfflineAddressBean> offline_address) {
                this.offline_address = offline_address;
            }

            /**
             * latitude_longitude is "lng,lat".
             */
            public static class OfflineAddressBean {

                private String live_store_address;
                /**
                 * The order is longitude first despite the field name. Splitting "120.1,30.2" on
                 * the comma gives longitude 120.1 at index 0 and latitude 30.2 at index 1.
                 * Swapping them would put a marker at the wrong place.
                 */
                private String latitude_longitude;

                public String getLive_store_address() {
                    return live_store_address;
                }

                public void setLive_store_address(String live_store_address) {
                    this.live_store_address = live_store_address;
                }

                public String getLatitude_longitude() {
                    return latitude_longitude;
                }

                public void setLatitude_longitude(String latitude_longitude) {
                    this.latitude_longitude = latitude_longitude;
                }
            }
        }
    }
}
