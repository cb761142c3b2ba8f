/*
 * Binds exchangeable goods into grid rows with a resized image, the name and the points cost. A
 * tap posts an RXbus_Father_Start event carrying a new goods detail fragment on the shared bus,
 * instead of starting the page itself. The adapter therefore holds no fragment, and navigation is
 * left to whatever subscribes to that event.
 */
package com.cy.tea_demo.m5_me.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Score2;
import com.cy.tea_demo.helper.Common_Helper;
import com.cy.tea_demo.m2_bazaar.goods.Fragment_Bazaar_Goods_Detail;
import com.mitetix.mylibrary.entity.rx.RXbus_Father_Start;
import com.mitetix.mylibrary.rxbus.BusProvider;
import com.mitetix.mylibrary.util.image.ImageUtil;

import java.util.List;

public class Adapter_Me_Score_vp2 extends BaseQuickAdapter<Bean_Score2.ResultBean, BaseViewHolder> {
    public Adapter_Me_Score_vp2(@Nullable List<Bean_Score2.ResultBean> data) {
        super(R.layout.item_score_vp2, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Bean_Score2.ResultBean bean) {
        // The image view's height is set before the image is requested, so the cell has its final
        // size while loading.
        Common_Helper.setImageHeight((ImageView) holder.getView(R.id.iv_item_score_vp2));
        ImageUtil.loadImage(bean.getPicture(), (ImageView) holder.getView(R.id.iv_item_score_vp2), true, false);

        holder.setText(R.id.tv_item_score_vp2_title, bean.getGoods_name())
                .setText(R.id.tv_item_score_vp2_text, bean.getPoint_exchange() + "积分");
        holder.itemView.setOnClickListener(v -> {
            // goods_id must be a decimal integer string, since Integer.parseInt throws on anything
            // else. The detail page gets true here, whereas the footprint list passes false.
            BusProvider.getInstance().post(new RXbus_Father_Start(Fragment_Bazaar_Goods_Detail.newInstance(Integer.parseInt(bean.getGoods_id()),true)));
        });

    }
}
