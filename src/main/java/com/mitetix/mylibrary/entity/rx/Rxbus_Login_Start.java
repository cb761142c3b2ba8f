/*
 * Carries one public, mutable class-name string supplied at construction.
 */
package com.mitetix.mylibrary.entity.rx;

public class Rxbus_Login_Start {
    public   String fromClassName;

    public Rxbus_Login_Start(String fromClassName){
        this.fromClassName=fromClassName;
    }

}
