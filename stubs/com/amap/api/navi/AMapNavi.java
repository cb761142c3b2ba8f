// Stand-in for the AMap navigation service: the navigator; no guidance runs here.
package com.amap.api.navi;

import android.content.Context;

public class AMapNavi {
    private static AMapNavi instance;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    /** No voice guidance here. */
    public void setUseInnerVoice(boolean useInnerVoice) {
    }
}
