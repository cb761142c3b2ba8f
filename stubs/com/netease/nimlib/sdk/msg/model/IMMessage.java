// Stand-in for the NetEase IM SDK (chat service): one message of a one-to-one session. A text
// message has content and no attachment; a custom one has its parsed attachment.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class IMMessage {
    private final String sessionId;
    private final String fromAccount;
    private final String content;
    private final MsgAttachment attachment;
    private final long time = System.currentTimeMillis();

    public IMMessage(String sessionId, String fromAccount, String content, MsgAttachment attachment) {
        this.sessionId = sessionId;
        this.fromAccount = fromAccount;
        this.content = content;
        this.attachment = attachment;
    }

    /** The other account of the session. */
    public String getSessionId() {
        return sessionId;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getContent() {
        return content;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public long getTime() {
        return time;
    }
}
