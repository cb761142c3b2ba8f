/*
 * Shows the user's addresses in a RecyclerView. The list loads from userAddress on each getData
 * call, and pull-to-refresh also calls getData. The add button opens Fragment_Setting_Add_Address
 * with id 0 for a result under request code 291, and any result for that code reloads the list.
 */
package com.cy.tea_demo.m5_me.setting;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_AddressLIst;
import com.cy.tea_demo.m5_me.adapter.Adapter_Me_Address_List;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.mitetix.mylibrary.weidgt.StateButton;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

@BindLayout(R.layout.fragment_setting_address_list)
public class Fragment_Setting_Address_List extends BaseFragment {

    @BindView(R.id.inc_rcv)
    RecyclerView mIncRcv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.bt_address_list)
    StateButton mBt;
    /**
     * Created with null data; each successful load replaces its whole content.
     */
    Adapter_Me_Address_List mAdapter;
    public static final int RESULT_CODE=253;
    public static Fragment_Setting_Address_List newInstance(boolean isResult) {

        Bundle args = new Bundle();
        args.putBoolean("isresult",isResult);
        Fragment_Setting_Address_List fragment = new Fragment_Setting_Address_List();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        settitleText("选择地址", "");

        mAdapter = new Adapter_Me_Address_List(null, this);
        bindRecycleview(mIncRcv, mAdapter);


        mIncRcv.setBackgroundResource(R.color.color_home_line);


        // A refresh calls getData again, and that request's onFinish closes the refresh header.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> getData());

    }

    @Override
    public void getData() {
        HashMap<String, Object> map = new HashMap<>();
        HttpUtil.PostMap(this, false, true, Url_Final.user.userAddress, map, Bean_AddressLIst.class, new callBackListener<Bean_AddressLIst>() {
            @Override
            protected void onState10000(int state, Response response, Bean_AddressLIst bean) {
                // setNewData replaces the list wholesale; there is no paging or appending.
                mAdapter.setNewData(bean.getResult());
            }

            @Override
            public void onFinish(int state) {
                // The refresh animation ends here rather than in the success branch.
                mRefreshLayout.finishRefresh();
            }
        });

    }

    @OnClick(R.id.bt_address_list)
    public void onViewClicked() {
        // Request code 291 must match the case in onFragmentResult, or the list will not reload
        // after adding.
        startForResult(Fragment_Setting_Add_Address.newInstance(0),291);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // resultCode and data are not checked, so any result delivered for 291 triggers a reload.
        switch (requestCode){
            case 291:
                getData();
                break;
        }
    }
}
