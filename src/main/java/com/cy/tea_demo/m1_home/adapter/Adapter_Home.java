/*
 * Binds recommended shops to item_home rows, filling in the name, the description, a score text
 * and the logo. Each row opens that shop's detail screen by posting an RXbus_Father_Start event on
 * the shared bus.
 */
package com.cy.tea_demo.m1_home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Home;
import com.cy.tea_demo.m2_bazaar.Fragment_Bazaar_Company_Detail;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.entity.rx.RXbus_Father_Start;
import com.mitetix.mylibrary.rxbus.BusProvider;
import com.mitetix.mylibrary.util.image.ImageUtil;

import java.util.List;

public class Adapter_Home extends BaseQuickAdapter<Bean_Home.ResultBean.ShopRecommendBean, BaseViewHolder> {

    int[] mInts = {R.mipmap.index_img, R.mipmap.index_ing1, R.mipmap.index_img2, R.mipmap.index_img};

    public Adapter_Home(@Nullable List<Bean_Home.ResultBean.ShopRecommendBean> data, BaseFragment fragment) {
        super(R.layout.item_home, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Bean_Home.ResultBean.ShopRecommendBean bean) {
        holder.itemView.setBackgroundResource(R.drawable.selector_white);
        // The score becomes one A per point plus the 级 suffix: a score of 3 gives "AAA 级", and a
        // score of 0 or less gives just " 级".
        StringBuffer scoreString = new StringBuffer();
        for (int i = 0; i < bean.getShop_score(); i++)
            scoreString.append("A");
        holder.setText(R.id.tv_item_home_1, bean.getShop_name())
                .setText(R.id.tv_item_home_3, bean.getShop_description())
                .setText(R.id.tv_item_home_score, scoreString.toString() + " 级");
        ImageUtil.loadImage(bean.getShop_logo(), holder.getView(R.id.iv_item_home), true, false);
        // The listener is set again on every bind, so a recycled row always opens the shop it now
        // shows.
        holder.itemView.setOnClickListener(v -> BusProvider.getInstance().post(new RXbus_Father_Start(Fragment_Bazaar_Company_Detail.newInstance(bean.getShop_id(), false))));

    }

}
