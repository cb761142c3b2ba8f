// Stand-in for the NetEase IM SDK (chat service): the future of a login.
package com.netease.nimlib.sdk;

public class AbortableFuture<T> extends InvocationFuture<T> {
    public AbortableFuture(T result, int code) {
        super(result, code);
    }
}
