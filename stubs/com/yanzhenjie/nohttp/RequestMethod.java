// Replacement for NoHttp: the HTTP methods requests use (the app sends POST only).
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    POST
}
