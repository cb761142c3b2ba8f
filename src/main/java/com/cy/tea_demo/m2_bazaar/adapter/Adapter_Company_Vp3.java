/*
 * Lists user comments; each row shows a label built from the comment's id and the comment text.
 */
package com.cy.tea_demo.m2_bazaar.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Vr3_sayonsay;

import java.util.List;

public class Adapter_Company_Vp3 extends BaseQuickAdapter<Bean_Vr3_sayonsay.ResultBean.SelectSaysBean, BaseViewHolder> {


    public Adapter_Company_Vp3(@Nullable List<Bean_Vr3_sayonsay.ResultBean.SelectSaysBean> data) {
        super(R.layout.item_company_vp3, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Bean_Vr3_sayonsay.ResultBean.SelectSaysBean bean) {
        // The label is the user prefix, then the id, then a full-width colon; an id of 12 puts 12
        // between them.
        holder.setText(R.id.tv_item_vp3_1, "用户"+bean.getId()+"：");
        holder.setText(R.id.tv_item_vp3_2, bean.getContent());
    }


}
