/*
 * Renders a three-level category tree for goods filtering and keeps one chosen category id in
 * mCurId. Each view type casts its item to the matching bean class, draws the name, and highlights
 * the row whose id equals mCurId with a visible background and the title color. A click on any
 * level stores that id, redraws every row so the highlight moves, and passes the id and name to
 * the fragment's changeTitle. setmCurId moves the highlight from outside without calling
 * changeTitle.
 */
package com.cy.tea_demo.m2_bazaar.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Category;
import com.cy.tea_demo.m2_bazaar.Fragment_Bazzar_GoodsList;

import java.util.List;

/**
 * 商品筛选界面的 Adapter
 */

public class Adapter_Goods_Filter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;
    /**
     * Starts at 0, so until a click or a setmCurId call only a row with id 0 is highlighted. One
     * id is shared by all three levels, so rows at different levels with equal ids are highlighted
     * together.
     */
    private int mCurId = 0;//记录当前分类
    private Fragment_Bazzar_GoodsList mFragment;

    public Adapter_Goods_Filter(List<MultiItemEntity> data,Fragment_Bazzar_GoodsList fragment) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_filter_0);
        addItemType(TYPE_LEVEL_1, R.layout.item_filter_1);
        addItemType(TYPE_LEVEL_2, R.layout.item_filter_2);
        mFragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        // Each item's view type must match its bean class, because every case casts without a
        // check. A view type outside the three cases binds nothing here.
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                Bean_Category.ResultBean bean = (Bean_Category.ResultBean) item;
                holder.setText(R.id.lv0_title, bean.getName());
                holder.setVisible(R.id.lv0_bg, mCurId == bean.getId() ? true : false);
                holder.itemView.setOnClickListener(v -> {
                    mCurId = bean.getId();//记录当前点击的分类id -- 用于筛选
                    // All rows are redrawn, not just this one, because the previously highlighted
                    // row may sit at any level.
                    notifyDataSetChanged();
                    mFragment.changeTitle(mCurId,bean.getName());
                });
                holder.setTextColor(R.id.lv0_title, ContextCompat.getColor(mContext,mCurId == bean.getId() ? R.color.title_color : R.color.light_black));
                break;
            case TYPE_LEVEL_1:
                Bean_Category.ResultBean.Category2Bean bean2 = (Bean_Category.ResultBean.Category2Bean) item;
                holder.setText(R.id.lv1_title, bean2.getName());
                holder.itemView.setOnClickListener(v -> {
                    mCurId = bean2.getId();//记录当前点击的分类id -- 用于筛选
                    notifyDataSetChanged();
                    mFragment.changeTitle(mCurId,bean2.getName());
                });
                holder.setVisible(R.id.lv1_bg,mCurId == bean2.getId() ? true : false);
                holder.setTextColor(R.id.lv1_title, ContextCompat.getColor(mContext,mCurId == bean2.getId() ? R.color.title_color : R.color.light_black));
                break;
            case TYPE_LEVEL_2:
                Bean_Category.ResultBean.Category2Bean.Category3Bean bean3 = (Bean_Category.ResultBean.Category2Bean.Category3Bean) item;
                holder.setText(R.id.lv2_title, bean3.getName());
                holder.itemView.setOnClickListener(v -> {
                    mCurId = bean3.getId();//记录当前点击的分类id -- 用于筛选
                    notifyDataSetChanged();
                    mFragment.changeTitle(mCurId,bean3.getName());
                });
                holder.setVisible(R.id.lv2_bg,mCurId == bean3.getId() ? true : false);
                holder.setTextColor(R.id.lv2_title, ContextCompat.getColor(mContext,mCurId == bean3.getId() ? R.color.title_color : R.color.light_black));
                break;
        }
    }
    /**
     * Takes a category id, and redraws every row so the highlight follows it.
     */
    public void setmCurId(int categoryId) {
        mCurId = categoryId;
        notifyDataSetChanged();
    }
}
