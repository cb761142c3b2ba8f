/*
 * Wraps a WeChat SDK BaseResp like Rx_WX_Pay, but as a separate type.
 */
package com.cy.tea_demo.entity;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class Rx_WX_login {

    public BaseResp baseResp;

    public Rx_WX_login(BaseResp baseResp) {
        this.baseResp = baseResp;
    }

}
