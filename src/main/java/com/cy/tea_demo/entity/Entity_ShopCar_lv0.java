/*
 * Level-0 header that holds a title, an order type and public delete and check flags; its children
 * are GoodsBean rows, which report type 1 and level 1 beneath this type-0 header.
 */
package com.cy.tea_demo.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Entity_ShopCar_lv0 extends AbstractExpandableItem<Bean_ShopCarList.ResultBean.GoodsBean> implements MultiItemEntity {

    public String title;
    public String orderType;
    public boolean isDelete;
    public boolean isCheck;

    public Entity_ShopCar_lv0(String title,String orderType) {
        this.title = title;
        this.orderType = orderType;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
