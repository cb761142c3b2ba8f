/*
 * Binds the goods lines of one order into detail rows with name, spec, quantity, price and
 * picture. The shop name is held in a field that is filled separately through setmShopName. That
 * call rebinds every row, and only the first row shows the name and the divider.
 */
package com.cy.tea_demo.m5_me.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_OrderDetail;
import com.mitetix.mylibrary.util.image.ImageUtil;

import java.util.List;

public class Adapter_Me_Order_Detail extends BaseQuickAdapter<Bean_OrderDetail.ResultBean.GoodsInfoBean, BaseViewHolder> {
    public Adapter_Me_Order_Detail(@Nullable List<Bean_OrderDetail.ResultBean.GoodsInfoBean> data) {
        super(R.layout.item_order_detail, data);
    }
    /**
     * Stays null until setmShopName is called, so rows bound before then show the shop-name view
     * with empty text.
     */
    private String mShopName = null;

    public void setmShopName(String shopName) {
        this.mShopName = shopName;
        // Rebinds all visible rows so the first one picks up the new shop name.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, Bean_OrderDetail.ResultBean.GoodsInfoBean bean) {

        // setGone's flag is visibility: true keeps the view VISIBLE, false makes it GONE, so the
        // test is true only at layout position 0.
        holder.setGone(R.id.tv_order_detail_shopname,holder.getLayoutPosition()==0);//仅第一项显示店名
        holder.setGone(R.id.v_cscas2111,holder.getLayoutPosition()==0);//仅第一项显示横分割线


        holder.setText(R.id.tv_order_detail_shopname,mShopName);
        holder.setText(R.id.tv_order_detail_b1, bean.getGoods_name())
                .setText(R.id.tv_order_detail_b2, "规格: " + (bean.getSku_name() == null ? "无" : bean.getSku_name()) + "　数量: " + bean.getNum())
                .setText(R.id.tv_order_detail_b3, "¥" + bean.getPrice());
        ImageUtil.loadImage(bean.getGoods_picture_str(), (ImageView) holder.getView(R.id.iv_order_detail), true, false);

    }
}
