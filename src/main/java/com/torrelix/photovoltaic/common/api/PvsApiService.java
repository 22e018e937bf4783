/*
 * Declares the app's server endpoints as a Retrofit interface that Retrofit implements at runtime.
 * Each method becomes a POST to its path, with the Map argument serialized as the request body by
 * the converter the shared Retrofit instance carries. The paths fall under pvs/app/ in user, home,
 * station and announce groups. The declared return type tells Retrofit how to parse the response.
 * Most calls wrap their payload in BaseDataBean for one object or BaseListResponseInfo for a list,
 * while login, logout and the two run-data calls declare their own top-level types. PvsApi builds
 * every body map and calls these methods one for one.
 */
package com.torrelix.photovoltaic.common.api;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.torrelix.common.http.ApiResponse;
import com.torrelix.photovoltaic.common.bean.BaseDataBean;
import com.torrelix.photovoltaic.common.bean.BaseListResponseInfo;
import com.torrelix.photovoltaic.common.bean.UserInfo;
import com.torrelix.photovoltaic.module.equipmentmodule.bean.InverterDetail;
import com.torrelix.photovoltaic.module.equipmentmodule.bean.InverterList;
import com.torrelix.photovoltaic.module.equipmentmodule.bean.InverterStatus;
import com.torrelix.photovoltaic.module.equipmentmodule.bean.Station;
import com.torrelix.photovoltaic.module.homepagemodule.bean.DeviceMonitorRespObj;
import com.torrelix.photovoltaic.module.homepagemodule.bean.HomePageInfo;
import com.torrelix.photovoltaic.module.homepagemodule.bean.StationInfo;
import com.torrelix.photovoltaic.module.homepagemodule.bean.StationRunDataMap;
import com.torrelix.photovoltaic.module.homepagemodule.bean.StationRunRespObj;
import com.torrelix.photovoltaic.module.homepagemodule.bean.WeatherStationBean;
import com.torrelix.photovoltaic.module.notice.bean.AlarmListData;
import com.torrelix.photovoltaic.module.notice.bean.AnnounceInfoData;
import com.torrelix.photovoltaic.module.notice.bean.AnnounceListData;
import com.torrelix.photovoltaic.module.notice.bean.AnnounceMessageData;

import java.util.Map;

/**
 * No path has a leading slash, so Retrofit resolves each one against the base URL's path instead
 * of the host root; adding a slash would drop any path segment of the base URL. Returning
 * Observable relies on an RxJava 2 call adapter on the Retrofit instance. A mismatch between a
 * return type and the actual JSON surfaces as an error inside the Observable, not at the call.
 */
public interface PvsApiService {
    /**
     * 用户登录接口
     */
    @POST("pvs/app/user/login")
    Observable<UserInfo> login(@Body Map<String, Object> body);

    /**
     * 用户退出登陆接口
     */
    @POST("pvs/app/user/logout")
    Observable<ApiResponse> logout(@Body Map<String, Object> body);

    /**
     * 获取逆变器列表数据
     */
    @POST("pvs/app/station/getInverterDataList")
    Observable<BaseDataBean<InverterList>> getInverterDataList(@Body Map<String, Object> body);

    /**
     * 获取逆变器详情
     */
    @POST("pvs/app/station/getInverterDetail")
    Observable<BaseDataBean<InverterDetail>> getInverterDetail(@Body Map<String, Object> body);

    /**
     * 获取逆变器数据状态
     */
    @POST("pvs/app/station/getInverterStatus")
    Observable<BaseListResponseInfo<InverterStatus>> getInverterStatus(@Body Map<String, Object> body);

    /**
     * 获取首页信息
     */
    @POST("pvs/app/home/getHomePageInfo")
    Observable<BaseDataBean<HomePageInfo>> getHomePageInfo(@Body Map<String, Object> body);

    /**
     * 获取电站名称和ID
     */
    @POST("pvs/app/station/getStationNameList")
    Observable<BaseListResponseInfo<Station>> getStationNameList(@Body Map<String, Object> body);

    /**
     * 获取公告消息统计
     */
    @POST("pvs/app/announce/getAnnounceMessage")
    Observable<BaseDataBean<AnnounceMessageData>> getAnnounceMessage(@Body Map<String, Object> body);

    /**
     * 获取公告列表
     */
    @POST("pvs/app/announce/getAnnounceList")
    Observable<BaseListResponseInfo<AnnounceListData>> getAnnounceList(@Body Map<String, Object> body);

    /**
     * 获取公告详情
     */
    @POST("pvs/app/announce/getAnnounceInfo")
    Observable<BaseDataBean<AnnounceInfoData>> getAnnounceInfo(@Body Map<String, Object> body);

    /**
     * 获取告警列表
     */
    @POST("pvs/app/announce/getAlarmList")
    Observable<BaseListResponseInfo<AlarmListData>> getAlarmList(@Body Map<String, Object> body);

    /**
     * 查询气象站详情接口
     */
    @POST("pvs/app/station/getWeatherStationInfo")
    Observable<BaseDataBean<WeatherStationBean>> getWeatherStationInfo(@Body Map<String, Object> body);

    /**
     * 查询电站详情接口
     */
    @POST("pvs/app/station/getStationInfo")
    Observable<BaseDataBean<StationInfo>> getStationInfo(@Body Map<String, Object> body);

    /**
     * 查询设备图示接口
     */
    @POST("pvs/app/station/getStationEquipmentData")
    Observable<BaseDataBean<DeviceMonitorRespObj>> getStationEquipmentData(@Body Map<String, Object> body);

    /**
     * 查询电站运行数据接口
     */
    @POST("pvs/app/station/getStationRunData")
    Observable<StationRunRespObj> getStationRunData(@Body Map<String, Object> body);

    /**
     * 查询有功功率图形接口
     */
    @POST("pvs/app/station/getStationRunDataPowerList")
    Observable<StationRunDataMap> getStationRunDataPowerList(@Body Map<String, Object> body);

}
