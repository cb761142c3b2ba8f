/*
 * Lists offline store addresses. Tapping one calls toMove with its position. toMove parses that
 * store's coordinate string and asks the owning fragment to move its map there with the address.
 * When the string cannot be split into two parts, it shows a short toast instead.
 */
package com.cy.tea_demo.m2_bazaar.adapter;

import android.support.annotation.Nullable;

import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Daohang;
import com.cy.tea_demo.m2_bazaar.Fragment_Bazaar_ViewPager_4;
import com.mitetix.mylibrary.util.ToastUtil;

import java.util.List;

public class Adapter_Company_Vp4 extends BaseQuickAdapter<Bean_Daohang.ResultBean.FindNavigateBean.OfflineAddressBean, BaseViewHolder> {

    /**
     * Owning fragment whose toMoveMap receives the parsed point and address.
     */
    private Fragment_Bazaar_ViewPager_4 mFragment;

    public Adapter_Company_Vp4(@Nullable List<Bean_Daohang.ResultBean.FindNavigateBean.OfflineAddressBean> data, Fragment_Bazaar_ViewPager_4 fragment) {
        super(R.layout.item_bazaar_vp4, data);
        mFragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder holder, Bean_Daohang.ResultBean.FindNavigateBean.OfflineAddressBean bean) {

        holder.setText(R.id.tv_item_company_vp4_1, bean.getLive_store_address());

        // Passes the position at tap time so toMove reads the bean from the current mData.
        holder.itemView.setOnClickListener(v -> toMove(holder.getLayoutPosition()));
    }

    /**
     * Positions past the end are ignored: with 3 items, i = 3 gives 4 > 3 and returns.
     */
    public void toMove(int i) {
        if (i + 1 > mData.size()) {
            return;
        }

        Bean_Daohang.ResultBean.FindNavigateBean.OfflineAddressBean bean = mData.get(i);
        // Without a comma there is nothing to split, so a toast is shown instead.
        if (bean.getLatitude_longitude().contains(",")) {
            String[] strs = bean.getLatitude_longitude().split(",");

            // The two bounds together require exactly two parts, so "1,2,3" falls through to the
            // toast.
            if (strs.length >= 2 && strs.length <= 2) {
                // The first part is taken as longitude and the second as latitude, so "120.1,30.2"
                // becomes LatLng(30.2, 120.1); a non-numeric part throws NumberFormatException.
                LatLng latLng = new LatLng(Double.parseDouble(strs[1]), Double.parseDouble(strs[0]));
                mFragment.toMoveMap(latLng, bean.getLive_store_address());
            } else
                ToastUtil.Short("获取商店经纬度失败2");
        } else {
            ToastUtil.Short("获取经纬度失败");
        }
    }
}
