/*
 * Wraps a WeChat SDK BaseResp in one public field so it can be passed on.
 */
package com.cy.tea_demo.entity;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class Rx_WX_Pay {

    public BaseResp baseResp;

    public Rx_WX_Pay(BaseResp baseResp) {
        this.baseResp = baseResp;
    }

}
