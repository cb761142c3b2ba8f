/*
 * Renders the home page market blocks, each Bean_Market using one of fourteen layouts chosen by
 * its item type. The type also sets how many images load from the bean's dataList. Every image
 * view the layout contains is wired to Fragment_Home.navigate with the matching entry's link type
 * and value.
 */
package com.cy.tea_demo.m1_home.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Market;
import com.cy.tea_demo.m1_home.Fragment_Home;
import com.mitetix.mylibrary.util.image.ImageUtil;

import java.util.List;

public class Adapter_Home_market extends BaseMultiItemQuickAdapter<Bean_Market, BaseViewHolder> {

    private Fragment_Home mFragment;

    /**
     * Item types 0 to 13 map one to one onto market_item_0 through market_item_13, so a bean
     * reporting any other type has no registered layout here.
     */
    public Adapter_Home_market(List<Bean_Market> data, Fragment_Home fragment) {
        super(data);
        addItemType(0, R.layout.market_item_0);
        addItemType(1, R.layout.market_item_1);
        addItemType(2, R.layout.market_item_2);
        addItemType(3, R.layout.market_item_3);
        addItemType(4, R.layout.market_item_4);
        addItemType(5, R.layout.market_item_5);
        addItemType(6, R.layout.market_item_6);
        addItemType(7, R.layout.market_item_7);
        addItemType(8, R.layout.market_item_8);
        addItemType(9, R.layout.market_item_9);
        addItemType(10, R.layout.market_item_10);
        addItemType(11, R.layout.market_item_11);
        addItemType(12, R.layout.market_item_12);
        addItemType(13, R.layout.market_item_13);

        mFragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder holder, Bean_Market bean) {

        Log.d(TAG, "展示类型: " + bean.getShow_type());

        // Images load by threshold: type 0 gives one image, 1 gives two, 2 to 4 give three, 5 to
        // 11 give four, and 12 to 13 give five. For example, type 7 loads image_0 to image_3.
        if (holder.getItemViewType() >= 0) {
            // dataList must hold at least as many entries as the type loads, or get throws
            // IndexOutOfBoundsException; the log also prints the view's current width.
            Log.d(TAG, "图片0: " + bean.getDataList().get(0).getImg()+"宽度："+holder.getView(R.id.image_0).getWidth());
            ImageUtil.loadImage(bean.getDataList().get(0).getImg(), holder.getView(R.id.image_0), false, false);
        }


        if (holder.getItemViewType() >= 1) {
            Log.d(TAG, "图片1: " + bean.getDataList().get(1).getImg());
            ImageUtil.loadImage(bean.getDataList().get(1).getImg(), holder.getView(R.id.image_1), false, false);
        }


        if (holder.getItemViewType() >= 2) {
            Log.d(TAG, "图片2: " + bean.getDataList().get(2).getImg());
            ImageUtil.loadImage(bean.getDataList().get(2).getImg(), holder.getView(R.id.image_2), false, false);
        }


        // Type 5 is the first layout with a fourth image, so types 3 and 4 stop at image_2.
        if (holder.getItemViewType() >= 5) {
            Log.d(TAG, "图片3: " + bean.getDataList().get(3).getImg());
            ImageUtil.loadImage(bean.getDataList().get(3).getImg(), holder.getView(R.id.image_3), false, false);
        }


        // Only types 12 and 13 reach image_4.
        if (holder.getItemViewType() >= 12) {
            Log.d(TAG, "图片4: " + bean.getDataList().get(4).getImg());
            ImageUtil.loadImage(bean.getDataList().get(4).getImg(), holder.getView(R.id.image_4), false, false);
        }

        // Listeners depend on which views the layout holds, not on the type thresholds above. Each
        // one reads its dataList entry only when tapped, and taps do nothing while mFragment is
        // null.
        if (holder.getView(R.id.image_0) != null)
            holder.getView(R.id.image_0).setOnClickListener(v -> {
                if (mFragment != null)
                    mFragment.navigate(bean.getDataList().get(0).getLink_type(), bean.getDataList().get(0).getLink_value());
            });
        if (holder.getView(R.id.image_1) != null)
            holder.getView(R.id.image_1).setOnClickListener(v -> {
                if (mFragment != null)
                    mFragment.navigate(bean.getDataList().get(1).getLink_type(), bean.getDataList().get(1).getLink_value());
            });
        if (holder.getView(R.id.image_2) != null)
            holder.getView(R.id.image_2).setOnClickListener(v -> {
                if (mFragment != null)
                    mFragment.navigate(bean.getDataList().get(2).getLink_type(), bean.getDataList().get(2).getLink_value());
            });
        if (holder.getView(R.id.image_3) != null)
            holder.getView(R.id.image_3).setOnClickListener(v -> {
                if (mFragment != null)
                    mFragment.navigate(bean.getDataList().get(3).getLink_type(), bean.getDataList().get(3).getLink_value());
            });
        if (holder.getView(R.id.image_4) != null)
            holder.getView(R.id.image_4).setOnClickListener(v -> {
                if (mFragment != null)
                    mFragment.navigate(bean.getDataList().get(4).getLink_type(), bean.getDataList().get(4).getLink_value());
            });


    }

}
