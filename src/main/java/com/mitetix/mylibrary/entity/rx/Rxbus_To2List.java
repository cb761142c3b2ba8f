/*
 * Carries one public int id; the constructor always overwrites its zero default.
 */
package com.mitetix.mylibrary.entity.rx;

//通知放在列表
public class Rxbus_To2List {

    public  int id=0;

    public Rxbus_To2List(int id){
        this.id=id;
    }

}
