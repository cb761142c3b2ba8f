/*
 * Shows a shop's selected goods as cards with a picture, a name, a price prefixed with the yuan
 * sign and a label image. Tapping a card opens goods detail through a bus event carrying the goods
 * id.
 */
package com.cy.tea_demo.m2_bazaar.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_GoodList;
import com.cy.tea_demo.helper.Common_Helper;
import com.cy.tea_demo.m2_bazaar.goods.Fragment_Bazaar_Goods_Detail;
import com.mitetix.mylibrary.entity.rx.RXbus_Father_Start;
import com.mitetix.mylibrary.rxbus.BusProvider;
import com.mitetix.mylibrary.util.image.ImageUtil;

import java.util.List;

public class Adapter_Company_Vp1 extends BaseQuickAdapter<Bean_GoodList.ResultBean.SelGoodsBean, BaseViewHolder> {


    public Adapter_Company_Vp1(@Nullable List<Bean_GoodList.ResultBean.SelGoodsBean> data) {
        super(R.layout.item_company_vp1, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Bean_GoodList.ResultBean.SelGoodsBean bean) {
        // The height is adjusted before the image load is started.
        Common_Helper.setImageHeight((android.widget.ImageView) holder.getView(R.id.iv_item_bazaar_vp1));
        ImageUtil.loadImage(bean.getPicture(), holder.getView(R.id.iv_item_bazaar_vp1), true, false);
        holder.setText(R.id.tv_item_bazaar_vp_title, bean.getGoods_name());
        holder.setText(R.id.tv_item_bazaar_vp_text, "¥"+bean.getPromotion_price());
        // setGone takes a visible flag, so the label image shows only when label_status is 1 and
        // is gone for any other value.
        holder.setGone(R.id.iv_item_bazaar_vp1_2,  bean.getLabel_status()==1);

        // The listener is reattached per bind so it captures the current bean.
        holder.itemView.setOnClickListener(v -> {
            BusProvider.getInstance().post(new RXbus_Father_Start( Fragment_Bazaar_Goods_Detail.newInstance(bean.getGoods_id(),false)));
        });
    }


}
