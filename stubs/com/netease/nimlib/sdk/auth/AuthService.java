// Stand-in for the NetEase IM SDK (chat service): login and logout. No IM server checks the
// token here: a non-empty account and token log in, anything else fails with code 302 (wrong
// account or token).
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

public class AuthService {
    private String account;

    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return new AbortableFuture<>(null, 302);
        }
        account = info.getAccount();
        NIMClient.getService(AuthServiceObserver.class).notifyStatus(StatusCode.LOGINED);
        return new AbortableFuture<>(info, 200);
    }

    public void logout() {
        account = null;
    }

    /** The logged-in IM account, null when logged out. */
    public String getAccount() {
        return account;
    }
}
