// Replacement for NoHttp: its debug log, handed to android.util.Log while debugging is on.
package com.yanzhenjie.nohttp;

import android.util.Log;

public class Logger {
    private static boolean sDebug;
    private static String sTag = "NoHttp";

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void setTag(String tag) {
        sTag = tag;
    }

    public static void e(Object msg) {
        if (sDebug) {
            Log.e(sTag, String.valueOf(msg));
        }
    }
}
