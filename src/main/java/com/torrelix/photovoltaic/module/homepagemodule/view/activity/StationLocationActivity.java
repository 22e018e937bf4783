/*
 * Shows a station on a 2D AMap map using the longitude and latitude intent extras, and runs device
 * location for the map's own location layer. The activity serves as the map's LocationSource: AMap
 * passes a listener to activate, and onLocationChanged forwards the first successful fix to it and
 * zooms to level 12. On Android M and later, location starts only once fine location permission is
 * granted, either right away or in onRequestPermissionsResult. The map view's create, resume,
 * pause, save and destroy calls are forwarded from the matching activity callbacks.
 */
package com.torrelix.photovoltaic.module.homepagemodule.view.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.torrelix.common.log.LogUtils;
import com.torrelix.common.log.ToastUtils;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.common.helper.PermissionConstants;
import com.torrelix.photovoltaic.common.baseaction.view.activity.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StationLocationActivity extends BaseActivity implements AMapLocationListener,
        LocationSource {
    @BindView(R.id.map_view)
    MapView mapView;
    private AMap aMap;
    private OnLocationChangedListener locationChangedListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    /**
     * Set to false after the first successful fix, so later fixes neither move the camera nor
     * reach the location layer.
     */
    private boolean firstLocation = true;
    private String stationId, stationName, longitude, latitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView must receive onCreate with the saved state before the map can be used.
        mapView.onCreate(savedInstanceState);// 此方法必须重写;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_station_location;
    }

    @Override
    protected void initData() {
        super.initData();
        stationId = getIntent().getStringExtra("stationId");
        stationName = getIntent().getStringExtra("stationName");
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
        Log.i("TAG", "initParams: stationId=" + stationId + ",stationName=" + stationName + ",longitude=" + longitude +
                ",latitude=" + latitude);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        setTitle(stationName);

        // initMap obtains aMap, and showStationMarker needs it, so this order must be
        // kept.
        requestLocation();
        initMap();

        showStationMarker();
    }

    private void showStationMarker() {
        // Without numeric coordinate extras the map shows no station marker.
        final double lon;
        final double lat;
        try {
            // The coordinates arrive as strings. A missing extra throws NullPointerException and a
            // non-numeric one throws NumberFormatException, and both are caught below.
            lon = Double.parseDouble(longitude);// 经度
            lat = Double.parseDouble(latitude);// 纬度
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
            return;
        }
        // LatLng takes latitude first, even though the longitude is parsed first above.
        final LatLng endPoint = new LatLng(lat, lon);
        CameraUpdate update = CameraUpdateFactory.changeLatLng(endPoint);
        aMap.moveCamera(update);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(endPoint);
        markerOptions.title(stationName);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_geo));
        markerOptions.draggable(true);
        // The info window showing the station name opens straight away, without a tap.
        aMap.addMarker(markerOptions).showInfoWindow();

        double toLatitude;
        double toLongitude;
        try {
            toLatitude = Double.parseDouble(latitude);
            toLongitude = Double.parseDouble(longitude);
            CameraUpdate update1 = CameraUpdateFactory.changeLatLng(new LatLng(toLatitude, toLongitude));
            aMap.moveCamera(update1);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void requestLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if ((ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                // Request code 1 is the value onRequestPermissionsResult checks for. The check
                // looks only at fine location, although the request asks for the whole permission
                // set.
                ActivityCompat.requestPermissions(this, PermissionConstants.LOCATION_PERMISSIONS, 1);
            } else {
                startLocation();
            }
        } else {
            // Before Android M permissions are granted at install, so location can start directly.
            startLocation();
        }
    }


    void initMap() {
        if (aMap == null) {
            // An existing map instance is reused, so calling initMap again does not fetch a new
            // one.
            aMap = mapView.getMap();
        }
        UiSettings uiSettings = aMap.getUiSettings();
        // Registering this activity as the location source and enabling the location layer leads
        // AMap to call activate with the listener that onLocationChanged feeds.
        aMap.setLocationSource(this);
        uiSettings.setMyLocationButtonEnabled(true); // 显示默认的定位按钮
        aMap.setMyLocationEnabled(true);// 可触发定位并显示定位层
    }

    @Override
    protected void onDestroy() {
        // The map's lifecycle calls mirror the activity's, so the map releases and resumes with
        // it. The location client stops and is released with the screen.
        super.onDestroy();
        // The client exists only if startLocation ran, which needs permission, so it may still be
        // null here.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // Stores the map layer's listener; onLocationChanged passes it the first fix.
        this.locationChangedListener = listener;
    }

    @Override
    public void deactivate() {
        // Cleared when AMap stops the layer; a fix arriving after that does not reach the layer.
        locationChangedListener = null;
    }

    private void startLocation() {
        //初始化client
        locationClient = new AMapLocationClient(this.getApplicationContext());
        locationClient.setLocationListener(this);
        //设置定位参数
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        // Continuous mode with a 2000 ms interval, so fixes keep arriving until onDestroy stops
        // the client.
        locationOption.setOnceLocation(false);// 设置是否只定位一次
        locationOption.setWifiActiveScan(true);// 设置是否强制刷新WIFI
        locationOption.setMockEnable(false); // 设置是否允许模拟位置
        locationOption.setInterval(2000);// 设置定位间隔,单位毫秒
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // An error code of 0 means success; any other code is logged together with its error
            // text.
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();// 获取当前定位结果来源
                amapLocation.getLatitude();// 获取纬度
                amapLocation.getLongitude();// 获取经度
                amapLocation.getAccuracy();// 获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                df.format(date);// 定位时间
                amapLocation.getAddress();// 地址
                amapLocation.getCountry();// 国家信息
                amapLocation.getProvince();// 省信息
                amapLocation.getCity();// 城市信息
                amapLocation.getDistrict();// 城区信息
                amapLocation.getStreet();// 街道信息
                amapLocation.getStreetNum();// 街道门牌号信息
                amapLocation.getCityCode();// 城市编码
                amapLocation.getAdCode();// 地区编码
                //首次定位时缩放地图并显示定位点
                if (firstLocation) {
                    // Only the first fix zooms to level 12; the camera position itself comes from
                    // the station marker.
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
                    if (locationChangedListener != null) {
                        locationChangedListener.onLocationChanged(amapLocation);
                    }
                    StringBuffer sb = new StringBuffer();
                    //获取详细地址
                    sb.append(amapLocation.getCountry() + amapLocation.getProvince() + amapLocation.getCity() +
                            amapLocation.getProvince()
                            + amapLocation.getDistrict() + amapLocation.getStreet()
                            + amapLocation.getStreetNum());
                    firstLocation = false;
                }
            } else {
                //定位失败
                LogUtils.error("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant result array is empty if the request was cancelled. That case, a denial, or
        // any other request code shows the toast instead of starting location.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        } else {
            ToastUtils.showToast("请您开启定位权限！");
        }
    }
}
