// Endpoint: mall/goodsDetail
package com.cy.tea_demo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Goods-detail payload with one ResultBean under result, which is null until setResult is called.
 */
public class Bean_GoodsDetail extends BaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * The goods itself; shop_accid and favorites sit beside it in ResultBean rather than
         * inside FindGoodsBean.
         */
        private FindGoodsBean findGoods;
        /**
         * shop_accid is a String kept apart from FindGoodsBean.shop_id and is not derived from it
         * here.
         */
        private String shop_accid;
        /**
         * An int, so an absent value reads as 0; nothing in this class computes it.
         */
        private int favorites;

        public FindGoodsBean getFindGoods() {
            return findGoods;
        }

        public void setFindGoods(FindGoodsBean findGoods) {
            this.findGoods = findGoods;
        }

        public String getShop_accid() {
            return shop_accid;
        }

        public void setShop_accid(String shop_accid) {
            this.shop_accid = shop_accid;
        }

        public int getFavorites() {
            return favorites;
        }

        public void setFavorites(int favorites) {
            this.favorites = favorites;
        }

        /**
         * money_least lists the coupons; sample_spec and sample_sku are the specs and SKUs of the sample (试喝).
         */
        public static class FindGoodsBean {

            /**
             * goods_id is an int here and in Bean_Goods_Recommend, so the same id passes between
             * list and detail without conversion.
             */
            private int goods_id;
            private String goods_name;
            /**
             * picture is a single image string, while pictures holds a list of img/video entries;
             * the two are stored independently and nothing keeps them in step.
             */
            private String picture;
            private String video;
            private List<PicturesBean> pictures;
            /**
             * promotion_price is a double here but a String in Bean_Goods_Recommend, and
             * market_price below is also a String, so arithmetic with market_price needs parsing
             * first.
             */
            private double promotion_price;
            private String market_price;
            /**
             * point_exchange is an int that reads 0 when absent.
             */
            private int point_exchange;
            /**
             * shipping_fee is a double, so totals built from it and promotion_price stay in
             * floating point; adding 0.1 and 0.2 as doubles gives 0.30000000000000004, so a
             * displayed total needs rounding.
             */
            private double shipping_fee;
            /**
             * stock is a String and kucun an int; both are stored as sent and nothing here keeps
             * them equal.
             */
            private String stock;
            private int kucun;
            /**
             * is_stock_visible is stored as an int and not read anywhere in this class; the caller
             * decides what its values mean.
             */
            private int is_stock_visible;
            /**
             * real_sales is an int, 0 when absent.
             */
            private int real_sales;
            /**
             * from, url and param_url are plain strings, not parsed or checked here.
             */
            private String from;
            private String url;
            private String param_url;
            private int label_status;
            /**
             * shop_id is a String here but an int in Bean_Home's shop and banner beans, so
             * comparing ids across them needs a conversion.
             */
            private String shop_id;
            private String shop_name;
            private String shop_logo;
            /**
             * Each CouponBean also has a field named money_least, a String, so the same name means
             * a list at this level and a string one level down.
             */
            private List<CouponBean> money_least;
            /**
             * spec_list and sku_list belong to the normal goods, while sample_spec and sample_sku
             * reuse the same two types for the sample, so code that picks a SKU can run on either
             * pair.
             */
            private List<SpecListBean> spec_list;
            private List<SkuListBean> sku_list;
            private List<SpecListBean> sample_spec;
            private List<SkuListBean> sample_sku;

            public int getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            /**
             * Returns the stored list itself, so a caller's changes show in this bean; every list
             * getter in this file works the same way.
             */
            public List<PicturesBean> getPictures() {
                return pictures;
            }

            public void setPictures(List<PicturesBean> pictures) {
                this.pictures = pictures;
            }

            public double getPromotion_price() {
                return promotion_price;
            }

            public void setPromotion_price(double promotion_price) {
                this.promotion_price = promotion_price;
            }

            public String getMarket_price() {
                return market_price;
            }

            public void setMarket_price(String market_price) {
                this.market_price = market_price;
            }

            public int getPoint_exchange() {
                return point_exchange;
            }

            public void setPoint_exchange(int point_exchange) {
                this.point_exchange = point_exchange;
            }

            public double getShipping_fee() {
                return shipping_fee;
            }

            public void setShipping_fee(double shipping_fee) {
                this.shipping_fee = shipping_fee;
            }

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            public int getKucun() {
                return kucun;
            }

            public void setKucun(int kucun) {
                this.kucun = kucun;
            }

            public int getIs_stock_visible() {
                return is_stock_visible;
            }

            public void setIs_stock_visible(int is_stock_visible) {
                this.is_stock_visible = is_stock_visible;
            }

            public int getReal_sales() {
                return real_sales;
            }

            public void setReal_sales(int real_sales) {
                this.real_sales = real_sales;
            }

            public String getFrom() {
                return from;
            }

            public void setFrom(String from) {
                this.from = from;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getParam_url() {
                return param_url;
            }

            public void setParam_url(String param_url) {
                this.param_url = param_url;
            }

            public int getLabel_status() {
                return label_status;
            }

            public void setLabel_status(int label_status) {
                this.label_status = label_status;
            }

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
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

            public List<CouponBean> getMoney_least() {
                return money_least;
            }

            public void setMoney_least(List<CouponBean> money_least) {
                this.money_least = money_least;
            }

            public List<SpecListBean> getSpec_list() {
                return spec_list;
            }

            public void setSpec_list(List<SpecListBean> spec_list) {
                this.spec_list = spec_list;
            }

            public List<SkuListBean> getSku_list() {
                return sku_list;
            }

            public void setSku_list(List<SkuListBean> sku_list) {
                this.sku_list = sku_list;
            }

            public List<SpecListBean> getSample_spec() {
                return sample_spec;
            }

            public void setSample_spec(List<SpecListBean> sample_spec) {
                this.sample_spec = sample_spec;
            }

            public List<SkuListBean> getSample_sku() {
                return sample_sku;
            }

            public void setSample_sku(List<SkuListBean> sample_sku) {
                this.sample_sku = sample_sku;
            }

            /**
             * One media entry; img and video are separate strings and either reads null when
             * absent.
             */
            public static class PicturesBean {

                private String img;
                private String video;

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getVideo() {
                    return video;
                }

                public void setVideo(String video) {
                    this.video = video;
                }
            }

            /**
             * Only stores coupon data. coupon_type_id and receive are ints that read 0 when
             * absent, while money1 and money_least stay Strings, so any numeric comparison must
             * parse them.
             */
            public static class CouponBean {

                private int coupon_type_id;
                private String money1;
                private String money_least;
                private int receive;

                public int getCoupon_type_id() {
                    return coupon_type_id;
                }

                public void setCoupon_type_id(int coupon_type_id) {
                    this.coupon_type_id = coupon_type_id;
                }

                public String getMoney1() {
                    return money1;
                }

                public void setMoney1(String money1) {
                    this.money1 = money1;
                }

                public String getMoney_least() {
                    return money_least;
                }

                public void setMoney_least(String money_least) {
                    this.money_least = money_least;
                }

                public int getReceive() {
                    return receive;
                }

                public void setReceive(int receive) {
                    this.receive = receive;
                }
            }

            /**
             * One spec dimension: spec_name labels it and value lists its choices, null until set.
             */
            public static class SpecListBean {

                private String spec_name;
                private List<ValueBean> value;

                public String getSpec_name() {
                    return spec_name;
                }

                public void setSpec_name(String spec_name) {
                    this.spec_name = spec_name;
                }

                public List<ValueBean> getValue() {
                    return value;
                }

                public void setValue(List<ValueBean> value) {
                    this.value = value;
                }

                /**
                 * A choice within a spec; a ValueBean with spec_id 3 and spec_value_id 12
                 * corresponds to the pair "3:12" in SkuListBean's attr_value_items_format, so a
                 * chosen combination can be matched to a SKU by building these pairs.
                 */
                public static class ValueBean {

                    private int spec_id;
                    private int spec_value_id;
                    private String spec_value_name;
                    /**
                     * spec_value_data_src is stored as given; this class neither loads nor checks
                     * it.
                     */
                    private String spec_value_data_src;

                    public int getSpec_id() {
                        return spec_id;
                    }

                    public void setSpec_id(int spec_id) {
                        this.spec_id = spec_id;
                    }

                    public int getSpec_value_id() {
                        return spec_value_id;
                    }

                    public void setSpec_value_id(int spec_value_id) {
                        this.spec_value_id = spec_value_id;
                    }

                    public String getSpec_value_name() {
                        return spec_value_name;
                    }

                    public void setSpec_value_name(String spec_value_name) {
                        this.spec_value_name = spec_value_name;
                    }

                    public String getSpec_value_data_src() {
                        return spec_value_data_src;
                    }

                    public void setSpec_value_data_src(String spec_value_data_src) {
                        this.spec_value_data_src = spec_value_data_src;
                    }
                }
            }

            /**
             * attr_value_items_format holds the "spec_id:spec_value_id" pairs of the SKU.
             */
            public static class SkuListBean implements Serializable {

                /**
                 * SkuListBean is Serializable and holds only primitives and Strings. As a static
                 * nested class it keeps no reference to FindGoodsBean, which is not Serializable,
                 * so an instance serializes on its own.
                 */
                private int sku_id;
                private String attr_value_items_format;
                /**
                 * price and promote_price are doubles kept side by side; nothing here chooses
                 * between them, so the caller decides which one applies.
                 */
                private double price;
                private double promote_price;
                /**
                 * stock is a String, as in FindGoodsBean, so a per-SKU quantity check needs
                 * parsing.
                 */
                private String stock;

                public int getSku_id() {
                    return sku_id;
                }

                public void setSku_id(int sku_id) {
                    this.sku_id = sku_id;
                }

                public String getAttr_value_items_format() {
                    return attr_value_items_format;
                }

                public void setAttr_value_items_format(String attr_value_items_format) {
                    this.attr_value_items_format = attr_value_items_format;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public double getPromote_price() {
                    return promote_price;
                }

                public void setPromote_price(double promote_price) {
                    this.promote_price = promote_price;
                }

                public String getStock() {
                    return stock;
                }

                public void setStock(String stock) {
                    this.stock = stock;
                }
            }
        }
    }
}
