// No endpoint: only the child type of Entity_Plan_lv0, which nothing uses.
package com.cy.tea_demo.entity;

public class Entity_Plan_lv1 {

    public static class ResultBean {
    }
}
