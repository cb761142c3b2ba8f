/*
 * Lays out the values of one spec as a grid in which one clicked value is highlighted and reported
 * to an onGoods_DialogListener, together with the id given at construction. The click handler
 * stores the position in mPosition and redraws every row, and convert compares each row's position
 * with it to pick the colors.
 */
package com.cy.tea_demo.m2_bazaar.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_GoodsDetail;

import java.util.List;

public class Adapter_GOODS_Dialog2_grid extends BaseQuickAdapter<Bean_GoodsDetail.ResultBean.FindGoodsBean.SpecListBean.ValueBean, BaseViewHolder> {
    int id = 0;
    /**
     * -1 matches no layout position, so no row is highlighted until the first click.
     */
    int mPosition = -1;//记录点击的位置
    onGoods_DialogListener onGoods_dialogListener;
    public Adapter_GOODS_Dialog2_grid(@Nullable List<Bean_GoodsDetail.ResultBean.FindGoodsBean.SpecListBean.ValueBean> data,int id,onGoods_DialogListener onGoods_dialogListener) {
        super(R.layout.item_gooods_dialog2, data);
        this.id = id;
        this.onGoods_dialogListener = onGoods_dialogListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, Bean_GoodsDetail.ResultBean.FindGoodsBean.SpecListBean.ValueBean info) {
        holder.setText(R.id.tv_item_goods_dialog2,info.getSpec_value_name());
        // Every row is set selected, so the highlight itself is carried only by the text color and
        // background below.
        holder.getView(R.id.tv_item_goods_dialog2).setSelected(true);
        boolean isSelected = mPosition == holder.getLayoutPosition() ? true : false;
        holder.setTextColor(R.id.tv_item_goods_dialog2, ContextCompat.getColor(mContext,isSelected ? R.color.white : R.color.textcolor_black));
        holder.setBackgroundRes(R.id.tv_item_goods_dialog2, isSelected ? R.drawable.shape_radius_title_color_20 : R.drawable.shape_radius_gray);
        holder.itemView.setOnClickListener(v -> {
            mPosition = holder.getLayoutPosition();
            // All rows are redrawn, not just the clicked one, because that is what clears the
            // highlight on the previously clicked row.
            notifyDataSetChanged();
            if (onGoods_dialogListener != null) {
                onGoods_dialogListener.onSelect(info, id);
            }
        });
    }


    public interface onGoods_DialogListener {
        void onSelect(Bean_GoodsDetail.ResultBean.FindGoodsBean.SpecListBean.ValueBean info, int specId);
    }
}
