/*
 * Form for creating or editing a delivery address. An id argument of 0 means a new address. Any
 * other id loads that address first, and the same id is sent on commit to the update endpoint.
 * Region ids come either from the AddressPicker selection or from the loaded detail, whichever
 * happened last. commit validates the fields, posts to addAddress or updateAddress, then pops and
 * sets fragment result 100 so the list can reload.
 */
package com.cy.tea_demo.m5_me.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.AddressPicker;

import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.BaseBean;
import com.cy.tea_demo.entity.Bean_Address_Detail;
import com.cy.tea_demo.helper.Helper_Picker;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.util.EditBooleanUtil;
import com.mitetix.mylibrary.util.ToastUtil;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.mitetix.mylibrary.weidgt.ClearEditText;
import com.mitetix.mylibrary.weidgt.StateButton;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

@BindLayout(R.layout.fragment_setting_add_address)
public class Fragment_Setting_Add_Address extends BaseFragment {

    @BindView(R.id.et_add_address_name)
    ClearEditText mEtAddAddressName;
    @BindView(R.id.et_add_address_phone)
    ClearEditText mEtAddAddressPhone;
    @BindView(R.id.et_add_address_picker)
    TextView mTvAddAddressPicker;
    @BindView(R.id.et_add_address_address)
    ClearEditText mEtAddAddressAddress;
    @BindView(R.id.tv_add_address_check)
    CheckBox mTvAddAddressCheck;
    @BindView(R.id.bt_add_address)
    StateButton mBtAddAddress;
    /**
     * Built once in initView. Its listener writes the three region ids and the picker text.
     */
    private AddressPicker mAddressPicker;
    /**
     * mProvinceId, mCityId and mDistrictId stay 0 until the picker or the loaded detail sets them.
     */
    private int mProvinceId;//省
    private int mCityId;//市
    private int mDistrictId;//区

    /**
     * Pass 0 to add a new address, or an existing address id to edit it.
     */
    public static Fragment_Setting_Add_Address newInstance(int id) {

        Bundle args = new Bundle();
        args.putInt("id", id);
        Fragment_Setting_Add_Address fragment = new Fragment_Setting_Add_Address();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        settitleText("添加收货地址", "");

        mAddressPicker = Helper_Picker.initAddressWhite(mActivity);
        // Area ids arrive as strings and are parsed to int. A new pick overwrites ids loaded from
        // the server detail.
        mAddressPicker.setOnAddressPickListener((province, city, county) -> {
            mProvinceId = Integer.parseInt(province.getAreaId());
            mCityId = Integer.parseInt(city.getAreaId());
            mDistrictId = Integer.parseInt(county.getAreaId());
            mTvAddAddressPicker.setText(province.getAreaName() + "" + city.getAreaName() + "" + county.getAreaName());
        });

    }

    @Override
    public void getData() {
        // For a new address there is nothing to load: the fields stay empty and the region ids
        // stay 0.
        if (getArguments().getInt("id") == 0) return;
        Map<String, Object> map = new HashMap<>();
        map.put("id", getArguments().getInt("id"));
        HttpUtil.PostMap(this, false, true, Url_Final.user.addressDetail, map, Bean_Address_Detail.class, new callBackListener<Bean_Address_Detail>() {
            @Override
            protected void onState10000(int state, Response response, Bean_Address_Detail bean) {
                mEtAddAddressAddress.setText(bean.getResult().getAddress());
                mEtAddAddressName.setText(bean.getResult().getConsigner());
                mEtAddAddressPhone.setText(bean.getResult().getMobile());
                // The server's pcd text fills the picker field, so the non-empty check in commit
                // passes without reopening the picker.
                mTvAddAddressPicker.setText(bean.getResult().getPcd());

                // Loaded ids are used unless the user picks again. They are parsed the same way as
                // the picker values.
                mProvinceId = Integer.parseInt(bean.getResult().getProvince());
                mCityId = Integer.parseInt(bean.getResult().getCity());
                mDistrictId = Integer.parseInt(bean.getResult().getDistrict());

                // Only "1" checks the box; any other value, including null, leaves it unchecked.
                mTvAddAddressCheck.setChecked("1".equals(bean.getResult().getIs_default()));
            }
        });

    }

    @OnClick({R.id.bt_add_address, R.id.et_add_address_picker, R.id.tv_add_address_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_add_address:
                commit();
                break;
            case R.id.et_add_address_picker:
                mAddressPicker.show();
                break;
        }
    }

    private void commit() {
        // The region is checked through the picker text rather than through the ids, so loaded pcd
        // text counts as a chosen region.
        if (TextUtils.isEmpty(mEtAddAddressName.text()) || TextUtils.isEmpty(mEtAddAddressPhone.text()) || TextUtils.isEmpty(mEtAddAddressAddress.text()) || TextUtils.isEmpty(mTvAddAddressPicker.getText().toString())) {
            ToastUtil.Short("请填写完整");
            return;
        }
        // A filled-in phone number must also pass EditBooleanUtil.isMobile, or nothing is sent.
        if (!EditBooleanUtil.isMobile(mEtAddAddressPhone.text())) {
            ToastUtil.Short("不是标准的手机号");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("consigner", mEtAddAddressName.text());
        map.put("mobile", mEtAddAddressPhone.text());
        map.put("province", mProvinceId);
        map.put("city", mCityId);
        map.put("district", mDistrictId);
        map.put("address", mEtAddAddressAddress.text());
        // The check box state goes to the server as 1 or 0.
        map.put("default", mTvAddAddressCheck.isChecked() ? 1 : 0);
        // The id is sent in both cases; when adding, it is 0.
        map.put("id",getArguments().getInt("id"));
        // Argument id 0 selects addAddress, and any other id selects updateAddress.
        HttpUtil.PostMap(this, false, true, getArguments().getInt("id")==0 ?  Url_Final.user.addAddress :   Url_Final.user.updateAddress, map, BaseBean.class, new callBackListener<BaseBean>() {
            @Override
            protected void onState10000(int state, Response response, BaseBean bean) {
                pop();
                // The list screen reloads on its request code alone, so this result code and the
                // null data are not read there.
                setFragmentResult(100,null);
            }
        });
    }
}
