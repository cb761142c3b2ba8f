/*
 * Wraps a single int count in a public field so it can be passed around as one object.
 */
package com.cy.tea_demo.entity;

public class Rx_SetRedPoint {
    public int size;

    public Rx_SetRedPoint(int size) {
        this.size = size;
    }
}
