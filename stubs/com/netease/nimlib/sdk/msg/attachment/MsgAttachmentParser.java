// Stand-in for the NetEase IM SDK (chat service): turns a custom message's JSON into its
// attachment.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String json);
}
