/*
 * Backs a shopping-cart list whose flat data mixes shop rows (type 0, ResultBean) and goods rows
 * (type 1, GoodsBean), where each shop also holds its goods as sub-items. Every row carries two
 * separate flags, one for checkout selection and one for deletion, and mIsDeleteMode decides which
 * of them the checkboxes show and flip. Checkbox clicks cascade from a shop down to its goods and
 * back up from the goods to the shop, and calculateMoney then sums the selected goods and hands
 * the total to the owning fragment. The quantity buttons change a count locally, then
 * calculateSize posts it to the server and either keeps it or rolls it back. The getter methods
 * read the flags to build the lists used for deleting and for placing an order.
 */
package com.cy.tea_demo.m1_home.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.BaseBean;
import com.cy.tea_demo.entity.Bean_ShopCarList;
import com.cy.tea_demo.entity.PostBean_ShopCar;
import com.cy.tea_demo.m1_home.Fragment_ShopCar;
import com.cy.tea_demo.m2_bazaar.Fragment_Bazaar_Company_Detail;
import com.cy.tea_demo.m2_bazaar.goods.Fragment_Bazaar_Goods_Detail;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.entity.rx.RXbus_Father_Start;
import com.mitetix.mylibrary.rxbus.BusProvider;
import com.mitetix.mylibrary.util.RealUtil;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.mitetix.mylibrary.util.image.ImageUtil;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Adapter_ShopCar extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * View types registered with addItemType in the constructor; convert casts type 0 rows to
     * ResultBean and type 1 rows to GoodsBean, so each item must report the type matching its
     * class.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;


    /**
     * When true, the checkboxes show and flip the isDelete flags and the quantity controls are
     * hidden; when false, they use isCheck/isSelect. The two flag sets are stored separately, so
     * switching mode keeps the checkout selection.
     */
    private boolean mIsDeleteMode = false;


    /**
     * Owning screen, used as the owner of the quantity request and as the receiver of the total
     * from calculateMoney.
     */
    Fragment_ShopCar mFragment;

    public Adapter_ShopCar(List<MultiItemEntity> data, Fragment_ShopCar mFragment) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_shopcar_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_shopcar_lv1);
        this.mFragment = mFragment;
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        // The view type picks the layout registered in the constructor and the bean class the item
        // is cast to.
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:

                Bean_ShopCarList.ResultBean resultBean = (Bean_ShopCarList.ResultBean) item;

                helper.setText(R.id.lv0_shopcar_title, resultBean.getShop_name());

                // With this library's setGone the boolean means visible, so the top spacer is gone
                // on the very first row and shown above every later shop.
                if (helper.getLayoutPosition() == 0) {
                    helper.setGone(R.id.lv0_top_view, false);
                } else {
                    helper.setGone(R.id.lv0_top_view, true);
                }
                // Each goods item records this shop's current layout position so that its checkbox
                // handler can find the shop in mData; the value is refreshed only when this shop
                // row is bound.
                for (int i = 0; i < resultBean.getSubItems().size(); i++) {
                    resultBean.getSubItems().get(i).setFatherPosition(helper.getLayoutPosition());

                }
                helper.getView(R.id.lv0_shopcar_select).setOnClickListener((l) -> {

                    // A shop click flips the flag for the current mode and copies it to all of the
                    // shop's goods, so ticking a shop ticks every item under it.
                    if (mIsDeleteMode) {
                        resultBean.isDelete = !resultBean.isDelete;
                    } else {
                        resultBean.isCheck = !resultBean.isCheck;
                    }


                    for (int j = 0; j < resultBean.getSubItems().size(); j++) {
                        if (mIsDeleteMode) {
                            resultBean.getSubItems().get(j).setDelete(resultBean.isDelete);
                        } else {
                            resultBean.getSubItems().get(j).setSelect(resultBean.isCheck);
                        }
                    }

                    // A full refresh is used because the goods rows under this shop also change
                    // icon; the total is then recomputed from the select flags.
                    this.notifyDataSetChanged();
                    calculateMoney();
                });

                if (mIsDeleteMode) {
                    helper.setImageResource(R.id.lv0_shopcar_select, resultBean.isDelete ? R.drawable.gwc_gx : R.drawable.gwc_k);
                } else {
                    helper.setImageResource(R.id.lv0_shopcar_select, resultBean.isCheck ? R.drawable.gwc_gx : R.drawable.gwc_k);
                }


                // Tapping the shop name posts a request on the RX bus to open this shop's detail
                // page.
                helper.getView(R.id.lv0_shopcar_title).setOnClickListener((l) -> {
                    BusProvider.getInstance().post(new RXbus_Father_Start(Fragment_Bazaar_Company_Detail.newInstance(resultBean.getShop_id(), false)));

                });
                break;

            case TYPE_LEVEL_1:

                Bean_ShopCarList.ResultBean.GoodsBean goodsBean = (Bean_ShopCarList.ResultBean.GoodsBean) item;

                helper.setText(R.id.shopcar_title, goodsBean.getGoods_name());


                // The current price goes through RealUtil with scale 2; the old price is shown as
                // stored, with the strike-through set below.
                helper.setText(R.id.lv1_shopcar_money, "¥" + RealUtil.toScaleDoubleStr(goodsBean.getPrice(), 2, true, ""));
                helper.setText(R.id.lv1_shopcar_old_money, "¥" + goodsBean.getOld_price());

                helper.setText(R.id.shopcar_title2, goodsBean.getSku_name());

                TextView mTvSize = helper.getView(R.id.lv1_shopcar_size);
                mTvSize.setText(goodsBean.getNum() + "");
                if (mIsDeleteMode) {
                    helper.setImageResource(R.id.lv1_shopcar_select, goodsBean.isDelete() ? R.drawable.gwc_gx : R.drawable.gwc_k);
                } else {
                    helper.setImageResource(R.id.lv1_shopcar_select, goodsBean.isSelect() ? R.drawable.gwc_gx : R.drawable.gwc_k);
                }

                // The quantity controls are hidden in delete mode, so only the checkbox can change
                // a row there.
                helper.setVisible(R.id.lv1_shopcar_jian, !mIsDeleteMode)
                        .setVisible(R.id.lv1_shopcar_size, !mIsDeleteMode)
                        .setVisible(R.id.lv1_shopcar_jia, !mIsDeleteMode);


                TextView tvOldMoney = helper.getView(R.id.lv1_shopcar_old_money);
                tvOldMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线


                ImageUtil.loadImage(goodsBean.getPicture(), helper.getView(R.id.lv1_shopcar_img), true, false);

                // Tapping the picture posts a request on the bus to open this goods item's detail
                // page.
                helper.getView(R.id.lv1_shopcar_img).setOnClickListener((l) -> {
                    BusProvider.getInstance().post(new RXbus_Father_Start(Fragment_Bazaar_Goods_Detail.newInstance(goodsBean.getGoods_id(), false)));


                });

                helper.getView(R.id.lv1_shopcar_jian).setOnClickListener((l) -> {
                    // The quantity never drops below 1: at 1 nothing changes, yet calculateSize
                    // still sends the request with the unchanged count.
                    if (goodsBean.getNum() > 1) {
                        goodsBean.setNum(goodsBean.getNum() - 1);
                    }

                    calculateSize(mTvSize, goodsBean);
                });


                helper.getView(R.id.lv1_shopcar_jia).setOnClickListener((l) -> {
                    // An increase is allowed while num is at most 99, so the ceiling is 100: 99
                    // becomes 100, and at 100 the value stays put but is still posted.
                    if (goodsBean.getNum() <= 99) {
                        goodsBean.setNum(goodsBean.getNum() + 1);
                    }
                    calculateSize(mTvSize, goodsBean);
                });


                helper.getView(R.id.lv1_shopcar_select).setOnClickListener((l) -> {
                    Bean_ShopCarList.ResultBean parentResultBean;
                    // Only the tapped row's icon is redrawn here; in delete mode the total is not
                    // recalculated because the select flags are untouched.
                    if (mIsDeleteMode) {
                        goodsBean.setDelete(!goodsBean.isDelete());
                        helper.setImageResource(R.id.lv1_shopcar_select, goodsBean.isDelete() ? R.drawable.gwc_gx : R.drawable.gwc_k);
                    } else {
                        goodsBean.setSelect(!goodsBean.isSelect());
                        helper.setImageResource(R.id.lv1_shopcar_select, goodsBean.isSelect() ? R.drawable.gwc_gx : R.drawable.gwc_k);
                        calculateMoney();
                    }

                    // fatherPosition is checked to lie inside mData and to point at a shop row
                    // before it is used; otherwise the handler returns without syncing the shop.
                    if (goodsBean.getFatherPosition() >= 0 && goodsBean.getFatherPosition() <= (mData.size() - 1)) {
                        if (mData.get(goodsBean.getFatherPosition()) instanceof Bean_ShopCarList.ResultBean) {
                            parentResultBean = (Bean_ShopCarList.ResultBean) mData.get(goodsBean.getFatherPosition());
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }

                    // 同步店铺的勾选状态：子项全部选中时店铺才选中
                    boolean allChecked = true;
                    // The first goods item without the flag ends the scan; a shop with no
                    // sub-items counts as all checked.
                    for (int j = 0; j < parentResultBean.getSubItems().size(); j++) {
                        if (mIsDeleteMode) {
                            if (!parentResultBean.getSubItems().get(j).isDelete()) {
                                allChecked = false;
                                break;
                            }
                        } else {
                            if (!parentResultBean.getSubItems().get(j).isSelect()) {
                                allChecked = false;
                                break;
                            }
                        }
                    }

                    if (allChecked) {
                        if (mIsDeleteMode) {
                            parentResultBean.isDelete = true;
                        } else {
                            parentResultBean.isCheck = true;
                        }
                        // Only the shop row is redrawn, so that its checkbox icon updates.
                        this.notifyItemChanged(goodsBean.getFatherPosition());


                    } else {
                        if (mIsDeleteMode) {
                            parentResultBean.isDelete = false;
                        } else {
                            parentResultBean.isCheck = false;
                        }
                        this.notifyItemChanged(goodsBean.getFatherPosition());

                    }

                });


                break;
        }
    }

    /**
     * The local quantity has already changed before this request. The label and total refresh only
     * when the server returns its success state; otherwise the quantity goes back to the label's.
     */
    private void calculateSize(TextView mTvSize, Bean_ShopCarList.ResultBean.GoodsBean goodsBean) {
        // The server receives the new quantity and the cart line id; mFragment is passed as the
        // owner of the request.
        Map<String, Object> map = new HashMap<>();
        map.put("num", goodsBean.getNum());
        map.put("cart_goods_id", goodsBean.getCart_goods_id());
        HttpUtil.PostMap(mFragment, false, true, Url_Final.carts.setGoodsNum, map, BaseBean.class, new callBackListener<BaseBean>() {
            @Override
            protected void onState10000(int requestCode, Response<BaseBean> response, BaseBean bean) {
                // The label is updated only here, so it always holds the last count the server
                // accepted. For example, with label 3, a tap on plus makes num 4, and a failure
                // sets num back to 3.
                mTvSize.setText(goodsBean.getNum() + "");
                calculateMoney();
            }

            @Override
            protected void onDefeated(int what, Response<BaseBean> response) {
                goodsBean.setNum(Integer.parseInt(mTvSize.getText().toString()));
            }
        });
    }


    /**
     * Sets the flag chosen by isDeleteMode, not by the adapter's current mode, to isSelect on
     * every shop and goods row in mData. It then redraws everything and recomputes the total.
     */
    public void selectAll(boolean isSelect, boolean isDeleteMode) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i) instanceof Bean_ShopCarList.ResultBean) {

                if (isDeleteMode) {
                    ((Bean_ShopCarList.ResultBean) mData.get(i)).isDelete = isSelect;
                } else {
                    ((Bean_ShopCarList.ResultBean) mData.get(i)).isCheck = isSelect;
                }

            }

            if (mData.get(i) instanceof Bean_ShopCarList.ResultBean.GoodsBean) {
                if (isDeleteMode) {
                    ((Bean_ShopCarList.ResultBean.GoodsBean) mData.get(i)).setDelete(isSelect);
                } else {
                    ((Bean_ShopCarList.ResultBean.GoodsBean) mData.get(i)).setSelect(isSelect);
                }

            }
        }
        this.notifyDataSetChanged();
        calculateMoney();
    }

    /**
     * Sums num times price over each goods row in mData whose select flag is set, whatever the
     * mode. For example, 2 × 9.9 plus 1 × 5.0 gives 24.8, which is formatted with scale 2 and
     * passed to the fragment. Only goods present as rows in mData are counted.
     */
    public void calculateMoney() {

        double mCountMoney = 0;
        for (int i = mData.size() - 1; i >= 0; i--) {
            if (mData.get(i) instanceof Bean_ShopCarList.ResultBean.GoodsBean) {
                if (((Bean_ShopCarList.ResultBean.GoodsBean) mData.get(i)).isSelect()) {
                    mCountMoney += (((Bean_ShopCarList.ResultBean.GoodsBean) mData.get(i)).getNum()) * ((Bean_ShopCarList.ResultBean.GoodsBean) mData.get(i)).getPrice();
                }
            }
        }
        mFragment.changeMoney(RealUtil.toScaleDoubleStr(mCountMoney, 2, true, ""));


    }


    public boolean ismIsDeleteMode() {
        return mIsDeleteMode;
    }

    /**
     * Entering delete mode clears every delete flag through selectAll, which also refreshes and
     * recalculates; leaving it only refreshes, so the icons switch back to the select flags.
     */
    public void setmIsDeleteMode(boolean mIsDeleteMode) {
        this.mIsDeleteMode = mIsDeleteMode;
        if (mIsDeleteMode) {
            selectAll(false, true);
        } else {
            this.notifyDataSetChanged();

        }
    }

    /**
     * Does nothing outside delete mode. Walking from the last index means a removal at i leaves
     * every lower index unchanged, so each remaining row is still visited once. Only the rows and
     * sub-item lists change here; nothing is sent to the server.
     */
    public synchronized void delete() {
        if (!mIsDeleteMode) return;
        for (int i = mData.size() - 1; i >= 0; i--) {
            MultiItemEntity model = mData.get(i);

            // A goods row marked for deletion is announced as removed and taken out of mData.
            if (model instanceof Bean_ShopCarList.ResultBean.GoodsBean) {
                if (((Bean_ShopCarList.ResultBean.GoodsBean) model).isDelete()) {
                    this.notifyItemRemoved(i);
                    mData.remove(i);
                }
            }

            // 子项全部标记删除时移除父项
            if (model instanceof Bean_ShopCarList.ResultBean) {
                // A shop row is removed when every one of its sub-items is marked for deletion; a
                // shop with no sub-items is removed as well.
                Bean_ShopCarList.ResultBean shop = (Bean_ShopCarList.ResultBean) model;
                boolean isDeleteParent = true;
                for (int j = 0; j < shop.getSubItems().size(); j++) {
                    if (!shop.getSubItems().get(j).isDelete()) {
                        isDeleteParent = false;
                        break;
                    }
                }
                if (isDeleteParent) {
                    this.notifyItemRemoved(i);
                    mData.remove(i);
                }
                // The shop keeps only its goods still in the list, for checkout, delete ids and counts.
                for (int j = shop.getSubItems().size() - 1; j >= 0; j--) {
                    // Removing by descending j keeps lower sub-item indices valid; the item taken
                    // out of the sub-items is then removed from the goods list as well.
                    if (shop.getSubItems().get(j).isDelete()) {
                        shop.getGoods().remove(shop.getSubItems().remove(j));
                    }
                }

            }

        }

        // Removed goods no longer count toward the total.
        calculateMoney();
    }

    /**
     * Builds one entry for each shop that has goods marked for deletion, pairing the shop's cart
     * id with the comma-joined ids from getGoods; shops with none are left out. It reads each
     * shop's goods list, not the goods rows in mData.
     */
    public ArrayList<PostBean_ShopCar> getCheckList() {
        ArrayList<PostBean_ShopCar> mList = new ArrayList<>();
        for (MultiItemEntity model : mData) {

            if (model instanceof Bean_ShopCarList.ResultBean) {
                Bean_ShopCarList.ResultBean resultBean = (Bean_ShopCarList.ResultBean) model;
                String goodesStr = getGoods(resultBean.getGoods());
                if (goodesStr.length() > 0) {
                    mList.add(new PostBean_ShopCar(resultBean.getCart_id(), goodesStr));

                }
            }
        }
        return mList;
    }

    /**
     * Counts goods by the flag chosen by the argument rather than by mIsDeleteMode. It reads each
     * shop's goods list, so goods are counted even when they have no row in mData.
     */
    public int getCheckGoodsSzie(boolean isDeleteMode) {
        int size = 0;
        for (MultiItemEntity model : mData) {

            if (model instanceof Bean_ShopCarList.ResultBean) {
                Bean_ShopCarList.ResultBean resultBean = (Bean_ShopCarList.ResultBean) model;

                for (Bean_ShopCarList.ResultBean.GoodsBean goodsBean : resultBean.getGoods()) {
                    if (isDeleteMode) {
                        if (goodsBean.isDelete()) {
                            size++;
                        }
                    } else {
                        if (goodsBean.isSelect()) {
                            size++;
                        }
                    }

                }


            }
        }
        return size;
    }

    /**
     * Collects selected goods shop by shop in list order and stamps each with its shop's cart id,
     * shop id and name, so the flat list still carries shop data. Within a shop, only the first
     * selected item gets first set to true: for goods x (selected), y (not) and z (selected), x is
     * first and z is not. The stamped beans are the same objects held in the adapter's data.
     */
    public ArrayList<Bean_ShopCarList.ResultBean.GoodsBean> getCheckListToOrder() {
        ArrayList<Bean_ShopCarList.ResultBean.GoodsBean> mList = new ArrayList<>();
        for (MultiItemEntity model : mData) {

            if (model instanceof Bean_ShopCarList.ResultBean) {

                Bean_ShopCarList.ResultBean resultBean = (Bean_ShopCarList.ResultBean) model;
                boolean isFirst = true;
                for (int i = 0; i < resultBean.getGoods().size(); i++) {
                    Bean_ShopCarList.ResultBean.GoodsBean bean = resultBean.getGoods().get(i);
                    if (bean.isSelect()) {
                        if (isFirst) {
                            bean.setFirst(true);
                            isFirst = false;
                        } else {
                            bean.setFirst(false);
                        }
                        bean.setCart_Id(resultBean.getCart_id());
                        bean.setShopId(resultBean.getShop_id());
                        bean.setShopNmae(resultBean.getShop_name());
                        mList.add(bean);
                    }
                }
            }
        }
        return mList;
    }


    /**
     * Joins the cart_goods_id of each goods item marked for deletion with commas, then drops the
     * trailing comma: ids 12 and 34 give "12,34," and then "12,34". With no marked goods the
     * result is an empty string.
     */
    private String getGoods(List<Bean_ShopCarList.ResultBean.GoodsBean> mList) {
        StringBuffer sb = new StringBuffer();
        for (Bean_ShopCarList.ResultBean.GoodsBean goodsBean : mList) {
            if (goodsBean.isDelete()) {
                sb.append(goodsBean.getCart_goods_id()).append(",");
            }
        }

        return sb.length() > 1 ? sb.substring(0, sb.length() - 1) : "";

    }
}
