// Endpoint: index/index (menus)
package com.cy.tea_demo.entity;

/**
 * A link tile: Bean_Market_Item and Bean_Daily are the same shape.
 */
public class Bean_Menu {

    /**
     * Bean_Market_Item extends this class without additions, so changing a field here changes both
     * menus and market items.
     */
    private String img;
    private String title;
    /**
     * link_type is an int that reads 0 when absent, and link_value is a String; this class
     * interprets neither.
     */
    private int link_type;
    private String link_value;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLink_type() {
        return link_type;
    }

    public void setLink_type(int link_type) {
        this.link_type = link_type;
    }

    public String getLink_value() {
        return link_value;
    }

    public void setLink_value(String link_value) {
        this.link_value = link_value;
    }
}
