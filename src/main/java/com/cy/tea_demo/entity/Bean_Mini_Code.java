// Endpoints: Url_Final_V2.company.miniCode, Url_Final_V2.mall_v2.miniCode
package com.cy.tea_demo.entity;

public class Bean_Mini_Code extends Bean_Xieyi {
}
