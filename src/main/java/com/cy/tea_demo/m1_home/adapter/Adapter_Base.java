/*
 * Object adapter started with null data, which BaseQuickAdapter treats as empty; its convert binds
 * nothing.
 */
package com.cy.tea_demo.m1_home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class Adapter_Base extends BaseQuickAdapter<Object,BaseViewHolder> {

    public Adapter_Base() {
        super(null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

    }
}
