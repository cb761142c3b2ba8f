/*
 * Bottom dialog where the user picks one value for each spec of a goods item and a quantity, then
 * either adds it to the cart or opens the order-creation fragment. The constructor copies the
 * goods data into fields, and onCreate binds the views, stretches the window along the bottom edge
 * and builds the spec list. Each spec choice from the adapter goes into mSelectMap, and getSkuId
 * then matches the chosen pairs against the SKU list to set mSku, the unit price and the stock
 * label. The plus and minus buttons keep a quantity and reprice, and commit checks the selection,
 * stock and login before acting.
 */
package com.cy.tea_demo.weidgt;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.BaseBean;
import com.cy.tea_demo.entity.Bean_GoodsDetail;
import com.cy.tea_demo.helper.Common_Helper;
import com.cy.tea_demo.login.LoginActivity;
import com.cy.tea_demo.m2_bazaar.adapter.Adapter_GOODS_Dialog;
import com.cy.tea_demo.m2_bazaar.goods.Fragment_Bazaar_Create_Order;
import com.cy.tea_demo.m2_bazaar.goods.Fragment_Bazaar_Goods_Detail;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.constant.Tea_Const;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.util.RealUtil;
import com.mitetix.mylibrary.util.ToastUtil;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.mitetix.mylibrary.util.image.ImageUtil;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Dialog_Bottom_Goods extends Dialog {
    @BindView(R.id.iv_goods_dialog)
    ImageView mIvGoodsDialog;
    @BindView(R.id.iv_goods_dialog_close)
    ImageView mIvGoodsDialogClose;
    @BindView(R.id.tv_goods_dialog_money)
    TextView mTvMoney;
    @BindView(R.id.tv_goods_dialog_top_size)
    TextView mTvTopSIze;
    @BindView(R.id.lv1_goods_dialog_size)
    TextView mLv1GoodsDialogSize;
    @BindView(R.id.lv1_goods_dialog_jia)
    TextView mLv1GoodsDialogJia;
    @BindView(R.id.lv1_goods_dialog_jian)
    TextView mLv1GoodsDialogJian;

    @BindView(R.id.tv_goods_dialog_commit)
    TextView mTvGoodsDialogCommit;
    @BindView(R.id.rcv_goods_dialog)
    RecyclerView mRcvGoodsDialog;

    /**
     * Goods id, sent as goods_id when adding to the cart and passed to the order fragment.
     */
    private int mId;
    private String mImg;
    /**
     * Stock of the goods itself, used for the label and the commit checks whenever no SKU is
     * matched.
     */
    private int mKuCun;
    private String mShopName;
    private String mShopId;
    /**
     * Unit price: the promotion price at first, replaced by the matched SKU's price; the shown
     * total is mMoney * size.
     */
    private double mMoney;
    private boolean mIsShopCar;
    /**
     * Quantity, kept between 1 and 99 by the plus and minus handlers.
     */
    private volatile int size=1;//数量
    private BaseFragment mFragment;
    /**
     * True only when is_stock_visible is 1; the stock label stays hidden until a spec value is
     * chosen.
     */
    private boolean isShowToPSize;
    private List<Bean_GoodsDetail.ResultBean.FindGoodsBean.SkuListBean> skuListBeans=new ArrayList<>();

    private List<Bean_GoodsDetail.ResultBean.FindGoodsBean.SpecListBean> mList;
    /**
     * Keyed by the adapter position of the spec row, so picking another value in the same row
     * replaces the earlier one.
     */
    private Map<Integer,Bean_GoodsDetail.ResultBean.FindGoodsBean.SpecListBean.ValueBean>mSelectMap=new HashMap<>();
    /**
     * Matched SKU, or null while the selection is incomplete or no SKU format fits it.
     */
    private Bean_GoodsDetail.ResultBean.FindGoodsBean.SkuListBean mSku=null;
    private OnAddShopCarListener mCaristener;

    /**
     * The listener is called only after a successful add-to-cart request, so it must be set before
     * commit.
     */
    public void setCaristener(OnAddShopCarListener caristener) {
        mCaristener = caristener;
    }

    /**
     * If FindGoods is missing, an empty bean is put in after a toast so the getters below still
     * run; a null spec list becomes empty, which means no spec has to be chosen.
     */
    public Dialog_Bottom_Goods(Fragment_Bazaar_Goods_Detail fragment, boolean isShopCar, int goodsId, Bean_GoodsDetail.ResultBean result) {
        super(fragment.getContext(), R.style.Theme_Dialog_From_Bottom);
        mFragment = fragment;
        mIsShopCar = isShopCar;

        if (result.getFindGoods()==null){
            ToastUtil.Short("数据异常:FindGoods null");
            result.setFindGoods(new Bean_GoodsDetail.ResultBean.FindGoodsBean());
        }

        //商品图片
        mImg = result.getFindGoods().getPicture();
        mList = result.getFindGoods().getSpec_list();
        skuListBeans=result.getFindGoods().getSku_list();
        isShowToPSize=result.getFindGoods().getIs_stock_visible() == 1;
        mKuCun=result.getFindGoods().getKucun();

        if (null==mList){
            mList=new ArrayList<>();
        }

        mId = goodsId;
        mShopId = result.getFindGoods().getShop_id();
        mShopName = result.getFindGoods().getShop_name();

        // This price is shown until a full selection matches a SKU.
        mMoney = result.getFindGoods().getPromotion_price();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = View.inflate(getContext(), R.layout.dialog_goods, null);
        setContentView(view);
        // Binding must follow setContentView so that setData finds the bound views.
        ButterKnife.bind(this, view);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        setWindows();

        setData();
    }

    private void setData() {
        //商品图片
        ImageUtil.loadImage(mImg, mIvGoodsDialog, false,false);

        mTvTopSIze.setVisibility(View.GONE);

        mTvMoney.setText("¥" + RealUtil.toScaleDouble(mMoney, 2, true));

        // For each pick, the adapter passes the value and its row position; a value that has its
        // own image replaces the goods picture before the SKU is recomputed.
        Adapter_GOODS_Dialog adapter = new Adapter_GOODS_Dialog(mList, false, mFragment, (bean, position) -> {
            mSelectMap.put(position,bean);
            if (!TextUtils.isEmpty(bean.getSpec_value_data_src())){
                mImg=bean.getSpec_value_data_src();
                ImageUtil.loadImage(mImg, mIvGoodsDialog, false,false);
            }
            getSkuId();
        });
        mRcvGoodsDialog.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(mRcvGoodsDialog);
        mRcvGoodsDialog.setAdapter(adapter);
    }

    /**
     * Builds one "spec_id:spec_value_id" string per chosen value. With two specs and only one
     * picked, the list has 1 entry, which is fewer than 2, so mSku is cleared and nothing else
     * changes.
     */
    private void getSkuId() {
        List<String> list=new ArrayList<>();
        for (Bean_GoodsDetail.ResultBean.FindGoodsBean.SpecListBean.ValueBean bean:mSelectMap.values()){
            if (bean==null)continue;
            list.add(bean.getSpec_id()+":"+bean.getSpec_value_id());
        }

        //判断全选了吗？
        if (list.size()<mList.size()){
            mSku=null;
            return;
        }

        String goodsItemId="";
        mSku=null;
        for (Bean_GoodsDetail.ResultBean.FindGoodsBean.SkuListBean sku:skuListBeans){
            goodsItemId=sku.getAttr_value_items_format();

            boolean result=false;
            // With a single spec, the whole format string must equal the one pair, for example
            // "3:12".
            if (list.size()==1)result=goodsItemId.equals(list.get(0));
            else {
                // With several specs, every pair must be one of the format's ";"-separated pairs,
                // for example "3:12" and "5:20" both in "5:20;3:12"; the order of the pairs does
                // not matter.
                result=true;
                List<String> pairs=Arrays.asList(goodsItemId.split(";"));
                for (String selectItem:list) {
                   if(pairs.contains(selectItem)) result=true;
                   else{
                       result=false;
                       break;
                   }
                }
            }
            // The first SKU in list order that fits is kept.
            if (result){
                mSku=sku;
                break;
            }
        }

        // When nothing matches, mMoney keeps its earlier value and the label falls back to the
        // goods stock.
        mTvTopSIze.setVisibility(isShowToPSize?View.VISIBLE:View.GONE);
        if (mSku!=null){
            mMoney=mSku.getPrice();
            // For example, a price of 12.5 and a size of 3 show ¥37.50.
            mTvMoney.setText("¥" + RealUtil.toScaleDouble(mMoney * size, 2, true));
            mTvTopSIze.setText("库存:"+mSku.getStock());
        }else {
            //没有规格--商品本身
            mTvTopSIze.setText("库存:"+mKuCun);
        }
    }

    @SuppressLint("SetTextI18n")
    @OnClick({R.id.iv_goods_dialog_close, R.id.lv1_goods_dialog_jia, R.id.lv1_goods_dialog_jian, R.id.tv_goods_dialog_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_goods_dialog_close:
                this.dismiss();
                break;
            case R.id.lv1_goods_dialog_jia:
                // Both branches leave the text unchanged at the limits, so a tap at 99 or at 1
                // does nothing.
                if (size < 99) {
                    size += 1;
                    mLv1GoodsDialogSize.setText(size + "");
                    mTvMoney.setText("¥" + RealUtil.toScaleDouble(mMoney * size, 2, true));
                }
                break;
            case R.id.lv1_goods_dialog_jian:
                if (size > 1) {
                    size -= 1;
                    mLv1GoodsDialogSize.setText(size + "");
                    mTvMoney.setText("¥" + RealUtil.toScaleDouble(mMoney * size, 2, true));
                }
                break;
            // The checks run in order. With specs present and no SKU, only the first message
            // appears, so the goods-stock checks apply only to goods that have no specs. For
            // example, SKU stock "2" with size 3 gives the over-stock message.
            case R.id.tv_goods_dialog_commit:
                //1.未选择规格：不允许提交
                if (mList.size()!=0&&mSku==null){
                    ToastUtil.Short("请选完所有规格");
                }
                //2.判断规格及其商品库存
                else if (mSku!=null&&Common_Helper.string2Int(mSku.getStock())<=0){
                    ToastUtil.Short("库存不足");
                }
                //3.购买数是否超过库存数
                else if (mSku!=null&& Common_Helper.string2Int(mSku.getStock())<size){
                    ToastUtil.Short("购买数不能超过库存数");
                }
                //4.判断商品本身库存
                else if (mSku==null&&mKuCun<=0){
                    ToastUtil.Short("库存不足");
                }
                //5.判断商品本身购买数是否超过库存数
                else if (mSku==null&&mKuCun<size){
                    ToastUtil.Short("购买数不能超过库存数");
                }
                else if (!Tea_Const.isLogin()) {
                    //登陆拦截：跳转登陆
                    LoginActivity.Launch(mFragment.getActivity());
                }else {
                    //可以提交了
                    dismiss();

                    // The order fragment receives mSku, which is null for goods that have no
                    // specs.
                    if (mIsShopCar) {
                        //加入购物车
                        toAddCar();
                    } else {
                        //提交
                        mFragment.start(Fragment_Bazaar_Create_Order.newInstance(mShopId, 1, mId, mShopName, false, size,mSku));
                    }
                }
                break;
        }
    }

    private void toAddCar() {
        Map<String, Object> params = new HashMap<>();
        params.put("goods_id", mId);
        params.put("page", 1);
        params.put("num", size);
        // Commit only reaches this point when mSku is set if specs exist, so getSku_id is read
        // from a matched SKU.
        if (mList.size()!=0){
            params.put("skuId", mSku.getSku_id());
        }

        // The listener is notified only in the success callback; other responses do not call it.
        HttpUtil.PostMap(mFragment, true, true, Url_Final.carts.addCart, params, BaseBean.class, new callBackListener<BaseBean>() {

            @Override
            protected void onState10000(int what, Response response, BaseBean baseBean) {
                if (mFragment != null && mCaristener!=null) {
                    mCaristener.onOver();
                }
            }

        });
    }

    /**
     * Makes the dialog as wide as the screen in pixels and anchors it to the bottom; it runs after
     * setContentView in onCreate.
     */
    private void setWindows() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metric);

        int width = metric.widthPixels;// 屏幕宽度（象素）
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = width;
        p.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(p);
    }

    /**
     * Callback for a completed add-to-cart request.
     */
    public interface OnAddShopCarListener {
        void onOver();

    }
}
