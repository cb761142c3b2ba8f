// Stand-in for the NetEase IM UIKit (chat screens): login through the IM SDK stand-in, the
// one-to-one chat screen, and the view holders that draw custom attachments in it.
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.util.HashMap;
import java.util.Map;

public final class NimUIKit {
    /** Decides whether a revoked message is left in place. */
    public interface MsgRevokeFilter {
        boolean shouldIgnore(IMMessage message);
    }

    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolders = new HashMap<>();

    private NimUIKit() {
    }

    public static void init(Context context) {
        viewHolders.clear();
    }

    public static AbortableFuture<LoginInfo> login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        AbortableFuture<LoginInfo> future = NIMClient.getService(AuthService.class).login(loginInfo);
        future.setCallback(callback);
        return future;
    }

    /** The logged-in IM account, null when logged out. */
    public static String getAccount() {
        return NIMClient.getService(AuthService.class).getAccount();
    }

    /** anchor: a message to scroll to, not used by the stand-in's screen. */
    public static void startP2PSession(Context context, String account, IMMessage anchor) {
        P2PMessageActivity.start(context, account);
    }

    /** No message is ever revoked here, so the filter is never asked. */
    public static void setMsgRevokeFilter(MsgRevokeFilter filter) {
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attachment,
                                                 Class<? extends MsgViewHolderBase> viewHolder) {
        viewHolders.put(attachment, viewHolder);
    }

    /** The view holder registered for an attachment's class, null if none. */
    public static Class<? extends MsgViewHolderBase> getMsgItemViewHolder(MsgAttachment attachment) {
        return attachment == null ? null : viewHolders.get(attachment.getClass());
    }

    public static UserService getUserInfoProvider() {
        return NIMClient.getService(UserService.class);
    }
}
