// Endpoint: index/index (market[].dataList)
package com.cy.tea_demo.entity;

public class Bean_Market_Item extends Bean_Menu {
}
