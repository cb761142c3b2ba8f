/*
 * Shows the shopping cart as an expandable list. Each result entry from the cart-list request
 * becomes a header, and its goods become sub-items under it. The toolbar's right text switches
 * between settle mode and edit (delete) mode, and mIsDelete stores the current mode; it decides
 * what the select-all checkbox, the commit button and the adapter do. In settle mode the checked
 * goods go to the multi-goods order screen. In delete mode they are sent to the delete request
 * after a confirm popup, and the list is then reloaded. changeMoney updates the total label and
 * keeps the select-all box in step with how many goods are checked.
 */
package com.cy.tea_demo.m1_home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.BaseBean;
import com.cy.tea_demo.entity.Bean_ShopCarList;
import com.cy.tea_demo.m1_home.adapter.Adapter_ShopCar;
import com.cy.tea_demo.m2_bazaar.goods.Fragment_Bazaar_Create_Order_Much;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.popup.PopUp_Helper;
import com.mitetix.mylibrary.util.JsonMananger;
import com.mitetix.mylibrary.util.ToastUtil;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车
 */
@BindLayout(R.layout.fragment_shopcar)
public class Fragment_ShopCar extends BaseFragment {
    @BindView(R.id.inc_rcv)
    RecyclerView mRcv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.cb_shopcar)
    CheckBox mCbShopcar;
    @BindView(R.id.tv_shopcar_allmoney)
    TextView mTvShopcarAllmoney;
    @BindView(R.id.tv_shopcar_commit)
    TextView mTvShopcarCommit;
    Adapter_ShopCar mAdapter;
    private List<MultiItemEntity> mData = new ArrayList<>();
    private boolean mIsDelete = false;
    /**
     * Number of goods across all result entries from the last load. It is compared with the
     * adapter's checked count to decide whether select-all is ticked. Example: entries holding 3
     * and 2 goods give 5, so the box is checked only when 5 goods are checked.
     */
    private int mAllGoodsSize = 0;

    public static Fragment_ShopCar newInstance() {
        Fragment_ShopCar fragment = new Fragment_ShopCar();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        settitleText("购物车", "编辑");
        // The adapter starts without data, and getData fills it through setNewData. It also
        // receives this fragment.
        mAdapter = new Adapter_ShopCar(null, this);
        bindRecycleview(mRcv, mAdapter);

        /*
        为true,刷新时禁止操作内容
        */
        mRefreshLayout.setDisableContentWhenRefresh(true);
        // Pull-to-refresh reloads the cart, and getData's onFinish stops the refresh animation.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> getData());

        setTitleRight();
    }

    @Override
    public void getData() {
        HashMap<String, Object> map = new HashMap<>();
        HttpUtil.PostMap(this, false, false, Url_Final.carts.getCartList, map, Bean_ShopCarList.class, new callBackListener<Bean_ShopCarList>() {
            @Override
            protected void onState10000(int what, Response<Bean_ShopCarList> response, Bean_ShopCarList bean) {

                // The counter and the list are reset on each load, so refreshing does not add to
                // the previous totals.
                mAllGoodsSize = 0;
                mData = new ArrayList<>();
                for (int i = 0; i < bean.getResult().size(); i++) {
                    mAllGoodsSize += bean.getResult().get(i).getGoods().size();
                    for (Bean_ShopCarList.ResultBean.GoodsBean goodsBean : bean.getResult().get(i).getGoods()) {
                        // Each good is attached as a sub-item of its entry, so expandAll can show
                        // the goods under their header.
                        bean.getResult().get(i).addSubItem(goodsBean);
                    }
                    mData.add(bean.getResult().get(i));
                }
                mAdapter.setNewData(mData);
                mAdapter.expandAll();
                // The total is recomputed only after the new data is set and expanded.
                mAdapter.calculateMoney();

                //长时间的网络加载，直到返回内容时，用户已经处于【完成】的编辑状态，手动触摸一下完成按钮即可
                if (mIsDelete) {
                    // In delete mode the toolbar text is "完成", so this click takes the toggle path
                    // with isDelete false and returns the screen to settle mode.
                    mToolbarTitle2.performClick();
                }

                //初始化数据后，设置默认值
                mCbShopcar.setText("全选");
                // The select-all box is reset after every load, whichever mode the screen is in.
                mCbShopcar.setChecked(false);
            }

            @Override
            public void onFinish(int what) {
                mRefreshLayout.finishRefresh();
            }
        });
    }

    @OnClick({R.id.cb_shopcar, R.id.tv_shopcar_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_shopcar:
                // A CheckBox toggles itself before its click listener runs, so isChecked already
                // holds the state the user just chose.
                if (mCbShopcar.isChecked()) {
                    mAdapter.selectAll(true, mIsDelete);
                    mCbShopcar.setText("取消全选");
                } else {
                    mAdapter.selectAll(false, mIsDelete);
                    mCbShopcar.setText("全选");
                }
                break;
            case R.id.tv_shopcar_commit:
                if (mIsDelete) {
                    //批量删除
                    toDelete();
                } else {
                    //结算
                    ArrayList<Bean_ShopCarList.ResultBean.GoodsBean> checkListToOrder = mAdapter.getCheckListToOrder();
                    // With nothing checked, a toast is shown and the order screen is not opened.
                    if (checkListToOrder.size() == 0) {
                        ToastUtil.Short("您还未选择要结算的商品");
                    } else {
                        start(Fragment_Bazaar_Create_Order_Much.newInstance(checkListToOrder));
                    }
                }
                break;
        }
    }

    /**
     * 设置右上角
     */
    private void setTitleRight() {
        //编辑
        mToolbarTitle2.setOnClickListener(v -> {

            // The mode is read from the current label text, so the label is the source of truth.
            // "编辑" means the screen is entering delete mode, and the strings here and on the next
            // lines must stay in step.
            boolean isDelete = mToolbarTitle2.getText().toString().equals("编辑");
            mIsDelete = isDelete;
            mTvShopcarAllmoney.setVisibility(isDelete ? View.INVISIBLE : View.VISIBLE);
            mToolbarTitle2.setText(isDelete ? "完成" : "编辑");

            mCbShopcar.setChecked(!isDelete);
            if (isDelete) {
                mCbShopcar.setText("全选");
            } else {
                mCbShopcar.setText(mCbShopcar.isChecked() ? "取消全选" : "全选");
            }
            mAdapter.setmIsDeleteMode(isDelete);


            //按钮处理
            mTvShopcarCommit.setText(isDelete ? "删除" : "结算");
            mTvShopcarCommit.setBackgroundResource(isDelete ? R.drawable.selector_red : R.drawable.selector_themecolor);

            // Counts checked goods with false, where toDelete uses true, so each mode reads its
            // own count from the adapter.
            int selectSize = mAdapter.getCheckGoodsSzie(false);
            // Here mIsDelete equals isDelete. When leaving delete mode with 5 goods, 5 checked
            // gives a ticked box labelled "取消全选", and 4 checked gives an unticked box labelled
            // "全选".
            if (!mIsDelete) {
                mCbShopcar.setChecked(selectSize == mAllGoodsSize);
                mCbShopcar.setText((selectSize == mAllGoodsSize) ? "取消全选" : "全选");
            }
        });
    }

    /**
     * 改变合计金额
     */
    public void changeMoney(String s) {
        // The amount string is shown as given after the prefix.
        mTvShopcarAllmoney.setText("合计：¥" + s);

        // Keeps select-all in sync the same way the toolbar toggle does, but only in settle mode.
        int selectSize = mAdapter.getCheckGoodsSzie(false);
        if (!mIsDelete) {
            mCbShopcar.setChecked(selectSize == mAllGoodsSize);
            mCbShopcar.setText((selectSize == mAllGoodsSize) ? "取消全选" : "全选");
        }
    }

    /**
     * 删除
     */
    private void toDelete() {
        // The checked list is taken before the popup opens and is sent as JSON under "cartsJson"
        // once the user confirms.
        ArrayList checkList = mAdapter.getCheckList();
        int size = mAdapter.getCheckGoodsSzie(true);
        if (size == 0) {
            ToastUtil.Short("您还未选择商品");
        } else {
            // The number in the confirm text is the delete-mode count from
            // getCheckGoodsSzie(true).
            PopUp_Helper.show2ButtonSimple(true, mActivity, "是否删除选中的" + size + "件商品?", isDelete -> {
                if (isDelete) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("cartsJson", JsonMananger.ListToJson(checkList));
                    HttpUtil.PostMap(this, true, true, Url_Final.carts.delCartList, map, BaseBean.class, new callBackListener<BaseBean>() {
                        @Override
                        protected void onState10000(int what, Response<BaseBean> response, BaseBean bean) {
                            // Reloads after a successful delete. mIsDelete is still true at that
                            // point, so getData clicks the toolbar and the screen returns to
                            // settle mode.
                            getData();
                        }
                    });
                }
            });
        }
    }

}
