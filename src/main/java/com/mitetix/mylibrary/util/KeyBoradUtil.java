/*
 * Hides the soft keyboard using the window token of an activity's decor view, so no focused view
 * is needed.
 */
package com.mitetix.mylibrary.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Closes the soft keyboard of an activity's window.
 */
public class KeyBoradUtil {

    public static void closeKey(Context context) {
        // Other contexts, such as the application context, do nothing.
        if (!(context instanceof Activity)) return;
        View view = ((Activity) context).getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
