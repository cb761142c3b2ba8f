/*
 * Binds recommended goods to item_home_goods rows with the name, the promotion price and a sales
 * text. A tap opens the goods detail screen through an RXbus_Father_Start bus event.
 */
package com.cy.tea_demo.m1_home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Goods_Recommend;
import com.cy.tea_demo.m2_bazaar.goods.Fragment_Bazaar_Goods_Detail;
import com.cy.tea_demo.utils.Common;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.entity.rx.RXbus_Father_Start;
import com.mitetix.mylibrary.rxbus.BusProvider;
import com.mitetix.mylibrary.util.image.ImageUtil;

import java.util.List;

public class Adapter_Home_goods extends BaseQuickAdapter<Bean_Goods_Recommend, BaseViewHolder> {

    int[] mInts = {R.mipmap.index_img, R.mipmap.index_ing1, R.mipmap.index_img2, R.mipmap.index_img};



    public Adapter_Home_goods(@Nullable List<Bean_Goods_Recommend> data, BaseFragment fragment) {
        super(R.layout.item_home_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Bean_Goods_Recommend itemBean) {
        // Sales show only when positive: 35 becomes "35人付款", while 0 leaves the field empty, so a
        // recycled row does not keep an old count.
        String sales = itemBean.getSales() > 0 ? (itemBean.getSales() + "人付款") : "";

        holder.setText(R.id.name, itemBean.getGoods_name())
                .setText(R.id.price, Common.getYuan() + itemBean.getPromotion_price())
                .setText(R.id.sales, sales);
        // The click listener below is replaced on each bind, so it always targets the goods id of
        // the item the row currently shows.
        ImageUtil.loadImage(itemBean.getPicture(), holder.getView(R.id.image), false, false);
        // 跳转
        holder.itemView.setOnClickListener(v -> BusProvider.getInstance().post(new RXbus_Father_Start(Fragment_Bazaar_Goods_Detail.newInstance(itemBean.getGoods_id(), false))));

    }

}
