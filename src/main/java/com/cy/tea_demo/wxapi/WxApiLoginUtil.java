package com.cy.tea_demo.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat sign-in: asks the WeChat app for an authorisation code. The answer comes to
 * WXEntryActivity, which posts it as Rx_WX_login.
 */
public class WxApiLoginUtil {
    private final IWXAPI mApi;
    private final String mAppId;

    private WxApiLoginUtil(Context context, String appId) {
        mAppId = appId;
        mApi = WXAPIFactory.createWXAPI(context, appId, true);
    }

    public static WxApiLoginUtil getWxApi(Context context, String appId) {
        return new WxApiLoginUtil(context.getApplicationContext(), appId);
    }

    public boolean isWXAppInstalledAndSupported() {
        return mApi.isWXAppInstalled();
    }

    public void wxApiLogin() {
        mApi.registerApp(mAppId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "tea_demo_login";
        mApi.sendReq(req);
    }
}
