// Stand-in for the NetEase IM SDK (chat service): the online status of the IM login.
package com.netease.nimlib.sdk;

public enum StatusCode {
    LOGINED(false), KICKOUT(true), PWD_ERROR(true);

    private final boolean wontAutoLogin;

    StatusCode(boolean wontAutoLogin) {
        this.wontAutoLogin = wontAutoLogin;
    }

    /** True when the SDK will not log in again by itself: the user must log in anew. */
    public boolean wontAutoLogin() {
        return wontAutoLogin;
    }
}
