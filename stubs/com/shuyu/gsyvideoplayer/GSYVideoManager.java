// Stand-in for the GSYVideoPlayer renderer: no video is ever played. It knows which activity
// shows a player in window full screen.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;

public class GSYVideoManager {
    private static final GSYVideoManager instance = new GSYVideoManager();
    private static Context fullScreenContext;

    private GSYVideoManager() {
    }

    public static GSYVideoManager instance() {
        return instance;
    }

    public boolean isPlaying() {
        return false;
    }

    public static void enterWindowFull(Context context) {
        fullScreenContext = context;
    }

    public static boolean isFullState(Activity activity) {
        return activity != null && activity == fullScreenContext;
    }

    /** Leaves window full screen; false if context wasn't in it. */
    public static boolean backFromWindowFull(Context context) {
        boolean wasFull = context != null && context == fullScreenContext;
        if (wasFull) {
            fullScreenContext = null;
        }
        return wasFull;
    }

    public static void releaseAllVideos() {
        fullScreenContext = null;
    }
}
