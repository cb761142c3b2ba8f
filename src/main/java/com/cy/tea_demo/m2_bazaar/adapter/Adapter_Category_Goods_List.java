/*
 * Renders goods cards in a category list. Each card shows a picture with adjusted height, the
 * name, and a price prefixed by Common.getYuan. It also shows a sales count, an origin and a shop
 * name. Two click targets post start events on the bus. The whole card opens goods detail for the
 * goods id, and the shop strip opens company detail for the shop id, both with false as the second
 * argument.
 */
package com.cy.tea_demo.m2_bazaar.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Category_Goods;
import com.cy.tea_demo.helper.Common_Helper;
import com.cy.tea_demo.m2_bazaar.Fragment_Bazaar_Company_Detail;
import com.cy.tea_demo.m2_bazaar.goods.Fragment_Bazaar_Goods_Detail;
import com.cy.tea_demo.utils.Common;
import com.mitetix.mylibrary.entity.rx.RXbus_Father_Start;
import com.mitetix.mylibrary.rxbus.BusProvider;
import com.mitetix.mylibrary.util.image.ImageUtil;

import java.util.List;

public class Adapter_Category_Goods_List extends BaseQuickAdapter<Bean_Category_Goods.GoodsItem, BaseViewHolder> {


    public Adapter_Category_Goods_List(@Nullable List<Bean_Category_Goods.GoodsItem> data) {
        super(R.layout.item_category_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bean_Category_Goods.GoodsItem item) {
        // The image view's height is adjusted through Common_Helper before the load starts, so the
        // load targets an already sized view.
        Common_Helper.setImageHeight((android.widget.ImageView) helper.getView(R.id.iv_goods_pic));
        ImageUtil.loadImage(item.getPicture(), helper.getView(R.id.iv_goods_pic), false,false);
        helper.setText(R.id.tv_goods_name, item.getGoods_name())
                .setText(R.id.tv_price, Common.getYuan()+item.getPromotion_price());

        // Text is set in both branches so recycled rows lose stale counts; 0 or below shows
        // nothing, while 12 shows 12 followed by the payers suffix.
        if(item.getSales()>0){
            helper.setText(R.id.tv_sales, item.getSales()+"人付款");
        }else{
            helper.setText(R.id.tv_sales, "");
        }

        helper.setText(R.id.tv_from, item.getFrom());

        helper.setText(R.id.tv_shop_name, item.getShop_name());

        // Reattached per bind so the card opens the goods of the item currently bound, not a
        // recycled row's.
        helper.itemView.setOnClickListener(v -> {
            BusProvider.getInstance().post(new RXbus_Father_Start(Fragment_Bazaar_Goods_Detail.newInstance(item.getGoods_id(),false)));
        });

        // The shop strip has its own listener, so taps on it open the shop, not the goods detail.
        helper.getView(R.id.rl_shop).setOnClickListener(v -> {
            BusProvider.getInstance().post(new RXbus_Father_Start(Fragment_Bazaar_Company_Detail.newInstance(item.getShop_id(),false)));
        });
    }


}
