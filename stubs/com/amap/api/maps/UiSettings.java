// Stand-in for the AMap map renderer: the map's gestures and buttons. The plain map view has
// neither, so the settings change nothing.
package com.amap.api.maps;

public class UiSettings {
    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
