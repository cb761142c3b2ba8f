// Stand-in for the AMap location service: no positioning here. Once started it reports on the
// main looper, at once and then every interval (unless once-only) until stopped, the place the
// system properties amap.location.lat / amap.location.lng give (default 30.2741,120.1551); with
// amap.location.fail=true it reports a failure (error code 12) instead.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static final int ERROR_LOCATION_FAILED = 12;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable report = this::report;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        started = true;
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report() {
        if (!started || listener == null) {
            return;
        }
        if (option.isOnceLocation()) {
            started = false;
        } else {
            handler.postDelayed(report, option.getInterval());
        }
        AMapLocation location;
        if ("true".equals(System.getProperty("amap.location.fail"))) {
            location = new AMapLocation(ERROR_LOCATION_FAILED, "定位服务不可用");
        } else {
            location = new AMapLocation(0, "success");
            location.setLatitude(Double.parseDouble(System.getProperty("amap.location.lat", "30.2741")));
            location.setLongitude(Double.parseDouble(System.getProperty("amap.location.lng", "120.1551")));
        }
        listener.onLocationChanged(location);
    }
}
