/*
 * Carries a source class name and an int type; ORDER_UPDATE is the only type constant declared.
 */
package com.mitetix.mylibrary.entity.rx;

public class Rxbus_update {
    public static final int ORDER_UPDATE = 1;

    public int type;
    public String fromClassName;

    /**
     * The class name comes first and the type second, the reverse of the field order.
     */
    public Rxbus_update(String from,int type){
        this.fromClassName=from;
        this.type=type;
    }

}
