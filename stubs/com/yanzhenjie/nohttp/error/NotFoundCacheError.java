// Replacement for NoHttp: a request failure where no cached answer exists (no cache is kept here).
package com.yanzhenjie.nohttp.error;

public class NotFoundCacheError extends Exception {
    public NotFoundCacheError(String message) {
        super(message);
    }
}
