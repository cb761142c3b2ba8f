// Stand-in for the NetEase IM SDK (chat service): the kind of a session (one-to-one only here).
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P
}
