// Stand-in for the QQ open SDK (sign-in service): there is no QQ app here, so a login answers
// at once through IUiListener.onError, saying QQ is not installed.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Tencent {
    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "未安装QQ客户端"));
        return ERROR_QQ_NOT_INSTALLED;
    }

    /** No QQ screen was ever started, so no result is QQ's: false, and the listener hears nothing. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
