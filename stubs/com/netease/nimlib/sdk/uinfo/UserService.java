// Stand-in for the NetEase IM SDK (chat service): profiles of IM accounts. A profile is known
// once fetched; the stand-in's IM server knows each account by its own name and no avatar.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserService {
    private final Map<String, NimUserInfo> cache = new HashMap<>();

    /** The fetched profile of account, null until fetched. */
    public NimUserInfo getUserInfo(String account) {
        return cache.get(account);
    }

    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> infos = new ArrayList<>();
        for (String account : accounts) {
            NimUserInfo info = new NimUserInfo(account, account, null);
            cache.put(account, info);
            infos.add(info);
        }
        return new InvocationFuture<>(infos, 200);
    }
}
