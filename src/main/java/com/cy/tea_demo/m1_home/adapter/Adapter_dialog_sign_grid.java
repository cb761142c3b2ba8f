/*
 * Binds sign-in history entries to grid cells, each cell showing an entry's points and date.
 */
package com.cy.tea_demo.m1_home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Sign_History;

import java.util.List;

public class Adapter_dialog_sign_grid extends BaseQuickAdapter<Bean_Sign_History.ResultBean, BaseViewHolder> {
    public Adapter_dialog_sign_grid(@Nullable List<Bean_Sign_History.ResultBean> data) {
        super(R.layout.item_sign_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bean_Sign_History.ResultBean item) {
        helper.setText(R.id.tv_item_sign_grid1, item.getPoint());
        helper.setText(R.id.tv_item_sign_grid2, item.getDate());

        // Only status 1 marks both labels selected; any other status clears the state, so a
        // recycled cell does not keep an earlier entry's look.
        helper.getView(R.id.tv_item_sign_grid1).setSelected(item.getStatus() == 1);
        helper.getView(R.id.tv_item_sign_grid2).setSelected(item.getStatus() == 1);
    }
}
