// Replacement for NoHttp: the HTTP methods requests use.
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    GET, POST
}
