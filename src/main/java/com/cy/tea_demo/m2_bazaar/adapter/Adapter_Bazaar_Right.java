/*
 * Binds third-level category entries into grid cells that show a name and an image. Tapping a cell
 * posts an RXbus_Father_Start event on the shared bus. The event carries a new goods-list fragment
 * built from the entry's id, so a bus subscriber starts it rather than the adapter.
 */
package com.cy.tea_demo.m2_bazaar.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Category;
import com.cy.tea_demo.m2_bazaar.Fragment_Bazzar_GoodsList;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.entity.rx.RXbus_Father_Start;
import com.mitetix.mylibrary.rxbus.BusProvider;
import com.mitetix.mylibrary.util.image.ImageUtil;

import java.util.List;

public class Adapter_Bazaar_Right extends BaseQuickAdapter<Bean_Category.ResultBean.Category2Bean.Category3Bean, BaseViewHolder> {


    BaseFragment baseFragment;


    public Adapter_Bazaar_Right(@Nullable List<Bean_Category.ResultBean.Category2Bean.Category3Bean> data, BaseFragment baseFragment) {
        // Rows inflate item_bazaar; the fragment argument is only stored.
        super(R.layout.item_bazaar, data);
        this.baseFragment = baseFragment;
    }

    @Override
    protected void convert(BaseViewHolder holder, Bean_Category.ResultBean.Category2Bean.Category3Bean bean) {
        // The background is set on every bind, so recycled cells also carry the white selector.
        holder.itemView.setBackgroundResource(R.drawable.selector_white);
        holder.setText(R.id.tv_item_home_grid, bean.getName());
        ImageUtil.loadImage(bean.getImage(), (ImageView) holder.getView(R.id.iv_item_home_grid), true, false);

        // The listener is reattached on each bind so it captures the current bean, and a recycled
        // cell never opens the category of the row it held before.
        holder.itemView.setOnClickListener(v -> {
            BusProvider.getInstance().post(new RXbus_Father_Start(Fragment_Bazzar_GoodsList.newInstance(bean.getId())));
        });

    }

}
