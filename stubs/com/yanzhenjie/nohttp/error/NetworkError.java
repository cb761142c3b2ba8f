// Replacement for NoHttp: a request failure where the server could not be reached (connection refused, no route).
package com.yanzhenjie.nohttp.error;

public class NetworkError extends Exception {
    public NetworkError(String message) {
        super(message);
    }
}
