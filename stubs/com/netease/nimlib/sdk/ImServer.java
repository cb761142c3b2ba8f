// Stand-in for the NetEase IM server: no peer and no server exist here, so these static entries
// stand for what the server pushes to the logged-in account.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public final class ImServer {
    private ImServer() {
    }

    /** A text message from fromAccount to the logged-in account. */
    public static IMMessage receiveText(String fromAccount, String text) {
        return receive(new IMMessage(fromAccount, fromAccount, text, null));
    }

    /** A custom message from fromAccount; its attachment comes from the registered parser. */
    public static IMMessage receiveCustom(String fromAccount, String attachmentJson) {
        MsgService service = NIMClient.getService(MsgService.class);
        return receive(new IMMessage(fromAccount, fromAccount, "", service.parseAttachment(attachmentJson)));
    }

    /**
     * The server changes the online status, e.g. KICKOUT when the account logs in elsewhere: a
     * status after which the SDK won't log in again also logs the account out.
     */
    public static void changeStatus(StatusCode code) {
        if (code.wontAutoLogin()) {
            NIMClient.getService(AuthService.class).logout();
        }
        NIMClient.getService(AuthServiceObserver.class).notifyStatus(code);
    }

    private static IMMessage receive(IMMessage message) {
        if (NIMClient.getService(AuthService.class).getAccount() == null) {
            throw new IllegalStateException("no IM account is logged in");
        }
        NIMClient.getService(MsgService.class).receive(message);
        return message;
    }
}
