package com.mitetix.mylibrary.util;

import android.text.TextUtils;

/**
 * Checks of the password-change form; a failed check toasts why and answers true.
 */
public class CharTemplateUtil {

    public static boolean changePwd_Failure(String oldPwd, String newPwd, String again) {
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtil.Short("请输入原密码");
            return true;
        }
        if (newPwd == null || newPwd.length() < 6) {
            ToastUtil.Short("新密码不小于6位");
            return true;
        }
        if (!newPwd.equals(again)) {
            ToastUtil.Short("两次输入的新密码不一致");
            return true;
        }
        return false;
    }
}
