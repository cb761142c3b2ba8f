/*
 * Names of this app's custom permissions, as string constants: one for JPush messages and one for
 * receiving messages.
 */
package com.cy.tea_demo;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.cy.tea_demo.permission.JPUSH_MESSAGE";
        public static final String RECEIVE_MSG = "com.cy.tea_demo.RECEIVE_MSG";
    }
}
