// Replacement for NoHttp: the response headers handed to Request.parseResponse. No caller reads them, so none are kept.
package com.yanzhenjie.nohttp;

public class Headers {
}
