/*
 * Supplies the AMap info window for a marker: a custom view holding the title and address given at
 * construction, plus a navigation button. getInfoWindow records the marker, then initView inflates
 * a fresh view on every call. The button shows a toast and passes the marker's latitude, longitude
 * and the address to Common_Helper.toNavigation.
 */
package com.cy.tea_demo.m2_bazaar.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.cy.tea_demo.R;
import com.cy.tea_demo.helper.Common_Helper;
import com.mitetix.mylibrary.base.BaseContext;
import com.mitetix.mylibrary.util.ToastUtil;

public class InfoWinAdapter implements AMap.InfoWindowAdapter {
    /**
     * The context comes from BaseContext, not from a view, and is used both to inflate the window
     * and to start navigation.
     */
    private Context mContext = BaseContext.getContext();
    private Marker marker;
    private TextView title;
    private TextView text;
    private TextView navi;
    private String textTitle;
    private String textAddress;
    private LatLng latLng;

    public InfoWinAdapter(String title, String address) {
        textTitle = title;
        textAddress = address;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        this.marker = marker;
        latLng = marker.getPosition();
        return initView();
    }

    @NonNull
    private View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.infowindow_item,null);
        title = view.findViewById(R.id.infowindow_title);
        text = view.findViewById(R.id.infowindow_text);
        navi = view.findViewById(R.id.infowindow_navi);
        title.setText(textTitle);
        text.setText(textAddress);
        navi.setOnClickListener(v -> {
            ToastUtil.Short("加载导航组件");
            Common_Helper.toNavigation(mContext,marker.getPosition().latitude,marker.getPosition().longitude,
                    textAddress);
        });
        return view;
    }


    @Override
    public View getInfoContents(Marker marker) {
        // Returning null here leaves the whole window to getInfoWindow.
        return null;
    }
}
