// Endpoint: index/index (market)
package com.cy.tea_demo.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The show type (0..13) picks the block layout.
 */
public class Bean_Market implements MultiItemEntity {

    /**
     * An int, so a block without show_type reads as 0 and gets the type-0 layout.
     */
    private int show_type;
    private List<Bean_Market_Item> dataList;

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public List<Bean_Market_Item> getDataList() {
        return dataList;
    }

    public void setDataList(List<Bean_Market_Item> dataList) {
        this.dataList = dataList;
    }

    /**
     * Multi-item adapters from this library read getItemType to choose a view type, so returning
     * show_type makes the server value select the layout directly.
     */
    @Override
    public int getItemType() {
        return show_type;
    }
}
