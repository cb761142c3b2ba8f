// Built by the app from mall/goodsDetail (findGoods) or company/getNavigate (findNavigate), with the miniCode URL.
package com.cy.tea_demo.entity;

/**
 * What the share poster and the mini-program share show: type 0 is a goods (big price), type 1 a
 * shop (credit icon and level).
 */
public class ShareData {

    private String picture;
    private String url;
    private int type;
    private String price;
    private String title;
    private String page;

    public ShareData(Bean_GoodsDetail.ResultBean.FindGoodsBean goods, String codeUrl) {
        type = 0;
        picture = goods.getPicture();
        title = goods.getGoods_name();
        price = "¥" + goods.getPromotion_price();
        url = codeUrl;
        page = "pages/goodsdetail/goodsdetail?isShare=1&goodsId=" + goods.getGoods_id();
    }

    public ShareData(Bean_Daohang.ResultBean.FindNavigateBean shop, String codeUrl) {
        type = 1;
        picture = shop.getShop_logo();
        title = shop.getShop_name();
        StringBuilder level = new StringBuilder();
        for (int i = 0; i < shop.getShop_credit(); i++) {
            level.append("A");
        }
        price = level + "级";
        url = codeUrl;
        page = "pages/companyhome/companyhome?isShare=1&shopId=" + shop.getShop_id();
    }

    public String getPicture() {
        return picture;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getPage() {
        return page;
    }
}
