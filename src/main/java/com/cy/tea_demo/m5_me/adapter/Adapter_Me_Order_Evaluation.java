/*
 * Lists the goods of an order for rating, each row with name and picture. When scoring is enabled,
 * each row shows an editable star bar. A tap on the bar writes the chosen score straight into the
 * row's bean, so the caller can read the ratings back from the same list it passed in. The
 * one-argument constructor keeps scoring on; the two-argument one lets the caller hide the stars.
 */
package com.cy.tea_demo.m5_me.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_OrderDetail;
import com.mitetix.mylibrary.util.image.ImageUtil;
import com.mitetix.mylibrary.weidgt.MyStarBar;

import java.util.List;

public class Adapter_Me_Order_Evaluation extends BaseQuickAdapter<Bean_OrderDetail.ResultBean.GoodsInfoBean, BaseViewHolder> {
    /**
     * True by default and changed only by the two-argument constructor.
     */
    private boolean isShowScore = true;


    public Adapter_Me_Order_Evaluation(@Nullable List<Bean_OrderDetail.ResultBean.GoodsInfoBean> data) {
        super(R.layout.item_order_to_evaluation, data);

    }
    public Adapter_Me_Order_Evaluation(@Nullable List<Bean_OrderDetail.ResultBean.GoodsInfoBean> data,boolean isScore) {
        super(R.layout.item_order_to_evaluation, data);
        isShowScore=isScore;
    }

    @Override
    protected void convert(BaseViewHolder holder, Bean_OrderDetail.ResultBean.GoodsInfoBean bean) {
        holder.setText(R.id.tv_order_detail_b1, bean.getGoods_name());

        if (isShowScore) {
            holder.getView(R.id.star_layout).setVisibility(View.VISIBLE);
            MyStarBar starBar=holder.getView(R.id.star_item_to_evaluation);
            // The display shows the bean's stored score on bind (0 until the user rates).
            starBar.setStarRating(bean.getScore());
            // With indicator mode off, the bar accepts taps instead of only displaying a value.
            starBar.setIsIndicator(false);
            starBar.setstarClickListener(score -> {
                // Storing the score in the bean keeps it across view recycling, because the next
                // bind of this row restores the bar from getScore.
                bean.setScore(score);
            });
        } else {
            // GONE removes the star area from the layout entirely, so rows without scoring take no
            // space for it.
            holder.getView(R.id.star_layout).setVisibility(View.GONE);
        }


        ImageUtil.loadImage(bean.getGoods_picture_str(), (ImageView) holder.getView(R.id.iv_order_detail), true, false);

    }
}
