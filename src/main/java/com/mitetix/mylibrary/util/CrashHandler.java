/*
 * Installs itself as the process-wide default handler and remembers the previous one. On a crash
 * the listener runs first, then the previous handler.
 */
package com.mitetix.mylibrary.util;

import android.content.Context;

/**
 * Hands every uncaught exception to the listener, then to the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler mDefault;
    private CrashListener mListener;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context, CrashListener listener) {
        mListener = listener;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Skipping itself on a repeated init keeps mDefault from pointing back here, which would
        // loop forever.
        if (current != this) mDefault = current;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (mListener != null) mListener.onCrash(ex);
        // With no previous handler, nothing more happens after the listener.
        if (mDefault != null) mDefault.uncaughtException(thread, ex);
    }

    public interface CrashListener {
        void onCrash(Throwable ex);
    }
}
