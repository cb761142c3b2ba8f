/*
 * Shows a goods item's coupons and lets the user claim one. A row click opens a confirm dialog. On
 * confirm, the coupon's coupon_type_id is posted to the receiveCoupon endpoint through the
 * fragment. Only the onState10000 callback marks that row received and redraws it, which switches
 * its background to gray.
 */
package com.cy.tea_demo.m2_bazaar.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.BaseBean;
import com.cy.tea_demo.entity.Bean_GoodsDetail;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.popup.PopUp_Helper;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品 优惠券 列表
 */

public class Adapter_Goods_Coupon extends BaseQuickAdapter<Bean_GoodsDetail.ResultBean.FindGoodsBean.CouponBean, BaseViewHolder> {
    private BaseFragment mBaseFragment;

    public Adapter_Goods_Coupon(@Nullable List<Bean_GoodsDetail.ResultBean.FindGoodsBean.CouponBean> datas, BaseFragment fragment) {
        super(R.layout.item_goods_coupon, datas);
        mBaseFragment = fragment;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final Bean_GoodsDetail.ResultBean.FindGoodsBean.CouponBean info) {
        holder.setText(R.id.tv_gcoupon_1, info.getMoney1())
                .setText(R.id.tv_gcoupon_2, info.getMoney_least());
        holder.getView(R.id.tv_gcoupon_2).setSelected(true);
        // A receive value of 1 marks a claimed coupon; any other value draws the green background.
        holder.setBackgroundRes(R.id.ll_coupon_bg, info.getReceive() == 1 ? R.drawable.bitmap_coupon_gray : R.drawable.bg_green);
        holder.itemView.setOnClickListener(v -> toTakeCoupon(holder.getLayoutPosition(), info));
    }

    private void toTakeCoupon(final int position,final Bean_GoodsDetail.ResultBean.FindGoodsBean.CouponBean info) {
        // mContext is cast to Activity, so the adapter must be attached inside an Activity or this
        // throws ClassCastException. The message embeds getMoney1 of the clicked coupon.
        PopUp_Helper.show2ButtonSimple(true, (Activity) mContext, "是否领取领此张" + info.getMoney1() + "优惠券?", isOk -> {
            // Cancelling the dialog sends no request.
            if (!isOk) return;
            Map<String, Object> param = new HashMap<>();
            param.put("coupon_type_id", info.getCoupon_type_id());
            HttpUtil.PostMap(mBaseFragment, true, true, Url_Final.mall.receiveCoupon, param, BaseBean.class, new callBackListener<BaseBean>() {
                @Override
                protected void onState10000(int what, Response<BaseBean> response, BaseBean info) {
                    // The position is the one read at click time. The local bean is updated here
                    // instead of reloading the list, and notifyItemChanged redraws just that row.
                    mData.get(position).setReceive(1);
                    notifyItemChanged(position);
                }
            });
        });
    }
}
