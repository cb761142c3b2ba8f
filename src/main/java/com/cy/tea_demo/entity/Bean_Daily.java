// Endpoint: index/index (daily)
package com.cy.tea_demo.entity;

public class Bean_Daily extends Bean_Menu {
}
