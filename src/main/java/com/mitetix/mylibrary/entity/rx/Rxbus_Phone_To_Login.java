/*
 * Carries a phone number and password as two public mutable strings.
 */
package com.mitetix.mylibrary.entity.rx;

//这个是手机登录 和 登录之间的桥梁账号密码
public class Rxbus_Phone_To_Login {
   public  String phone;
   public  String pwd;

    public Rxbus_Phone_To_Login (String phone,String pwd){
        this.phone=phone;
        this.pwd=pwd;
    }

}
