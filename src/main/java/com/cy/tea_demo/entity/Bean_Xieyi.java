// Endpoint: index/getPolicy
package com.cy.tea_demo.entity;

/**
 * A response whose result is one string; Bean_AliStr, Bean_IM and Bean_Mini_Code have the same shape.
 */
public class Bean_Xieyi extends BaseBean {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
