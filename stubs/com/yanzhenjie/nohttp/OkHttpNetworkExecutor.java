// Replacement for NoHttp's OkHttp module: names the network executor in the configuration; the requests
// themselves go through HttpURLConnection.
package com.yanzhenjie.nohttp;

public class OkHttpNetworkExecutor {
}
