/*
 * Chat view holder for goods-card messages. The base class inflates nim_goods, inflateContentView
 * looks up the four views, and bindContentView fills them from the message's GoodsAttachment. A
 * tap posts a goods detail page onto the bus and then closes the hosting activity.
 */
package com.cy.tea_demo.m4_im.custom;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.cy.tea_demo.R;
import com.cy.tea_demo.m2_bazaar.goods.Fragment_Bazaar_Goods_Detail;
import com.cy.tea_demo.utils.Common;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.mitetix.mylibrary.entity.rx.RXbus_Father_Start;
import com.mitetix.mylibrary.rxbus.BusProvider;
import com.mitetix.mylibrary.util.image.ImageUtil;

public class MsgViewHolderGoods extends MsgViewHolderBase {

    private TextView tvGoodsName;
    private TextView tvShopName;
    private TextView tvPrice;
    private RoundedImageView ivPicture;

    public MsgViewHolderGoods(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_goods;
    }

    @Override
    protected void inflateContentView() {
        tvShopName = (TextView) findViewById(R.id.tv_shop_name);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        ivPicture = (RoundedImageView) findViewById(R.id.iv_goods_pic);
    }

    @Override
    protected void bindContentView() {
        tvShopName.setText(getGoodsData().getShop_name());
        tvGoodsName.setText(getGoodsData().getGoods_name());
        // The price text is the currency prefix from Common.getYuan followed by the raw promotion
        // price string.
        tvPrice.setText(Common.getYuan() + getGoodsData().getPromotion_price());
        ImageUtil.loadImage(getGoodsData().getPicture(), ivPicture, false,false);
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        // The detail page is built from the goods id and the sender's account, and it is handed
        // over through the bus instead of being started here.
        BusProvider.getInstance().post(new RXbus_Father_Start(Fragment_Bazaar_Goods_Detail.newInstance(getGoodsData().getGoods_id(), message.getFromAccount())));
        // Finishing with a no-animation exit casts the context to FragmentActivity. Any failure
        // here, such as a different context type, is swallowed so the click still completes.
        try {
            ((FragmentActivity) context).finish();
            ((FragmentActivity) context).overridePendingTransition(R.anim.pop_exit_no_anim, R.anim.pop_exit_no_anim);
        } catch (Exception e) {
        }
    }

    /**
     * The cast relies on the message's attachment being a GoodsAttachment. Each bound field reads
     * through the GoodsData getters, so the name placeholder and picture prefix apply here too.
     */
    private GoodsData getGoodsData() {
        return ((GoodsAttachment) message.getAttachment()).getGoods();
    }
}
