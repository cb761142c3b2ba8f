/*
 * Shows one toast at a time through the application context from BaseContext, so BaseContext.init
 * must run first. Calls made off the main thread are reposted to it.
 */
package com.mitetix.mylibrary.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.mitetix.mylibrary.base.BaseContext;

/**
 * Toasts on the application context; a new toast replaces the one showing. init(false) silences them.
 */
public class ToastUtil {
    private static boolean sShow = true;
    private static Toast sToast;

    public static void init(boolean show) {
        sShow = show;
    }

    public static void Short(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void Short(int resId) {
        // The string is looked up even when toasts are silenced.
        show(BaseContext.getContext().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void Long(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(String text, int duration) {
        if (!sShow || text == null) return;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(text, duration));
            return;
        }
        // Cancelling the old toast lets quick messages replace one another instead of queueing.
        if (sToast != null) sToast.cancel();
        sToast = Toast.makeText(BaseContext.getContext(), text, duration);
        sToast.show();
    }
}
