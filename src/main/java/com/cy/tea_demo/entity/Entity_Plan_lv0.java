/*
 * Top-level header for an expandable multi-type list; it holds title and order-type strings,
 * reports item type 0 and level 0, and takes Entity_Plan_lv1.ResultBean items as children.
 */
package com.cy.tea_demo.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Entity_Plan_lv0 extends AbstractExpandableItem<Entity_Plan_lv1.ResultBean> implements MultiItemEntity {

    public String title;
    public String orderType;

    public Entity_Plan_lv0(String title,String orderType) {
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
