/*
 * Shows a bottom sheet for buying a sample of one goods item. The constructor copies the sample
 * spec rows and sample SKUs out of the goods detail result, along with shop fields and a starting
 * price and stock. onCreate then inflates the layout, binds the views, sizes the window and fills
 * it. Each spec value picked in the adapter is stored per row in mSelectMap, and getSkuId looks
 * for a SKU whose attribute pairs cover every pick, updating mSku and the price and stock labels.
 * The commit click checks specs, stock and login before dismissing and opening the order page on
 * the owning fragment with mSku.
 */
package com.cy.tea_demo.weidgt;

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

public class Dialog_Bottom_Goods_For_Yangpin extends Dialog {
    @BindView(R.id.iv_goods_dialog)
    ImageView mIvGoodsDialog;
    @BindView(R.id.iv_goods_dialog_close)
    ImageView mIvGoodsDialogClose;
    @BindView(R.id.rcv_goods_dialog)
    RecyclerView mRcvGoodsDialog;
    @BindView(R.id.lv1_goods_dialog_jian)
    TextView mLv1GoodsDialogJian;
    @BindView(R.id.lv1_goods_dialog_size)
    TextView mLv1GoodsDialogSize;
    @BindView(R.id.lv1_goods_dialog_jia)
    TextView mLv1GoodsDialogJia;
    @BindView(R.id.tv_goods_dialog_commit)
    TextView mTvGoodsDialogCommit;
    @BindView(R.id.tv_goods_dialog_money)
    TextView mTvMoney;
    @BindView(R.id.tv_goods_dialog_top_size)
    TextView mYpSize;

    /**
     * Owning fragment: it hosts the adapter, owns the HTTP call, supplies the activity for the
     * login launch and starts the order page.
     */
    private BaseFragment mFragment;
    /**
     * Quantity that the unit price is multiplied by; it starts at 1 and onViewClicked keeps it
     * within 1..99.
     */
    private volatile int size = 1;
    /**
     * Unit price. The constructor sets it and a matched SKU's price replaces it.
     */
    private double mMoney;
    /**
     * Spec rows. After the constructor this is never null, and its size is the number of picks
     * needed before a SKU can match.
     */
    private List<Bean_GoodsDetail.ResultBean.FindGoodsBean.SpecListBean> mList;
    private List<Bean_GoodsDetail.ResultBean.FindGoodsBean.SkuListBean> skuListBeans;
    /**
     * Keyed by adapter row position, so picking another value in the same row replaces that row's
     * earlier pick.
     */
    private Map<Integer, Bean_GoodsDetail.ResultBean.FindGoodsBean.SpecListBean.ValueBean> mSelectMap = new HashMap<>();
    /**
     * Stays null until the picks match a SKU, or until commit finds exactly one SKU.
     */
    private Bean_GoodsDetail.ResultBean.FindGoodsBean.SkuListBean mSku = null;
    private boolean mIsShopCar;
    private String mImg;
    private int mId;
    /**
     * Stock used by the commit check when no SKU is selected.
     */
    private int mStock;
    private String mShopId;
    private String mShopName;

    /**
     * Every value is read through result.getFindGoods(), so result and its goods must be non-null.
     * A null spec or SKU list becomes an empty list, so setData and getSkuId can call size and
     * iterate without null checks.
     */
    public Dialog_Bottom_Goods_For_Yangpin(Fragment_Bazaar_Goods_Detail fragment, int id, Bean_GoodsDetail.ResultBean result) {
        super(fragment.getContext(), R.style.Theme_Dialog_From_Bottom);
        mFragment = fragment;
        mIsShopCar = false;
        mImg = result.getFindGoods().getPicture();
        mList = result.getFindGoods().getSample_spec();
        skuListBeans = result.getFindGoods().getSample_sku();
        if (mList == null) mList = new ArrayList<>();
        if (skuListBeans == null) skuListBeans = new ArrayList<>();
        mId = id;
        mShopId = result.getFindGoods().getShop_id();
        mShopName = result.getFindGoods().getShop_name();
        // With at least one sample SKU, the first one supplies the starting promote price and,
        // through Common_Helper.string2Int, the stock. Otherwise the goods-level promotion price
        // and stock are used.
        if (result.getFindGoods().getSample_sku() != null && result.getFindGoods().getSample_sku().size()>0) {
            mMoney = result.getFindGoods().getSample_sku().get(0).getPromote_price();
            mStock = Common_Helper.string2Int(result.getFindGoods().getSample_sku().get(0).getStock());
        } else {
            mMoney = result.getFindGoods().getPromotion_price();
            mStock = Common_Helper.string2Int(result.getFindGoods().getStock());
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_goods, null);
        setContentView(view);
        // Binding needs the inflated view, so it follows setContentView; setData reads the bound
        // fields, so it runs last.
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(true);//外部点击取消
        setCancelable(true);

        setWindows();

        setData();
    }

    private void setData() {
        // Both quantity buttons are hidden, so their click branches cannot be reached from this
        // layout and size stays at 1.
        mLv1GoodsDialogJian.setVisibility(View.GONE);
        mLv1GoodsDialogJia.setVisibility(View.GONE);
        mTvGoodsDialogCommit.setText("购买样品");

        ImageUtil.loadImage(mImg, mIvGoodsDialog, false, false);
        // Only the unit price is shown here, without multiplying by size.
        mTvMoney.setText("¥" + RealUtil.toScaleDouble(mMoney, 2, true));
        // For each pick: record it for its row, switch the preview image if the value has its own
        // image source, then re-run SKU matching.
        Adapter_GOODS_Dialog adapter = new Adapter_GOODS_Dialog(mList, true, mFragment, (bean, position) -> {
            mSelectMap.put(position, bean);
            if (!TextUtils.isEmpty(bean.getSpec_value_data_src())) {
                mImg = bean.getSpec_value_data_src();
                ImageUtil.loadImage(mImg, mIvGoodsDialog, false, false);
            }
            getSkuId();
        });

        // A single SKU needs no picks to be identified, so its stock is shown at once. With
        // several SKUs the label is only set once getSkuId finds a match.
        if (skuListBeans.size() ==1){
            mYpSize.setText("库存: "+skuListBeans.get(0).getStock());
        }

        mRcvGoodsDialog.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(mRcvGoodsDialog);
        mRcvGoodsDialog.setAdapter(adapter);
    }

    private void getSkuId() {
        List<String> value_ids = new ArrayList<>();
        for (Bean_GoodsDetail.ResultBean.FindGoodsBean.SpecListBean.ValueBean bean : mSelectMap.values()) {
            if (bean == null) continue;
            value_ids.add(bean.getSpec_id() + ":" + bean.getSpec_value_id());
        }

        // Fewer pairs than spec rows means some row has no pick yet, so any earlier match is
        // cleared and the labels are left unchanged.
        if (value_ids.size() < mList.size()) {
            mSku = null;
            return;
        }

        // A SKU matches when every "spec_id:spec_value_id" pair is one of the ";"-separated pairs
        // of its attr_value_items_format, and the first match wins. If none matches, mSku is
        // null.
        mSku = null;
        // Example: picks of spec 1 value 5 and spec 2 value 9 give "1:5" and "2:9". A SKU
        // formatted "1:5;2:9" matches, while one formatted "1:5;2:8" does not. With no spec rows,
        // there is nothing to check and the first SKU matches.
        for (Bean_GoodsDetail.ResultBean.FindGoodsBean.SkuListBean bean : skuListBeans) {
            String attr_value_items_format = bean.getAttr_value_items_format();
            // contains on the split list compares whole strings, so "1:5" does not match inside
            // "11:5".
            List<String> pairs = Arrays.asList(attr_value_items_format.split(";"));
            boolean match = true;
            for (String id : value_ids) {
                if (!pairs.contains(id)) {
                    match = false;
                    break;
                }
            }
            if (match) {
                mSku = bean;
                break;
            }
        }

        //更新当前库存
        if (mSku != null) {
            mMoney = mSku.getPrice();
            mYpSize.setText("库存: "+mSku.getStock());
            // The total is unit price times quantity; for example, a price of 8.0 with size 3
            // formats 24.0.
            mTvMoney.setText("¥" + RealUtil.toScaleDouble(mMoney * size, 2, true));
        }
    }

    @OnClick({R.id.iv_goods_dialog_close, R.id.lv1_goods_dialog_jian,
            R.id.lv1_goods_dialog_jia, R.id.tv_goods_dialog_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_goods_dialog_close:
                dismiss();
                break;
            case R.id.lv1_goods_dialog_jian://-
                // Each step refreshes both the count label and the total, which is mMoney * size.
                if (size > 1) {
                    size--;
                    mLv1GoodsDialogSize.setText("" + size);
                    mTvMoney.setText("¥" + RealUtil.toScaleDouble(mMoney * size, 2, true));
                }
                break;
            case R.id.lv1_goods_dialog_jia://+
                if (size < 99) {
                    size++;
                    mLv1GoodsDialogSize.setText("" + size);
                    mTvMoney.setText("¥" + RealUtil.toScaleDouble(mMoney * size, 2, true));
                }
                break;
            case R.id.tv_goods_dialog_commit://确定
                // A lone SKU becomes the selection even with no picks, replacing any earlier
                // match, so the spec check below passes for it.
                if (skuListBeans != null && skuListBeans.size() == 1) {
                    mSku = skuListBeans.get(0);
                }

                // As in the goods dialog: all spec rows picked, then stock above zero (the SKU's,
                // or without one the stock computed in the constructor), then login.
                if (mList.size() != 0 && mSku == null) {
                    ToastUtil.Short("请选完所有规格");
                } else if ((mSku != null ? Common_Helper.string2Int(mSku.getStock()) : mStock) <= 0) {
                    ToastUtil.Short("库存不足");
                } else if (!Tea_Const.isLogin()) {
                    // The dialog stays open and the login screen starts from the fragment's
                    // activity.
                    LoginActivity.Launch(mFragment.getActivity());
                } else {
                    dismiss();
                    // The dialog is already dismissed here, and the order page starts on the
                    // owning fragment.
                    mFragment.start(Fragment_Bazaar_Create_Order.newInstance(mShopId, 2, mId, mShopName, false, 1, mSku));
                }
                break;
        }
    }

    /**
     * 加入购物车
     */
    private void toAddCar() {
        // Posts the goods id, page 1 and the quantity to the add-cart endpoint. The SKU id is
        // added only when there are spec rows, so mSku must be set by then. The success callback
        // does nothing.
        Map<String, Object> param = new HashMap<>();
        param.put("goods_id", mId);
        param.put("page", 1);
        param.put("num", size);
        if (mList.size() != 0) {
            param.put("skuId ", mSku.getSku_id());
        }

        HttpUtil.PostMap(mFragment, true, true, Url_Final.carts.addCart, param, BaseBean.class, new callBackListener<BaseBean>() {
            @Override
            protected void onState10000(int what, Response response, BaseBean bean) {
            }
        });
    }

    /**
     * 设置dialog尺寸
     */
    private void setWindows() {
        // Stretches the window to the full screen width in pixels and anchors it to the bottom. It
        // needs the dialog's window, which exists by the time onCreate calls it.
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        WindowManager.LayoutParams windowsp = getWindow().getAttributes();
        windowsp.width = width;
        windowsp.gravity = Gravity.BOTTOM;//dialog尾部起始位置
        getWindow().setAttributes(windowsp);
    }
}
