/*
 * Key names passed to SPUtil for user data; as interface fields, all are implicitly public static
 * final String constants.
 */
package com.mitetix.mylibrary.constant;

public interface This_Key {
    String KEY_USER_PWD = "fw";               //用户密码
    String KEY_USER_PHONE = "fxsdfde";         //用户手机号
    String KEY_USER_TOKEN = "dasdfea";          //用户token
    String KEY_USER_ID = "gevw";

    String KEY_SEARCH_SUBSCRIBE = "nfdso4xcv";//搜索是否为预定
    String KEY_IM_NAME = "dasdf432s";        //存储内容Base64编码
    String KEY_IM_TOKEN = "das322s";          //存储内容Base64编码

    String KEY_USER_IS_AUTO_USERNAME = "cd3";


    String KEY_SEARCH_CUSTOMER = "CVFDNSUO3";
}
