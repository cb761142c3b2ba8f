/*
 * Drives a two-level category list: first-level headers expand or collapse on tap, and
 * second-level rows select a category. mFromHomeId holds the selected second-level id; binding or
 * tapping that row pushes its third-level list to the host fragment, and a tap also sends its link
 * and image. setClick lets the caller collapse everything and open one header by id.
 */
package com.cy.tea_demo.m2_bazaar.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Category;
import com.cy.tea_demo.entity.Entity_Category_lv0;
import com.cy.tea_demo.m2_bazaar.Fragment_Bazaar;

import java.util.List;

/**
 * 描述： 左侧分类列表
 */

public class Adapter_Bazaar_Left extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * View type values; they must match what the list items report as their type so that the right
     * layout is used.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    private int mFromHomeId = 0;
    private int mFromFatherId = 0;
    /**
     * True until the first second-level row is bound; that row then becomes the selection.
     */
    private boolean mIsFist = true;

    private Fragment_Bazaar mFragment;

    public Adapter_Bazaar_Left(List<MultiItemEntity> data, Fragment_Bazaar bazaar) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_bazaar_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_bazaar_lv1);
        mFragment = bazaar;
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                Entity_Category_lv0 lv0 = (Entity_Category_lv0) item;
                holder.setText(R.id.lv0_title, lv0.title)
                        .setImageResource(R.id.lv0_iv, lv0.isExpanded() ? R.drawable.csj_up : R.drawable.csj_down);

                holder.itemView.setOnClickListener(v -> {
                    // Uses the adapter position so that expanding or collapsing targets this
                    // header's current place in the list.
                    int pos = holder.getAdapterPosition();
                    if (lv0.isExpanded()) {
                        collapse(pos);
                    } else {
                        expand(pos);
                    }
                });
                break;
            case TYPE_LEVEL_1:
                Bean_Category.ResultBean.Category2Bean lv1 = (Bean_Category.ResultBean.Category2Bean) item;
                holder.setText(R.id.lv1_title, lv1.getName());

                if (mIsFist) {//第一次进来
                    mIsFist = false;
                    mFromHomeId = lv1.getId();
                }
                // Each rebind of the selected row sends its third-level list to the fragment
                // again.
                if (mFromHomeId == lv1.getId()) {
                    mFragment.changeRightData(lv1.getCategory3());
                }

                holder.getView(R.id.lv1_title).setOnClickListener(v -> {
                    // After storing the new id, a full refresh recolors every second-level row, so
                    // only the selected one uses the title color.
                    mFromHomeId = lv1.getId();
                    notifyDataSetChanged();

                    mFragment.changeRightData(lv1.getCategory3());
                    mFragment.setRightUrl(lv1.getUrl(), lv1.getImage());
                });

                holder.setTextColor(R.id.lv1_title, ContextCompat.getColor(mContext, mFromHomeId == lv1.getId() ? R.color.title_color : R.color.black));
                break;
        }
    }


    public void setClick(int fatherId) {
        mFromFatherId = fatherId;

        // Walks from last to first in adapter positions (headers included), so collapsing a group
        // does not shift the rows not yet visited.
        for (int i = mData.size() - 1 + getHeaderLayoutCount(); i >= getHeaderLayoutCount(); i--) {
            collapse(i, false, false);
        }

        notifyDataSetChanged();

        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i) instanceof Entity_Category_lv0) {
                Entity_Category_lv0 it = (Entity_Category_lv0) mData.get(i);
                // Takes the first header whose id matches. If it has children, the first child
                // becomes the selection and its link and image go to the fragment; the header is
                // then expanded with animation.
                if (it.id == mFromFatherId) {
                    if (it.getSubItems() != null && it.getSubItems().size() > 0) {

                        mFromHomeId = it.getSubItem(0).getId();
                        mFragment.setRightUrl(it.getSubItem(0).getUrl(), it.getSubItem(0).getImage());
                    }
                    expand(i, true, true);
                    break;
                }
            }
        }
    }

}
