// Stand-in for the AMap map renderer: no tiles are drawn. The map keeps its markers, camera and
// own location and writes them as text in its fragment's plain view; the info window of a
// marker is the view the InfoWindowAdapter gives, shown in the middle of the map view, where it
// can be seen and tapped.
package com.amap.api.maps;

import android.location.Location;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMapLoadedListener mapLoadedListener;
    private LatLng target;
    private float zoom = 10;
    private Location myLocation;
    private FrameLayout view;
    private TextView status;
    private View infoWindow;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    /** Enabling activates the location source, whose fixes become the map's own location. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource == null) {
            return;
        }
        if (enabled) {
            locationSource.activate(location -> {
                myLocation = location;
                showStatus();
            });
        } else {
            locationSource.deactivate();
        }
    }

    /** The plain view draws no location dot, so the style is not applied. */
    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
        if (view != null) {
            listener.onMapLoaded();
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options.getPosition());
        markers.add(marker);
        showStatus();
        return marker;
    }

    public void animateCamera(CameraUpdate update) {
        target = update.target;
        zoom = update.zoom;
        showStatus();
    }

    public void showInfoWindow(Marker marker) {
        hideInfoWindow();
        if (infoWindowAdapter != null) {
            View window = infoWindowAdapter.getInfoWindow(marker);
            infoWindow = window != null ? window : infoWindowAdapter.getInfoContents(marker);
        }
        if (infoWindow != null && view != null) {
            view.addView(infoWindow, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public void removeMarker(Marker marker) {
        markers.remove(marker);
        hideInfoWindow();
        showStatus();
    }

    /** The map fragment's view, or null once it is gone. */
    public void attachView(FrameLayout mapView) {
        view = mapView;
        if (view == null) {
            return;
        }
        status = new TextView(view.getContext());
        status.setTextColor(0xFF37474F);
        view.addView(status);
        showStatus();
        if (infoWindow != null) {
            if (infoWindow.getParent() != null) {
                ((ViewGroup) infoWindow.getParent()).removeView(infoWindow);
            }
            view.addView(infoWindow, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        if (mapLoadedListener != null) {
            mapLoadedListener.onMapLoaded();
        }
    }

    private void hideInfoWindow() {
        if (infoWindow != null && view != null) {
            view.removeView(infoWindow);
        }
        infoWindow = null;
    }

    private void showStatus() {
        if (view == null) {
            return;
        }
        String text = "地图中心: " + (target == null ? "-" : target) + "  缩放: " + zoom + "\n标记: " + markers.size();
        if (myLocation != null) {
            text += "\n我的位置: " + myLocation.getLatitude() + "," + myLocation.getLongitude();
        }
        status.setText(text);
    }
}
