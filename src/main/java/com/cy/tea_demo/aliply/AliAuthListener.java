/*
 * Callbacks AliPlyUtil invokes after an authorization attempt, split into success and failure.
 */
package com.cy.tea_demo.aliply;

public interface AliAuthListener {

    /**
     * 支付宝授权成功
     */
    void aliAuthCallBackSuccess();

    /**
     * 支付宝授权失败
     *
     * @param resultStatus 支付宝返回的code
     */
    void aliAuthCallBackFail(String resultStatus,String authCode);


}
