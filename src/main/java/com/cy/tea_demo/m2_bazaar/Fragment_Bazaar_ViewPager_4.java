/*
 * Shows a shop's offline addresses on an AMap map, with a list under the map, for the shop id
 * given through newInstance. Lazy init links the map's parent layout to the scroll view and calls
 * initMap. initMap puts a TextureSupportMapFragment into the map container and installs a custom
 * location source. When the map activates that source, startLocation runs an AMapLocationClient.
 * The first successful fix stops the client, moves the location dot and calls toHttp, which stores
 * the shop name, loads the addresses into Adapter_Company_Vp4 and calls its toMove(0). toMoveMap
 * replaces the single marker and animates the camera.
 */
package com.cy.tea_demo.m2_bazaar;

import android.graphics.Color;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.TextureSupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.blankj.ALog;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Daohang;
import com.cy.tea_demo.m2_bazaar.adapter.Adapter_Company_Vp4;
import com.cy.tea_demo.m2_bazaar.adapter.InfoWinAdapter;
import com.cy.tea_demo.weidgt.MyRelativeLayout;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.util.ToastUtil;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

@BindLayout(R.layout.fragment_company_vp4)
public class Fragment_Bazaar_ViewPager_4 extends BaseFragment {

    @BindView(R.id.map_vp4)
    FrameLayout mLayout;
    @BindView(R.id.rl_vp4_mapfather)
    MyRelativeLayout mMyRelativeLayout;
    @BindView(R.id.sl_vp4)
    NestedScrollView mSL;
    @BindView(R.id.rcv_vp4)
    RecyclerView mIncRcv;
    /**
     * Assigned once in initMap from the map fragment; later map calls all go through it.
     */
    private AMap mMap;
    private Adapter_Company_Vp4 mAdapter;
    /**
     * The marker currently shown; it is removed before the next one is added, so this fragment
     * keeps at most one marker.
     */
    private Marker marker;
    private MarkerOptions markerOption;
    private InfoWinAdapter adapter;
    /**
     * The last location the client reported, stored whether the fix succeeded or failed.
     */
    private AMapLocation mLocation;
    /**
     * Supplied by the map in activate; passing a fix to it moves the location dot.
     */
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Null until toHttp succeeds; used as the info-window title for each marker.
     */
    private String mShopName;
    boolean isShowTwo = false;

    public static Fragment_Bazaar_ViewPager_4 newInstance(int id) {
        Fragment_Bazaar_ViewPager_4 fragment = new Fragment_Bazaar_ViewPager_4();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //设置适配器
        mAdapter = new Adapter_Company_Vp4(null, this);
        bindRecycleview(mIncRcv, mAdapter);
        // The empty view is turned off, so the list shows nothing until addresses arrive.
        mAdapter.isUseEmpty(false);
        setCantScroll(mIncRcv);
    }

    @Override
    public void getData() {

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        mMyRelativeLayout.setScrollView(mSL);

        //高德地图
        initMap();
    }

    /**
     * Called only after a successful location fix, so the address request always waits for
     * location. It is keyed by the shop id from the arguments.
     */
    private void toHttp() {
        //地址数据请求
        Map<String, Object> params = new HashMap<>();
        params.put("shop_id", getArguments().getInt("id"));
        HttpUtil.PostMap(this, false, true, Url_Final.company.getNavigate,
                params, Bean_Daohang.class, new callBackListener<Bean_Daohang>() {
                    @Override
                    protected void onState10000(int httpWhat, Response<Bean_Daohang> response, Bean_Daohang bean) {
                        //存储店铺名字
                        mShopName = bean.getResult().getFindNavigate().getShop_name();
                        //设置适配器
                        mAdapter.setNewData(bean.getResult().getFindNavigate().getOffline_address());
                        //设置标志物
                        mAdapter.toMove(0);
                    }
                });
    }

    //地图跳转
    public void toMoveMap(LatLng latLng, String address) {
        //先清除标志物
        if (marker != null) {
            // The old marker is removed first, so moving between addresses never leaves extra
            // pins.
            marker.remove();
        }
        // The title is mShopName, which is null if this runs before toHttp has succeeded.
        addMarkersToMap(latLng, mShopName, address);
        //跳转
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
    }

    private void initMap() {
        //动态加载地图
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        try {
            // A RemoteException is only printed, and map setup continues.
            MapsInitializer.initialize(getContext());
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        TextureSupportMapFragment mapFragment = new TextureSupportMapFragment();
        // The map fragment replaces anything already in the map_vp4 container. commit schedules
        // the change rather than running it at once.
        transaction.replace(R.id.map_vp4, mapFragment);
        transaction.commit();

        // mMap is taken only when not yet set, so a second initMap keeps the first map object.
        if (mMap == null) {
            mMap = mapFragment.getMap();
        }

        mMap.getUiSettings().setRotateGesturesEnabled(false);//禁止旋转

        //高德定位事件
        mMap.setLocationSource(new LocationSource() {
            @Override
            public void activate(OnLocationChangedListener onLocationChangedListener) {
                // The listener is stored before location starts, so the first fix can reach it.
                mListener = onLocationChangedListener;
                startLocation();
            }

            @Override
            public void deactivate() {
                // Stops and destroys the client and sets it to null, so the next activate makes a
                // fresh client in startLocation.
                if (mLocationClient != null) {
                    mLocationClient.stopLocation();
                    mLocationClient.onDestroy();
                }
                mLocationClient = null;
            }
        });

        mMap.setOnMapLoadedListener(() -> {
        });

        mMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        // 自定义系统定位蓝点
        MyLocationStyle style = new MyLocationStyle();
        // 自定义定位蓝点图标
        style.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point));
        // 自定义精度范围的圆形边框颜色
        style.strokeColor(Color.argb(180, 3, 145, 255));
        // 自定义精度范围的圆形边框宽度
        style.strokeWidth(0);
        // 设置圆形的填充颜色
        style.radiusFillColor(Color.argb(10, 0, 0, 180));
        // The dot's refresh interval, 5000 ms.
        style.interval(5000);//自定义定位点移动/刷新时间

        //跟随定位到屏幕中心
        style.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);// 定位一次，且将视角移动到地图中心点。
        // Enabling my-location is what makes the map call activate on the source set above, which
        // starts location.
        mMap.setMyLocationEnabled(true);//设置定位enabled

        // 将自定义的 myLocationStyle 对象添加到地图上
        mMap.setMyLocationStyle(style);

    }

    /**
     * Makes a new InfoWinAdapter for each marker with the shop name and address, and sets it as
     * the map-wide info-window adapter. It then adds a draggable marker at latLng and opens its
     * info window at once.
     */
    private void addMarkersToMap(LatLng latLng, String shopName, String address) {
        //实例化适配器
        adapter = new InfoWinAdapter(shopName, address);
        mMap.setInfoWindowAdapter(adapter);

        markerOption = new MarkerOptions().icon(
                BitmapDescriptorFactory.defaultMarker(210F)).position(latLng)
                .draggable(true);
        marker = mMap.addMarker(markerOption);
        //点开Info
        marker.showInfoWindow();
    }

    //高德地图定位
    //声明AMapLocationClient对象
    public AMapLocationClient mLocationClient = null;


    /**
     * 开始定位
     */
    private void startLocation() {
        // The client, its listener and its options are built only once; later calls reuse them and
        // just restart location.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(getContext());
            //声明AMapLocationClientOption对象
            AMapLocationClientOption option = new AMapLocationClientOption();
            //设置定位监听
            mLocationClient.setLocationListener(aMapLocation -> {
                // A null result is ignored, and the client keeps running.
                if (aMapLocation != null) {
                    this.mLocation = aMapLocation;
                    // Error code 0 is success. The client stops after the first good fix, so
                    // toHttp runs once for each start. On failure the client keeps running, so a
                    // new attempt follows after the interval and each failure shows a toast.
                    if (aMapLocation.getErrorCode() == 0) {
                        mLocationClient.stopLocation();// 停止定位
                        if (mListener != null) {
                            mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                        }
                        toHttp();
                    } else {
//                定位失败
                        ToastUtil.Long("获取定位失败:" + aMapLocation.getLocationDetail());
                        ALog.i("定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
                    }
                }
            });


            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否只定位一次
            option.setOnceLocation(false);
            //设置定位间隔,单位毫秒
            option.setInterval(2000);
            // Options are set before the first startLocation call.
            mLocationClient.setLocationOption(option);
        }
        mLocationClient.startLocation();
    }

}
