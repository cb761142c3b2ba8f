/*
 * Shows orders as expandable groups: a header row per order with its shop name, and child rows for
 * that order's goods, each with a check box. Checks stay consistent both ways. Checking a header
 * sets all its goods to match, and a child's change re-derives its header from its siblings, found
 * through the parent position the header stamps on its children when bound. getCheckList then
 * collects, per order, the ids of its checked goods.
 */
package com.cy.tea_demo.m5_me.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_FeedBack2_List;
import com.cy.tea_demo.entity.PostBean_Feedback2;
import com.mitetix.mylibrary.util.image.ImageUtil;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class Adapter_FeedBack2_List extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    SupportFragment mFragment;

    public Adapter_FeedBack2_List(List<MultiItemEntity> data, SupportFragment fragment) {
        super(data);
        // Each item's view type picks its layout here and its branch and cast in convert, so a
        // level-0 item must be a ResultBean and a level-1 item a GoodsInfoBean.
        addItemType(TYPE_LEVEL_0, R.layout.item_shopcar_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_shopcar_lv1);
        this.mFragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:////////////////////////////////////////////////////////////////////
                //数据赋值
                final Bean_FeedBack2_List.ResultBean bean = (Bean_FeedBack2_List.ResultBean) item;

                helper.setText(R.id.lv0_shopcar_title, bean.getShop_name());

                //头部间隙，子项记录父项位置
                helper.setGone(R.id.lv0_top_view, helper.getLayoutPosition() != 0);
                // Each bind stamps the header's current layout position on all of its goods, so a
                // child's click can find its header in mData; a child has a usable position only
                // after its header row has been bound.
                for (int i = 0; i < bean.getSubItems().size(); i++) {
                    bean.getSubItems().get(i).setFatherPosition(helper.getLayoutPosition());
                }
                // Toggling the header copies its new state to every child, then redraws the whole
                // list so the header icon and all child icons reflect it.
                helper.getView(R.id.lv0_shopcar_select).setOnClickListener(v -> {
                    //改变父类选中状态
                    bean.isDelete = !bean.isDelete;
                    //改变子类选中状态
                    for (int i = 0; i < bean.getSubItems().size(); i++) {
                        bean.getSubItems().get(i).setDelete(bean.isDelete);
                    }
                    this.notifyDataSetChanged();
                });
                //头部选中效果
                helper.setImageResource(R.id.lv0_shopcar_select,
                        bean.isDelete ? R.drawable.gwc_gx : R.drawable.gwc_k);
                break;

            case TYPE_LEVEL_1:///////////////////////////////////////////////////////////////////
                //数据赋值
                final Bean_FeedBack2_List.ResultBean.GoodsInfoBean goodsInfo = (Bean_FeedBack2_List.ResultBean.GoodsInfoBean) item;
                // Child rows show name, price, picture and check state only; the old-price view
                // and the quantity controls further down are hidden, so quantities can't be edited
                // here.
                helper.setText(R.id.shopcar_title, goodsInfo.getGoods_name());
                helper.setText(R.id.lv1_shopcar_money, "¥" + goodsInfo.getPrice());
                helper.setVisible(R.id.lv1_shopcar_old_money,false);

                ((TextView) helper.getView(R.id.lv1_shopcar_size)).setText("" + goodsInfo.getNum());

                //选中状态
                helper.setImageResource(R.id.lv1_shopcar_select,
                        goodsInfo.isDelete() ? R.drawable.gwc_gx : R.drawable.gwc_k);

                //隐藏控件
                helper.setVisible(R.id.lv1_shopcar_jian, false)
                        .setVisible(R.id.lv1_shopcar_size, false)
                        .setVisible(R.id.lv1_shopcar_jia, false);

                //设置删除线
                ((TextView) helper.getView(R.id.lv1_shopcar_old_money)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                //数据赋值
                ImageUtil.loadImage(goodsInfo.getGoods_picture_str(),
                        helper.getView(R.id.lv1_shopcar_img), true, false);

                //监听事件
                helper.getView(R.id.lv1_shopcar_select).setOnClickListener(v -> {
                    // The child's own icon is updated at once through this holder; the header is
                    // re-derived and redrawn separately below.
                    goodsInfo.setDelete(!goodsInfo.isDelete());

                    helper.setImageResource(R.id.lv1_shopcar_select,
                            goodsInfo.isDelete() ? R.drawable.gwc_gx : R.drawable.gwc_k);

                    //父类是否选中
                    if (goodsInfo.getFatherPosition() < 0 || goodsInfo.getFatherPosition() > mData.size() - 1) {
                        // A father position outside 0..size-1 skips the header update, but the
                        // child's own toggle still stands.
                        return;
                    }
                    if (mData.get(goodsInfo.getFatherPosition()) instanceof Bean_FeedBack2_List.ResultBean) {
                        //通过子项得到父类
                        Bean_FeedBack2_List.ResultBean resultBean = (Bean_FeedBack2_List.ResultBean) mData.get(goodsInfo.getFatherPosition());
                        //子项全部选中时父类才选中
                        boolean isCheck = true;
                        // The header is checked only when all its goods are: with three goods of
                        // which two are checked, the loop breaks at the unchecked one and the
                        // header is cleared.
                        for (int i = 0; i < resultBean.getSubItems().size(); i++) {
                            if (!resultBean.getSubItems().get(i).isDelete()) {
                                isCheck = false;
                                break;
                            }
                        }
                        resultBean.isDelete = isCheck;
                        notifyItemChanged(goodsInfo.getFatherPosition());
                    }
                });
                break;
        }
    }

    /**
     * 得到选中的数据
     */
    public ArrayList<PostBean_Feedback2> getCheckList() {
        ArrayList<PostBean_Feedback2> list = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i) instanceof Bean_FeedBack2_List.ResultBean) {
                Bean_FeedBack2_List.ResultBean itemBean = (Bean_FeedBack2_List.ResultBean) mData.get(i);

                // For an order whose checked goods have ids 5 and 9, goods is "5,9" and one
                // PostBean_Feedback2 pairs it with the order id; orders with nothing checked add
                // no entry.
                String goods = getGoods(itemBean.getGoods_info());
                if (goods.length() > 0) {
                    list.add(new PostBean_Feedback2(itemBean.getOrder_id(), goods));
                }
            }
        }
        return list;
    }

    private String getGoods(List<Bean_FeedBack2_List.ResultBean.GoodsInfoBean> inFoBeans) {
        StringBuffer buffer = new StringBuffer();
        for (Bean_FeedBack2_List.ResultBean.GoodsInfoBean infoBean : inFoBeans) {
            if (infoBean.isDelete()) {
                buffer.append(infoBean.getOrder_goods_id());
                buffer.append(",");
            }
        }

        // Each checked id adds at least two characters, so a non-empty buffer ends with a comma
        // that is cut here: "5,9," becomes "5,9", and with none checked the result is empty.
        if (buffer.length() > 1) {
            return buffer.substring(0, buffer.length() - 1);
        } else {
            return "";
        }
    }


    //父项（店铺）
    public static final int TYPE_LEVEL_0 = 0;
    //子项（商品）
    public static final int TYPE_LEVEL_1 = 1;
}
