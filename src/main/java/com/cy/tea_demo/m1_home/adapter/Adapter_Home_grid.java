/*
 * Shows menu entries as icon-and-title cells, and hands a tap to Fragment_Home.navigate with the
 * entry's link type and value.
 */
package com.cy.tea_demo.m1_home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Menu;
import com.cy.tea_demo.m1_home.Fragment_Home;
import com.mitetix.mylibrary.util.image.ImageUtil;

import java.util.List;

public class Adapter_Home_grid extends BaseQuickAdapter<Bean_Menu, BaseViewHolder> {

    /**
     * May be null; taps on cells are then ignored, because the click handler checks it before
     * navigating.
     */
    private Fragment_Home mFragment;


    public Adapter_Home_grid(@Nullable List<Bean_Menu> data, Fragment_Home fragment) {
        super(R.layout.item_home_grid, data);
        this.mFragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder holder, Bean_Menu bean) {
        ImageUtil.loadImage(bean.getImg(), holder.getView(R.id.iv_item_home_grid), false, false);
        holder.setText(R.id.tv_item_home_grid, bean.getTitle());
        // Set anew on each bind, so a recycled cell navigates with its current entry's link.
        holder.itemView.setOnClickListener(v -> {
            if (mFragment != null)
                mFragment.navigate(bean.getLink_type(), bean.getLink_value());
        });
    }

}
