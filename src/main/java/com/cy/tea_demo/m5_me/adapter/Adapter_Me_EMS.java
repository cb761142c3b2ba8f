/*
 * Binds shipment-tracking entries from Bean_Ems as timeline rows, hiding the top connector line on
 * the first row and the status title where there is no status text.
 */
package com.cy.tea_demo.m5_me.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Ems;
import com.mitetix.mylibrary.base.BaseFragment;

import java.util.List;

public class Adapter_Me_EMS extends BaseQuickAdapter<Bean_Ems.ResultBean.ListBean, BaseViewHolder> {

    private BaseFragment mSupportFragment;

    public Adapter_Me_EMS(@Nullable List<Bean_Ems.ResultBean.ListBean> data, BaseFragment supportFragment) {
        super(R.layout.item_me_ems, data);
        this.mSupportFragment = supportFragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, Bean_Ems.ResultBean.ListBean bean) {


        helper.setVisible(R.id.v_line_top,helper.getLayoutPosition()!=0);
        // setGone shows the title only when the status text is non-empty.
        helper.setGone(R.id.tv_item_ems_title,!TextUtils.isEmpty(bean.getStatus_str()));

        helper.setText(R.id.tv_item_ems_date, bean.getDate())
                .setText(R.id.tv_item_ems_time, bean.getTime())
                .setText(R.id.tv_item_ems_message, bean.getAcceptStation())
                .setText(R.id.tv_item_ems_title, bean.getStatus_str());

        //颜色设置
        int ctBlack=ContextCompat.getColor(mContext,R.color.textcolor_black);
        int ctGray=ContextCompat.getColor(mContext,R.color.textcolor_gray);

        // With more than two records, rows from position 2 on turn gray: of five rows, 0 and 1
        // stay black and 2 to 4 turn gray; with two or fewer, every row is black.
        helper.setTextColor(R.id.tv_item_ems_title,mData.size() >2
                && helper.getLayoutPosition()>1?ctGray:ctBlack);
        helper.setTextColor(R.id.tv_item_ems_message,mData.size() >2 &&
                helper.getLayoutPosition()>1?ctGray:ctBlack);
    }


}
