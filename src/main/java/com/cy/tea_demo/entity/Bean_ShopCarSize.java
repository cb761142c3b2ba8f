// Endpoint: company/grtCartNum
package com.cy.tea_demo.entity;

public class Bean_ShopCarSize extends BaseBean {

    /**
     * The cart count itself, held as an int. It reads 0 until setResult runs.
     */
    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
