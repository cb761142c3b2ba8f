/*
 * Shows one list that mixes recommended goods and recommended shops. Each entity's own item type
 * picks goods or shop binding. getItemViewType adds the position's parity, so odd rows use the _R
 * variant. Goods get a separate layout for that variant, while both shop types share item_home.
 * Taps post an RXbus_Father_Start event that opens the goods or shop detail screen.
 */
package com.cy.tea_demo.m1_home.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Goods_Recommend;
import com.cy.tea_demo.entity.Bean_Home;
import com.cy.tea_demo.m2_bazaar.Fragment_Bazaar_Company_Detail;
import com.cy.tea_demo.m2_bazaar.goods.Fragment_Bazaar_Goods_Detail;
import com.cy.tea_demo.utils.Common;
import com.mitetix.mylibrary.entity.rx.RXbus_Father_Start;
import com.mitetix.mylibrary.rxbus.BusProvider;
import com.mitetix.mylibrary.util.image.ImageUtil;

import java.util.List;

public class Adapter_Home_Bottom extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_GOODS = 0;
    public static final int TYPE_GOODS_R = 1;
    public static final int TYPE_COMPANY = 2;
    public static final int TYPE_COMPANY_R = 3;

    /**
     * All four types are registered here, because the parity offset can turn either base type into
     * its _R neighbour.
     */
    public Adapter_Home_Bottom(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_GOODS, R.layout.item_home_goods);
        addItemType(TYPE_GOODS_R, R.layout.item_home_goods_r);

        addItemType(TYPE_COMPANY, R.layout.item_home);
        addItemType(TYPE_COMPANY_R, R.layout.item_home);
    }


    // 奇数位置使用对应的 _R 类型
    @Override
    public int getItemViewType(int position) {
        // For example, a goods entity (type 0) at position 3 gives 0 + 1 = 1, which is
        // TYPE_GOODS_R, while at position 4 it stays 0. Entities should report only TYPE_GOODS or
        // TYPE_COMPANY, so that the sum lands on a registered type.
        return super.getItemViewType(position)+position%2;
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity multipleItem) {
        // Switching on the holder's type lets both parity variants share one binding.
        switch (holder.getItemViewType()) {

            case TYPE_GOODS:
            case TYPE_GOODS_R:
                // A row whose entity is not a Bean_Goods_Recommend fails the cast. The exception
                // is logged, and the row keeps whatever a recycled view last showed.
                try {
                    Bean_Goods_Recommend itemBean = (Bean_Goods_Recommend) multipleItem;
                    // The sales text is empty for zero sales; otherwise 12 gives "12人付款".
                    String sales = itemBean.getSales() > 0 ? (itemBean.getSales() + "人付款") : "";

                    holder.setText(R.id.name, itemBean.getGoods_name())
                            .setText(R.id.price, Common.getYuan() + itemBean.getPromotion_price())
                            .setText(R.id.sales, sales);
                    ImageUtil.loadImage(itemBean.getPicture(), holder.getView(R.id.image), false, false);
                    // 跳转
                    holder.itemView.setOnClickListener(v -> BusProvider.getInstance().post(new RXbus_Father_Start(Fragment_Bazaar_Goods_Detail.newInstance(itemBean.getGoods_id(), false))));

                } catch (Exception e) {
                    Log.d(TAG, "设置商品异常");
                    e.printStackTrace();
                }
                break;
            case TYPE_COMPANY:
            case TYPE_COMPANY_R:
                try {
                    Bean_Home.ResultBean.ShopRecommendBean bean = (Bean_Home.ResultBean.ShopRecommendBean) multipleItem;

                    holder.itemView.setBackgroundResource(R.drawable.selector_white);
                    StringBuffer scoreString = new StringBuffer();
                    // One A per score point, so a score of 2 gives "AA 级".
                    for (int i = 0; i < bean.getShop_score(); i++)
                        scoreString.append("A");
                    holder.setText(R.id.tv_item_home_1, bean.getShop_name())
                            .setText(R.id.tv_item_home_3, bean.getShop_description())
                            .setText(R.id.tv_item_home_score, scoreString.toString() + " 级");
                    ImageUtil.loadImage(bean.getShop_logo(), holder.getView(R.id.iv_item_home), true, false);
                    holder.itemView.setOnClickListener(v -> BusProvider.getInstance().post(new RXbus_Father_Start(Fragment_Bazaar_Company_Detail.newInstance(bean.getShop_id(), false))));

                } catch (Exception e) {
                    Log.d(TAG, "设置茶企异常");
                    e.printStackTrace();
                }
                break;
        }



    }
}
