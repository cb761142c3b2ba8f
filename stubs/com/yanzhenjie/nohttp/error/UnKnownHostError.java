// Replacement for NoHttp: a request failure where the server's host name did not resolve.
package com.yanzhenjie.nohttp.error;

public class UnKnownHostError extends Exception {
    public UnKnownHostError(String message) {
        super(message);
    }
}
