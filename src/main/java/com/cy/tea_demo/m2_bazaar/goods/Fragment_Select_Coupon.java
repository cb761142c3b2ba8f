/*
 * Shows the coupons for a shop and its goods, fetched with one POST whose parameters come from the
 * arguments set by one of the two factories. initView prepares an adapter with no data, then
 * getData's callback replaces the adapter's data with the response's result list. The no-use
 * button returns RESULT_CODE with no data and closes the fragment.
 */
package com.cy.tea_demo.m2_bazaar.goods;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Select_Coupon;
import com.cy.tea_demo.m2_bazaar.adapter.Adapter_Bazaar_SelectCoupon;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

@BindLayout(R.layout.fragment_select_coupon)
public class Fragment_Select_Coupon extends BaseFragment {

    /**
     * Sent by the no-use button with a null bundle, so a receiver checking this code gets no
     * coupon data with it.
     */
    public static final int RESULT_CODE = 185;
    @BindView(R.id.inc_rcv)
    RecyclerView mIncRcv;

    private Adapter_Bazaar_SelectCoupon mAdapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Multi-goods variant: "type" is 2, and the shop id is stored under "id". No "num" or
     * "sku_id" is stored, so getData sends 0 for both.
     */
    public static Fragment_Select_Coupon newInstanceMuch(int selectId, String goodsIds, int shopId) {
        Fragment_Select_Coupon fragment = new Fragment_Select_Coupon();
        Bundle bundle = new Bundle();
        bundle.putInt("selectId", selectId);
        bundle.putInt("id", shopId);
        bundle.putInt("type", 2);
        bundle.putString("goodIds", goodsIds);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Single-goods variant: type 1, with quantity and SKU id stored; goodsIds is still stored
     * under the "goodIds" key that getData reads.
     */
    public static Fragment_Select_Coupon newInstanceSingle(int selectId, String goodsIds, int shopId, int count, int skuID) {
        Fragment_Select_Coupon fragment = new Fragment_Select_Coupon();
        Bundle bundle = new Bundle();
        bundle.putInt("selectId", selectId);
        bundle.putInt("id", shopId);
        bundle.putInt("type", 1);
        bundle.putInt("num", count);
        bundle.putInt("sku_id", skuID);
        bundle.putString("goodIds", goodsIds);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(Bundle args) {
        settitleText("优惠券", "");
        // The adapter starts with no data and is handed this fragment and the currently selected
        // coupon id.
        mAdapter = new Adapter_Bazaar_SelectCoupon(null, this, args.getInt("selectId"));
        bindRecycleview(mIncRcv, mAdapter);
        // Pull-to-refresh and load-more are both turned off, so the list shows without either
        // gesture.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
    }

    @Override
    public void getData() {
        Map<String, Object> map = new HashMap<>();
        // shop_id comes from the "id" argument, which the factories fill from their shopId
        // parameter.
        map.put("shop_id", getArguments().getInt("id"));
        map.put("goods_id", getArguments().getString("goodIds"));
        map.put("type", getArguments().getInt("type"));
        map.put("num", getArguments().getInt("num"));
        map.put("sku_id", getArguments().getInt("sku_id"));
        // The same goods id string is sent both as goods_id and as cart_goods_id.
        map.put("cart_goods_id", getArguments().getString("goodIds"));
        HttpUtil.PostMap(this, false, true, Url_Final.mall.getCoupon, map, Bean_Select_Coupon.class,
                new callBackListener<Bean_Select_Coupon>() {
                    @Override
                    protected void onState10000(int state, Response response, Bean_Select_Coupon res) {
                        // Replaces the adapter's whole list with the result instead of appending
                        // to it.
                        mAdapter.setNewData(res.getResult());
                    }
                });
    }

    @OnClick(R.id.bt_no_use)
    public void onViewClicked() {
        // The result is set before pop, so it is in place when the fragment leaves the stack.
        setFragmentResult(RESULT_CODE, null);
        pop();
    }
}
