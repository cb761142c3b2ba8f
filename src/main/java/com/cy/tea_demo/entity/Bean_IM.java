// Endpoint: Url_Final_V2.custom.serviceInfo
package com.cy.tea_demo.entity;

/**
 * Adds no members; every field and accessor comes from Bean_Xieyi.
 */
public class Bean_IM extends Bean_Xieyi {
}
