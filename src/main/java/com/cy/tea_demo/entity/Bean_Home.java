// Endpoint: index/index (Url_Final.index.home)
package com.cy.tea_demo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Home page payload with one ResultBean under result, which is null until setResult is called.
 */
public class Bean_Home extends BaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Each list is null until set, and its getter returns the stored reference, so a caller
         * that edits the list edits this bean.
         */
        private List<Bean_Menu> menus;
        /**
         * market holds Bean_Market blocks whose show_type drives their layout; each block's
         * dataList items extend Bean_Menu, the same type that menus holds.
         */
        private List<Bean_Market> market;
        private List<AdvBean> adv;
        private List<VrsBean> vrs;
        /**
         * goods reuses Bean_Goods_Recommend, the base that the goods list items extend, so one
         * item binding can serve both.
         */
        private List<Bean_Goods_Recommend> goods;
        private List<ShopRecommendBean> shopRecommend;
        private List<Bean_Daily> daily;

        public List<Bean_Menu> getMenus() {
            return menus;
        }

        public void setMenus(List<Bean_Menu> menus) {
            this.menus = menus;
        }

        public List<Bean_Market> getMarket() {
            return market;
        }

        public void setMarket(List<Bean_Market> market) {
            this.market = market;
        }

        public List<AdvBean> getAdv() {
            return adv;
        }

        public void setAdv(List<AdvBean> adv) {
            this.adv = adv;
        }

        public List<VrsBean> getVrs() {
            return vrs;
        }

        public void setVrs(List<VrsBean> vrs) {
            this.vrs = vrs;
        }

        public List<Bean_Goods_Recommend> getGoods() {
            return goods;
        }

        public void setGoods(List<Bean_Goods_Recommend> goods) {
            this.goods = goods;
        }

        public List<ShopRecommendBean> getShopRecommend() {
            return shopRecommend;
        }

        public void setShopRecommend(List<ShopRecommendBean> shopRecommend) {
            this.shopRecommend = shopRecommend;
        }

        public List<Bean_Daily> getDaily() {
            return daily;
        }

        public void setDaily(List<Bean_Daily> daily) {
            this.daily = daily;
        }

        /**
         * One banner; Bean_Home_Adv.AdvListBean extends this class, so adding, removing or
         * retyping a field here changes that bean as well.
         */
        public static class AdvBean {

            private int adv_id;
            private String adv_image;
            /**
             * kind is an int with no meaning fixed in this class; goods_id, shop_id, adv_url and
             * link_value are all stored, and which one is used is left to the caller.
             */
            private int kind;
            private String adv_url;
            /**
             * goods_id and shop_id are ints, so a missing id reads as 0 and cannot be told apart
             * from a real 0.
             */
            private int goods_id;
            private int shop_id;
            private String link_value;

            public int getAdv_id() {
                return adv_id;
            }

            public void setAdv_id(int adv_id) {
                this.adv_id = adv_id;
            }

            public String getAdv_image() {
                return adv_image;
            }

            public void setAdv_image(String adv_image) {
                this.adv_image = adv_image;
            }

            public int getKind() {
                return kind;
            }

            public void setKind(int kind) {
                this.kind = kind;
            }

            public String getAdv_url() {
                return adv_url;
            }

            public void setAdv_url(String adv_url) {
                this.adv_url = adv_url;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public int getShop_id() {
                return shop_id;
            }

            public void setShop_id(int shop_id) {
                this.shop_id = shop_id;
            }

            public String getLink_value() {
                return link_value;
            }

            public void setLink_value(String link_value) {
                this.link_value = link_value;
            }
        }

        /**
         * A VR entry: vr_img plus the int shop_id it belongs to, which reads 0 when absent.
         */
        public static class VrsBean {

            private String vr_img;
            private int shop_id;

            public String getVr_img() {
                return vr_img;
            }

            public void setVr_img(String vr_img) {
                this.vr_img = vr_img;
            }

            public int getShop_id() {
                return shop_id;
            }

            public void setShop_id(int shop_id) {
                this.shop_id = shop_id;
            }
        }

        /**
         * Shop summary; shop_score is the number of "A"s of the rating.
         */
        public static class ShopRecommendBean implements Serializable {

            /**
             * Within ResultBean only this nested bean is Serializable. Its fields are primitives
             * and Strings, so it serializes on its own, and shop_id is an int here but a String in
             * the goods detail's FindGoodsBean.
             */
            private int shop_id;
            private String shop_name;
            private String shop_description;
            private String shop_logo;
            /**
             * shop_score is stored as sent and not computed here, so a value of 3 stands for a
             * rating of "AAA".
             */
            private int shop_score;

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

            public String getShop_description() {
                return shop_description;
            }

            public void setShop_description(String shop_description) {
                this.shop_description = shop_description;
            }

            public String getShop_logo() {
                return shop_logo;
            }

            public void setShop_logo(String shop_logo) {
                this.shop_logo = shop_logo;
            }

            public int getShop_score() {
                return shop_score;
            }

            public void setShop_score(int shop_score) {
                this.shop_score = shop_score;
            }
        }
    }
}
