/*
 * Before Lollipop, only the translucent flag is set and alpha is ignored. From Lollipop on, a
 * black colour at the given alpha is painted under the status bar and the layout is extended
 * beneath it.
 */
package com.mitetix.mylibrary.util;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lets the content run under the status bar, which is tinted black at the given alpha (0 = clear).
 */
public class SystemBarHelper {

    public static void immersiveStatusBar(Window window, float alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // An alpha of 0.5 gives (int) 127.5 = 127, a half-dark bar.
        window.setStatusBarColor(Color.argb((int) (alpha * 255), 0, 0, 0));
        View decor = window.getDecorView();
        // The OR keeps the flags already set, and the stable flag keeps the insets fixed when the
        // bars change.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
