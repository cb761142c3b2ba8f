/*
 * Lists selectable coupons and hands the picked one back to the fragment that opened the list.
 * Each row shows minimum spend, amount, name and validity window. A check mark appears only on the
 * coupon whose id matches the id passed in. A tap records the position and refreshes all rows. It
 * then stores the coupon's money and id as the fragment result and pops the fragment.
 */
package com.cy.tea_demo.m2_bazaar.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Select_Coupon;
import com.cy.tea_demo.m2_bazaar.goods.Fragment_Select_Coupon;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.util.RealUtil;

import java.util.List;

public class Adapter_Bazaar_SelectCoupon extends BaseQuickAdapter<Bean_Select_Coupon.ResultBean, Adapter_Bazaar_SelectCoupon.mViewHolder> {
     /**
      * Starts at -1 before any tap and is then set to the tapped layout position; convert does not
      * read it.
      */
     private int mSelectPosition = -1;
     BaseFragment mBaseFragment;
     /**
      * Id of the coupon already chosen; convert compares it with each bean's coupon_id to decide
      * where the mark shows.
      */
     private int mSelectId;

    public Adapter_Bazaar_SelectCoupon(@Nullable List<Bean_Select_Coupon.ResultBean> data, BaseFragment baseFragment, int selectId) {
        super(R.layout.item_select_coupon, data);
        this.mBaseFragment = baseFragment;
        this.mSelectId = selectId;
    }

    @Override
    protected void convert(mViewHolder holder, Bean_Select_Coupon.ResultBean bean) {
        holder.mTvScLeft2.setText(bean.getMoney_least());
        // The amount goes through RealUtil.toScaleDoubleStr with a scale argument of 2 before
        // display.
        holder.mTvScLeft1.setText(RealUtil.toScaleDoubleStr(bean.getMoney(), 2, true,""));
        holder.mTvScRight1.setText(bean.getCoupon_name());
        holder.mTvScRight2.setText(bean.getStart_end_time());
        // Visibility is set both ways on every bind so a recycled holder drops a stale mark; with
        // selectId 7, only the bean whose coupon_id is 7 shows it.
        holder.mIvScRight3.setVisibility(mSelectId==bean.getCoupon_id()?View.VISIBLE:View.GONE);

        holder.itemView.setOnClickListener(v -> {
            mSelectPosition = holder.getLayoutPosition();
            notifyDataSetChanged();
            Bundle bundle = new Bundle();
            bundle.putDouble("money", bean.getMoney());
            bundle.putInt("id", bean.getCoupon_id());

            // RESULT_CODE carries "money" and "id" back to the caller. It is set before pop so
            // it is in place when this fragment closes.
            mBaseFragment.setFragmentResult(Fragment_Select_Coupon.RESULT_CODE, bundle);
            mBaseFragment.pop();
        });


    }


    /**
     * Holder type given to the base adapter; its annotated fields are filled by ButterKnife when
     * it is constructed.
     */
    static class mViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_sc_left1)
        TextView mTvScLeft1;
        @BindView(R.id.tv_sc_left2)
        TextView mTvScLeft2;
        @BindView(R.id.tv_sc_right1)
        TextView mTvScRight1;
        @BindView(R.id.tv_sc_right2)
        TextView mTvScRight2;
        @BindView(R.id.iv_sc_right3)
        ImageView mIvScRight3;

        mViewHolder(View view) {
            super(view);
            // Binding runs in the constructor, so the fields are set before convert ever touches
            // them.
            ButterKnife.bind(this, view);
        }
    }

}
