package com.mitetix.mylibrary.base;

import android.content.Context;

/**
 * The application context, set once by the application's onCreate.
 */
public class BaseContext {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
