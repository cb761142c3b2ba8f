/*
 * Shows the logistics of one order. A factory stores the order id and a refund flag as arguments.
 * initView sets the title and binds an empty adapter to the list, and getData posts the id to one
 * of two endpoints and fills the header views and the list from the reply. The view fields are
 * assigned by the matching ViewBinding class.
 */
package com.cy.tea_demo.m5_me.order;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Ems;
import com.cy.tea_demo.m5_me.adapter.Adapter_Me_EMS;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.mitetix.mylibrary.util.image.ImageUtil;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

/**物流详情页面*/
@BindLayout(R.layout.fragment_order_ems)
public class Fragment_Me_Order_EMS extends BaseFragment {

    @BindView(R.id.tv_ems_t1)
    TextView mTvEmsT1;
    @BindView(R.id.iv_ems_t1)
    ImageView mIvEmsT1;
    @BindView(R.id.tv_ems_b1)
    TextView mTvEmsB1;
    @BindView(R.id.tv_ems_b2)
    TextView mTvEmsB2;
    @BindView(R.id.rcv_ems)
    RecyclerView mRcvEms;
    /**
     * Created in initView with no data, and filled by getData from the reply, so it has to exist
     * before getData's callback runs.
     */
    private Adapter_Me_EMS mAdapter;


    /**
     * id is sent as orderId. When isRefund is true, the refund logistics endpoint is queried instead
     * of the normal one.
     */
    public static Fragment_Me_Order_EMS newInstance(String id, boolean isRefund) {
        Fragment_Me_Order_EMS ems = new Fragment_Me_Order_EMS();
        // The keys "id" and "is" must match the ones read in getData, where "is" selects the
        // refund endpoint.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putBoolean("is", isRefund);
        ems.setArguments(bundle);
        return ems;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        settitleText("物流详情", "");
        mView.setBackgroundResource(R.color.background);
        /*物流*/
        mAdapter = new Adapter_Me_EMS(null, this);
        bindRecycleview(mRcvEms, mAdapter);
    }

    @Override
    public void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", getArguments().getString("id"));

        // A true flag queries logisticsRefund and false queries logistics; in both cases the body
        // carries only orderId.
        HttpUtil.PostMap(this, false, true, mBundle.getBoolean("is") ? Url_Final.order.logisticsRefund : Url_Final.order.logistics, map, Bean_Ems.class, new callBackListener<Bean_Ems>() {
            @Override
            protected void onState10000(int what, Response response, Bean_Ems result) {
                // All views are filled from the same reply: the list goes to the adapter, and the
                // header shows status name, goods picture, express company and express number.
                mAdapter.setNewData(result.getResult().getList());
                mTvEmsT1.setText(result.getResult().getOrderInfo().getStatus_name());
                ImageUtil.loadImage(result.getResult().getOrderInfo().getGoods_picture_str(), mIvEmsT1, true, false);
                mTvEmsB1.setText(result.getResult().getLogisticsInfo().getExpress_company());
                mTvEmsB2.setText(result.getResult().getLogisticsInfo().getExpress_no());
            }
        });
    }
}
