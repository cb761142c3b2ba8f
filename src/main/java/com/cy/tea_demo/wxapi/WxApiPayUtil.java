package com.cy.tea_demo.wxapi;

import android.content.Context;

import com.cy.tea_demo.entity.Rx_WX_Pay;
import com.cy.tea_demo.entity.WxpayEntity;
import com.mitetix.mylibrary.rxbus.BusProvider;
import com.mitetix.mylibrary.util.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay: hands the server's pay order to the WeChat app. The answer comes to
 * WXPayEntryActivity, which posts it as Rx_WX_Pay.
 */
public class WxApiPayUtil {
    private final IWXAPI mApi;
    private final String mAppId;

    private WxApiPayUtil(Context context, String appId) {
        mAppId = appId;
        mApi = WXAPIFactory.createWXAPI(context, appId, true);
    }

    public static WxApiPayUtil getWxApi(Context context, String appId) {
        return new WxApiPayUtil(context.getApplicationContext(), appId);
    }

    /**
     * Without the WeChat app nothing can pay: a toast says so and an unsupported answer is posted,
     * so the waiting page closes its dialog.
     */
    public void wxapiPay(WxpayEntity entity) {
        if (!mApi.isWXAppInstalled()) {
            ToastUtil.Short("您未安装微信客户端");
            PayResp resp = new PayResp();
            resp.errCode = BaseResp.ErrCode.ERR_UNSUPPORT;
            BusProvider.getInstance().post(new Rx_WX_Pay(resp));
            return;
        }
        mApi.registerApp(mAppId);
        PayReq req = new PayReq();
        req.appId = entity.getAppid();
        req.partnerId = entity.getPartnerid();
        req.prepayId = entity.getPrepayid();
        req.packageValue = entity.getPackage();
        req.nonceStr = entity.getNoncestr();
        req.timeStamp = entity.getTimestamp();
        req.sign = entity.getSign();
        mApi.sendReq(req);
    }
}
