// Replacement for NoHttp: the entry point holding the settings and the request queues.
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.StringRequest;

public class NoHttp {
    private static InitializationConfig sConfig;
    private static RequestQueue sRequestQueue;

    public static void initialize(InitializationConfig config) {
        sConfig = config;
    }

    /** The settings given to initialize, or the defaults (10 s timeouts, no retry). */
    public static InitializationConfig getInitializeConfig() {
        if (sConfig == null) {
            sConfig = InitializationConfig.newBuilder(null).build();
        }
        return sConfig;
    }

    public static StringRequest createStringRequest(String url, RequestMethod method) {
        return new StringRequest(url, method);
    }

    /** The one queue shared by the whole app. */
    public static synchronized RequestQueue getRequestQueueInstance() {
        if (sRequestQueue == null) {
            sRequestQueue = newRequestQueue();
        }
        return sRequestQueue;
    }

    public static RequestQueue newRequestQueue() {
        return new RequestQueue(3);
    }
}
