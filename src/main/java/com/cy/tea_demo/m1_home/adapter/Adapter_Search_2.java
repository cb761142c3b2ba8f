/*
 * Binds goods search results to item_company_vp1 cards with a picture, a title and a price. A tap
 * opens the goods detail screen through an RXbus_Father_Start bus event.
 */
package com.cy.tea_demo.m1_home.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_ShopList;
import com.cy.tea_demo.helper.Common_Helper;
import com.cy.tea_demo.m2_bazaar.goods.Fragment_Bazaar_Goods_Detail;
import com.mitetix.mylibrary.entity.rx.RXbus_Father_Start;
import com.mitetix.mylibrary.rxbus.BusProvider;
import com.mitetix.mylibrary.util.image.ImageUtil;

import java.util.List;

/*搜索结果adapter*/

public class Adapter_Search_2 extends BaseQuickAdapter<Bean_ShopList.ResultBean, BaseViewHolder> {

    public Adapter_Search_2(@Nullable List<Bean_ShopList.ResultBean> data) {
        super(R.layout.item_company_vp1, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Bean_ShopList.ResultBean bean) {
        holder.itemView.setBackgroundResource(R.drawable.selector_white);
        // Sets the image view's height through Common_Helper before the picture is loaded into it.
        Common_Helper.setImageHeight((ImageView) holder.getView(R.id.iv_item_bazaar_vp1));
        ImageUtil.loadImage(bean.getPicture(), holder.getView(R.id.iv_item_bazaar_vp1), true, false);
        holder.setText(R.id.tv_item_bazaar_vp_title, bean.getGoods_name())
                .setText(R.id.tv_item_bazaar_vp_text, "¥" + bean.getPromotion_price());
        // BaseViewHolder.setGone shows the view when its flag is true and makes it GONE otherwise,
        // so the label icon appears only for label_status 1.
        holder.setGone(R.id.iv_item_bazaar_vp1_2, bean.getLabel_status() == 1);
        // Reset on each bind, so a recycled card opens the goods id it currently shows.
        holder.itemView.setOnClickListener(v -> BusProvider.getInstance().post(new RXbus_Father_Start(Fragment_Bazaar_Goods_Detail.newInstance(bean.getGoods_id(), false))));
    }

}
