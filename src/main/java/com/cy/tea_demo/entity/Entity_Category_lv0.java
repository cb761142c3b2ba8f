// Built by Fragment_Bazaar from mall/category
package com.cy.tea_demo.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Top-level category row (type 0, level 0) whose expandable children are its second-level categories.
 */
public class Entity_Category_lv0 extends AbstractExpandableItem<Bean_Category.ResultBean.Category2Bean> implements MultiItemEntity {

    public String title;
    public int id;

    public Entity_Category_lv0(String title, int id) {
        this.title = title;
        this.id = id;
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
