// Stand-in for the AMap navigation service: there is no route screen here. A route request is
// recorded (getLastParams) and the callback hears nothing.
package com.amap.api.navi;

import android.content.Context;

public class AmapNaviPage {
    private static final AmapNaviPage instance = new AmapNaviPage();
    private AmapNaviParams lastParams;

    private AmapNaviPage() {
    }

    public static AmapNaviPage getInstance() {
        return instance;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        lastParams = params;
    }

    /** The last route asked for, null if none. */
    public AmapNaviParams getLastParams() {
        return lastParams;
    }
}
