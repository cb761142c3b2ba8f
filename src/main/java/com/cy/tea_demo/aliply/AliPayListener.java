package com.cy.tea_demo.aliply;

/**
 * Callbacks for AliPlyUtil payments; status 9000 means success, any other goes to fail.
 */
public interface AliPayListener {

    /**
     * 支付宝支付成功
     */
    void aliPayCallBackSuccess();

    /**
     * 支付宝支付失败
     *
     * @param resultStatus 支付宝返回的code
     */
    void aliPayCallBackFail(String resultStatus);


}
