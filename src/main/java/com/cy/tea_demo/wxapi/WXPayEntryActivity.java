package com.cy.tea_demo.wxapi;

import com.cy.tea_demo.entity.Rx_WX_Pay;
import com.mitetix.mylibrary.rxbus.BusProvider;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * The WeChat app returns here after a payment; the answer is posted as Rx_WX_Pay.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        BusProvider.getInstance().post(new Rx_WX_Pay(resp));
        finish();
    }
}
