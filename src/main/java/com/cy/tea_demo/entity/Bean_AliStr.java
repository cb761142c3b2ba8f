// Endpoint: user/aliLoginAuth
package com.cy.tea_demo.entity;

/**
 * Declares nothing of its own and reuses the whole shape of Bean_Xieyi.
 */
public class Bean_AliStr extends Bean_Xieyi {
}
