/*
 * Binds points-history entries into rows showing the entry's text, its creation time and its point
 * value, each row on the white selector background.
 */
package com.cy.tea_demo.m5_me.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Score_mingxi;

import java.util.List;

public class Adapter_Me_Score_vp1 extends BaseQuickAdapter<Bean_Score_mingxi.ResultBean.ListBean, BaseViewHolder> {
    public Adapter_Me_Score_vp1(@Nullable List<Bean_Score_mingxi.ResultBean.ListBean> data) {
        super(R.layout.item_score_vp1, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Bean_Score_mingxi.ResultBean.ListBean bean) {
        // Set on every bind so each recycled row gets the same pressed-state background drawable.
        holder.itemView.setBackgroundResource(R.drawable.selector_white);

        // All three values go straight into the row's text views without formatting.
        holder.setText(R.id.tv_score1_1, bean.getText())
        .setText(R.id.tv_score1_2, bean.getCreate_time())
        .setText(R.id.tv_score1_3, bean.getPoint());
    }
}
