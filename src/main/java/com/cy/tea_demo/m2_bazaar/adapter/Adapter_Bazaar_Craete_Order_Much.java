/*
 * Lists cart goods grouped by shop for a multi-shop order, where rows of the same shop sit next to
 * each other and the first row of each group carries the shop header. While binding, each row
 * takes shipping, discount and coupon/invoice visibility from the fragment's preview list, matched
 * by shop id. Only the last row of a group shows the freight, discount and subtotal footer. A
 * coupon or invoice tap records mClickPosition before opening another screen. The fragment then
 * calls setUseCoupon, setDontUse, setUseInvoice or setDontUseInvoice, which change that row and
 * the per-shop maps. The getters read coupon, invoice and note back by shop id.
 */
package com.cy.tea_demo.m2_bazaar.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Preview;
import com.cy.tea_demo.entity.Bean_ShopCarList;
import com.cy.tea_demo.m2_bazaar.goods.Fragment_Bazaar_Create_Order_Much;
import com.cy.tea_demo.m2_bazaar.goods.Fragment_Select_Coupon;
import com.cy.tea_demo.m5_me.Fragment_Open_Invoice_Edit;
import com.cy.tea_demo.weidgt.Common_Layout;
import com.cy.tea_demo.weidgt.Dialog_Input;
import com.mitetix.mylibrary.util.RealUtil;
import com.mitetix.mylibrary.util.image.ImageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Adapter_Bazaar_Craete_Order_Much extends BaseQuickAdapter<Bean_ShopCarList.ResultBean.GoodsBean, BaseViewHolder> {
    Fragment_Bazaar_Create_Order_Much mFragment;
    /**
     * Layout position of the row whose coupon or invoice was tapped last; it stays -1 until a tap,
     * so the set methods below must only run after one.
     */
    private int mClickPosition=-1;

    /**
     * Keyed by shop id, so each shop keeps at most one row; a later put for the same shop replaces
     * the earlier row.
     */
    private Map<Integer, Bean_ShopCarList.ResultBean.GoodsBean> mCouponMap = new HashMap<>();
    private Map<Integer, Bean_ShopCarList.ResultBean.GoodsBean> mInvoiceMap = new HashMap<>();

    public Adapter_Bazaar_Craete_Order_Much(@Nullable List<Bean_ShopCarList.ResultBean.GoodsBean> data, Fragment_Bazaar_Create_Order_Much fragment) {
        super(R.layout.item_bazaar_create_order_much, data);
        mFragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder holder, Bean_ShopCarList.ResultBean.GoodsBean item) {
        holder.setGone(R.id.ll_gogogo, item.isFirst());//最上面的商号号图片和折叠框

        // A fresh bean is the fallback when the preview list is null or has no entry for this
        // shop, so the getters below read its default values.
        Bean_Preview.ResultBean bean=new Bean_Preview.ResultBean();
        if(mFragment.mPreviewList!=null){
            for (int i = 0; i <mFragment.mPreviewList.size() ; i++) {
                if(mFragment.mPreviewList.get(i).getShop_id()==item.getShopId()){
                    bean=mFragment.mPreviewList.get(i);
                    break;
                }
            }
        }

        // Shipping fee is copied onto the row here, so the footer total below sees the preview
        // value on every bind.
        item.setShipping_fee(bean.getFeeShipping());

        // setGone shows the view when the flag is true and hides it as GONE otherwise, so the
        // coupon row appears only when is_coupon is 1.
        holder.setGone(R.id.ll_much_coupon, bean.getIs_coupon()==1);//优惠
        holder.setGone(R.id.ll_much_fapiao, bean.getIs_invoice()==1);//发票,
        holder.setGone(R.id.v_much_fapiao, bean.getIs_invoice()==1);//发票,
        item.setCouponText(bean.getDiscountMoney());

        holder.setText(R.id.tv_much_b1, item.getGoods_name())//商品名称
                .setText(R.id.tv_much_shopname, item.getShopNmae())
                .setText(R.id.tv_much_b2, "数量: "+item.getNum())
                .setText(R.id.tv_much_coupon2, bean.getDiscountMsg())
                .setText(R.id.tv_much_b3, "¥"+item.getPrice())//商品价格
                .setText(R.id.tv_fapiao, item.getFapiaoId() != 0 ? "已填写" : "")
                .setText(R.id.tv_much_guige, item.getSku_name())//商品规格
                .setText(R.id.cl_c_o_1, item.getNote());//备注

        ImageUtil.loadImage(item.getPicture(), (ImageView) holder.getView(R.id.iv_much), true, false);

        toDoBottom(holder, item);

        //发票
        holder.getView(R.id.tv_fapiao).setOnClickListener(v -> {
            mClickPosition = holder.getLayoutPosition();
            mFragment.startForResult(Fragment_Open_Invoice_Edit.newInstance(item.getFapiaoId(), item.getShopId(),item.getAllMoney()), Fragment_Bazaar_Create_Order_Much.REQUEST_CODE);
        });

        //优惠
        holder.getView(R.id.tv_much_coupon2).setOnClickListener(v -> {
            toCoupon(holder, item);
        });
    }

    private void toDoBottom(BaseViewHolder holder, Bean_ShopCarList.ResultBean.GoodsBean item) {
        //多个商品的，数据根据商品分类，最后施加一个，其实就是把不同商品的加在一个item里面,
        // 怎么判断商品最后一个呢 ? 就用下一个判断,如果手下一个是第一个的就说上面的商品是最后一个
        //详情数据不用展示,展示了也没问题,无所谓,但是无论如何，我得知道从哪开始
        boolean end = holder.getLayoutPosition() + 1 == mData.size() || (holder.getLayoutPosition() + 1 < mData.size() && mData.get(holder.getLayoutPosition() + 1).getShopId() != item.getShopId());

        holder.setGone(R.id.ll_gone_bottom, end);

        // Rows that do not end a group have the footer hidden and skip the total math.
        if (!end) return;//如果不是最后一个一个加在一个item里面的,就没下面一截,下面内个很只针对参差不齐的数据
        double thisMoney = 0;

        double toallMoney = 0;
        // Sums price × quantity over every row of this shop and subtracts the discount once, taken
        // from the group's first row, then adds shipping. For rows 10×2 and 5×1, a discount of 3
        // and a fee of 4, that gives 20 + 5 − 3 + 4 = 26, which is stored on this last row.
        for (Bean_ShopCarList.ResultBean.GoodsBean bean : getData()) {//循环所有找到属于同一个店铺的，同一个商品的数量*购买的金额的，金额的价格

            if (bean.getShopId() == item.getShopId()) {
                toallMoney += (bean.getPrice() * bean.getNum());
                if (bean.isFirst()) {
                    toallMoney -= bean.getCouponText();
                }
            }
        }
        toallMoney += item.getShipping_fee();
        item.setAllMoney(toallMoney);
        ((Common_Layout) holder.getView(R.id.cl_c_o_2)).set_Left("运费", R.color.white, R.color.textcolor_gray_dark, R.color.textcolor_gray_dark)
                .set_Right("¥" + RealUtil.toScaleDouble(item.getShipping_fee(), 2, true));

        ((Common_Layout) holder.getView(R.id.cl_c_o_3)).set_Left("小计", R.color.white, R.color.textcolor_gray_dark, R.color.textcolor_gray_dark)
                .set_Right("¥" + (item.getAllMoney() > 0 ? RealUtil.toScaleDouble(item.getAllMoney(), 2, true) : thisMoney));

        ((Common_Layout) holder.getView(R.id.cl_c_o_youhui)).set_Left("优惠", R.color.white, R.color.textcolor_gray_dark, R.color.textcolor_gray_dark)
                .set_Right("¥" + RealUtil.toScaleDouble(item.getCouponText(), 2, true));

        // The note callback reads the layout position when input arrives, so the note goes to
        // whatever row sits there at that moment.
        Dialog_Input dialog_input = new Dialog_Input(mFragment, s -> setNote(s, holder.getLayoutPosition()));

        holder.getView(R.id.ll_toliutan).setOnClickListener(v -> {//流谈
            dialog_input.show();
        });

    }

    //点击的那个无优惠券
    public void setDontUse() {
        // Removing the shop's entry makes getCouponIdByShopId return "" for this shop.
        mCouponMap.remove(mData.get(mClickPosition).getShopId());
        mData.get(mClickPosition).setCouponId(0);
        mData.get(mClickPosition).setCouponText(0);
        notifyDataSetChanged();
    }

    //点击的那个有优惠券
    public void setUseCoupon(double couponMoney, int couponId) {
        mData.get(mClickPosition).setCouponId(couponId);
        mData.get(mClickPosition).setCouponText(couponMoney);
        // The map is keyed by shop id, so picking a coupon on another row of the same shop
        // replaces the earlier entry.
        mCouponMap.put(mData.get(mClickPosition).getShopId(), mData.get(mClickPosition));
        notifyDataSetChanged();
    }

    //取出所有优惠的钱
    public double getAllRedureMoney() {
        double count = 0;
        for (Bean_ShopCarList.ResultBean.GoodsBean bean : mCouponMap.values()) {
            count += bean.getCouponText();
        }
        // Adds one discount per shop in the coupon map and rounds the sum to two decimals.
        return RealUtil.toScaleDouble(count, 2, false);
    }

    //根据店家id获取优惠券id
    public String getCouponIdByShopId(int shopId) {
        if (mCouponMap.get(shopId) != null) {
            Bean_ShopCarList.ResultBean.GoodsBean bean = mCouponMap.get(shopId);
            // A coupon id of 0 means none and comes back as an empty string.
            return bean.getCouponId() == 0 ? "" : bean.getCouponId() + "";
        }
        return "";
    }

    //发票
    public void setDontUseInvoice() {
        // The row stays in the map, with no invoice id, so the shop's note kept there is not lost.
        mInvoiceMap.put(mData.get(mClickPosition).getShopId(), mData.get(mClickPosition));
        mData.get(mClickPosition).setFapiaoId(0);
        notifyDataSetChanged();
    }

    /**
     * The chosen invoice id goes on the tapped row, and that row becomes the shop's entry in the
     * invoice map.
     */
    public void setUseInvoice(int faPiaoId) {
        mData.get(mClickPosition).setFapiaoId(faPiaoId);
        mInvoiceMap.put(mData.get(mClickPosition).getShopId(), mData.get(mClickPosition));
        notifyDataSetChanged();
    }

    //流谈,统一放在发票里面
    private void setNote(String note,int position){
        mData.get(position).setNote(note);
        mInvoiceMap.put(mData.get(position).getShopId(), mData.get(position));
        notifyDataSetChanged();
    }


    //根据店家id获取发票id
    public String getInvoiceByShopId(int shopId) {
        if (mInvoiceMap.get(shopId) != null) {
            Bean_ShopCarList.ResultBean.GoodsBean bean = mInvoiceMap.get(shopId);
            // An id of 0 is returned as an empty string, the same as when the shop has no entry.
            return bean.getFapiaoId() == 0 ? "" : bean.getFapiaoId() + "";
        }
        return "";
    }

    //根据店家id获取备注
    public String getNoteByShopId(int shopId) {
        // Gives back the note of the row stored for the shop, which may be null if that row never
        // had one.
        if (mInvoiceMap.get(shopId) != null) {
            return mInvoiceMap.get(shopId).getNote();
        }
        return "";
    }

    /**
     * Collects the cart goods ids of every row of this shop as a comma list, for example "11,12"
     * after the trailing comma is cut, and opens coupon selection with the row's current coupon
     * id.
     */
    private void toCoupon(
            BaseViewHolder holder,
            Bean_ShopCarList.ResultBean.GoodsBean item) {
        mClickPosition = holder.getLayoutPosition();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getShopId() == item.getShopId()) {
                sb.append(mData.get(i).getCart_goods_id() + ",");
            }
        }
        String s = sb.toString();
        if (s.length() > 1) {
            s = s.substring(0, s.length() - 1);
        }

        mFragment.startForResult(Fragment_Select_Coupon.newInstanceMuch(item.getCouponId(), s, item.getShopId()), Fragment_Bazaar_Create_Order_Much.REQUEST_CODE);
    }

}
