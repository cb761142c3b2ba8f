/*
 * Shows one store per row: name, description, a logo loaded at the helper's image height, and a
 * score drawn as letters; tapping a row opens the store detail screen through the fragment passed
 * to the constructor.
 */
package com.cy.tea_demo.m2_bazaar.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_ShopList;
import com.cy.tea_demo.helper.Common_Helper;
import com.cy.tea_demo.m2_bazaar.Fragment_Bazaar_Company_Detail;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.util.image.ImageUtil;

import java.util.List;

public class Adapter_Bazaar_CompanyList extends BaseQuickAdapter<Bean_ShopList.ResultBean, BaseViewHolder> {

    BaseFragment mBaseFragment;
    private int mType=1;

    public Adapter_Bazaar_CompanyList(@Nullable List<Bean_ShopList.ResultBean> data, BaseFragment base) {
        super(R.layout.item_stores, data);
        mBaseFragment = base;
    }

    public void setmType(int type) {
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, Bean_ShopList.ResultBean item) {

        holder.itemView.setBackgroundResource(R.drawable.selector_white);
        Common_Helper.setImageHeight((ImageView) holder.getView(R.id.iv_item_home));

        // Repeats "A" once per score point, so a score of 3 gives "AAA级"; a score of zero or less
        // gives just "级".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < item.getShop_score(); i++) {
            sb.append("A");
        }
        holder.setText(R.id.tv_item_home_1, item.getShop_name())
                .setText(R.id.tv_item_home_3, item.getShop_description())
                .setText(R.id.tv_item_home_score, sb + "级");
        ImageUtil.loadImage(item.getShop_logo(), (ImageView) holder.getView(R.id.iv_item_home), false, false);

        // The listener captures this row's item, so a tap always opens the detail for the shop
        // bound here, with the second argument fixed to false.
        holder.itemView.setOnClickListener(v -> {
            mBaseFragment.start(Fragment_Bazaar_Company_Detail.newInstance(item.getShop_id(), false));
        });
    }

}
