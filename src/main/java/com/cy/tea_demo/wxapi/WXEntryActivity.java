/*
 * Receives the WeChat app's callback intents and closes right after handling them, passing only
 * sign-in answers on over the bus. WXPayEntryActivity reuses this set-up with its own onResp.
 */
package com.cy.tea_demo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cy.tea_demo.entity.Rx_WX_login;
import com.mitetix.mylibrary.rxbus.BusProvider;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The WeChat app returns here after a sign-in or a share; a sign-in's answer is posted as
 * Rx_WX_login.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // handleIntent answers false for an intent it cannot read, and the empty activity is then
        // closed.
        if (!mApi.handleIntent(getIntent(), this)) finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest callback.
        setIntent(intent);
        mApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Share and other answers are not posted; the activity just closes.
        if (resp instanceof SendAuth.Resp) BusProvider.getInstance().post(new Rx_WX_login(resp));
        finish();
    }
}
