/*
 * Wraps the Retrofit-generated PvsApiService behind one lazily created singleton. Each public
 * method packs its arguments into a fresh HashMap under the key names the server expects. It then
 * hands that map to the matching service method as the request body and returns that method's
 * Observable unchanged. Login and logout also stamp the request with this device's id from
 * DeviceUtil, and login adds a fixed platform tag. Callers get a cold Observable, so the request
 * is made only when they subscribe, and errors reach them through it rather than being handled
 * here.
 */
package com.torrelix.photovoltaic.common.api;

import io.reactivex.Observable;

import com.torrelix.common.http.ApiResponse;
import com.torrelix.common.net.RetrofitFactory;
import com.torrelix.photovoltaic.common.helper.DeviceUtil;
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

import java.util.HashMap;
import java.util.Map;

public class PvsApi extends BaseApi {
    /**
     * Built once from the shared Retrofit instance, when the singleton instance is created; every
     * method below goes through this one proxy.
     */
    private final PvsApiService service = RetrofitFactory.getInstance().create(PvsApiService.class);

    /**
     * Private so the holder's instance is the only one, and all callers share the same service
     * proxy.
     */
    private PvsApi() {
    }

    /**
     * Returns the same instance on every call.
     */
    public final static PvsApi getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holder idiom: the JVM initializes this class, and so constructs the instance, on the first
     * getInstance call. Class initialization guarantees only one instance is built even when
     * threads race.
     */
    private static class SingletonHolder {
        private static final PvsApi INSTANCE = new PvsApi();
    }

    /**
     * 用户登录接口
     */
    public Observable<UserInfo> login(String userName, String password) {
        // Keys are the server's field names, so renaming one breaks the request even though it
        // still compiles.
        Map<String, Object> requestParameters = new HashMap<String, Object>();
        requestParameters.put("userName", userName);
        requestParameters.put("password", password);
        // The device id goes out on login and logout alike, so both calls identify the same
        // device.
        requestParameters.put("equipment", DeviceUtil.getDeviceId());
        // Fixed platform tag; the caller cannot override it.
        requestParameters.put("equipType", "android");
        return service.login(requestParameters);
    }

    /**
     * 用户退出登陆接口
     */
    public Observable<ApiResponse> logout(String token) {
        Map<String, Object> requestParameters = new HashMap<>();
        requestParameters.put("token", token);
        requestParameters.put("equipment", DeviceUtil.getDeviceId());
        return service.logout(requestParameters);
    }

    /**
     * 获取逆变器列表数据
     */
    public Observable<BaseDataBean<InverterList>> getInverterList(String stationId, String inverterName, int inverterStatusId, int pageNo, int pageSize) {
        // The int arguments are boxed to Integer so the map can hold them; pageNo and pageSize are
        // passed through as given, with no range check.
        Map<String, Object> requestParameters = new HashMap<String, Object>();
        requestParameters.put("stationId", stationId);
        requestParameters.put("inverterName", inverterName);
        requestParameters.put("inverterStatusId", inverterStatusId);
        requestParameters.put("pageNo", pageNo);
        requestParameters.put("pageSize", pageSize);
        return service.getInverterDataList(requestParameters);
    }

    /**
     * 获取逆变器详情
     */
    public Observable<BaseDataBean<InverterDetail>> getInverterDetail(String stationId, String deviceId) {
        Map<String, Object> requestParameters = new HashMap<String, Object>();
        requestParameters.put("stationId", stationId);
        // The parameter is named deviceId but goes out under the key inverterId.
        requestParameters.put("inverterId", deviceId);
        return service.getInverterDetail(requestParameters);
    }

    /**
     * 获取逆变器数据状态
     */
    public Observable<BaseListResponseInfo<InverterStatus>> getInverterStatus(String stationId) {
        Map<String, Object> requestParameters = new HashMap<String, Object>();
        requestParameters.put("stationId", stationId);
        return service.getInverterStatus(requestParameters);
    }

    /**
     * 获取首页信息
     */
    public Observable<BaseDataBean<HomePageInfo>> getHomePageInfo() {
        // No parameters, yet an empty map is still passed, because every service method requires a
        // @Body.
        Map<String, Object> requestParameters = new HashMap<String, Object>();
        return service.getHomePageInfo(requestParameters);
    }

    /**
     * 获取电站名称和ID
     */
    public Observable<BaseListResponseInfo<Station>> getStationNameList() {
        Map<String, Object> requestParameters = new HashMap<String, Object>();
        requestParameters.put("inverterId", "");
        return service.getStationNameList(requestParameters);
    }

    /**
     * 获取公告消息统计
     */
    public Observable<BaseDataBean<AnnounceMessageData>> getAnnounceMessage() {
        Map<String, Object> requestParameters = new HashMap<String, Object>();
        return service.getAnnounceMessage(requestParameters);
    }

    /**
     * 获取公告列表
     */
    public Observable<BaseListResponseInfo<AnnounceListData>> getAnnounceList() {
        Map<String, Object> requestParameters = new HashMap<String, Object>();
        return service.getAnnounceList(requestParameters);
    }

    /**
     * 获取公告详情
     */
    public Observable<BaseDataBean<AnnounceInfoData>> getAnnounceInfo(String announceId) {
        Map<String, Object> requestParameters = new HashMap<String, Object>();
        requestParameters.put("announceId", announceId);
        return service.getAnnounceInfo(requestParameters);
    }

    /**
     * 获取告警列表
     */
    public Observable<BaseListResponseInfo<AlarmListData>> getAlarmList() {
        Map<String, Object> requestParameters = new HashMap<String, Object>();
        return service.getAlarmList(requestParameters);
    }

    /**
     * 查询气象站详情接口
     */
    public Observable<BaseDataBean<WeatherStationBean>> getWeatherStationInfo(String stationId) {
        Map<String, Object> requestParameters = new HashMap<String, Object>();
        requestParameters.put("stationId", stationId);
        return service.getWeatherStationInfo(requestParameters);
    }

    /**
     * 查询电站详情接口
     */
    public Observable<BaseDataBean<StationInfo>> getStationInfo(String stationId) {
        Map<String, Object> requestParameters = new HashMap<String, Object>();
        requestParameters.put("stationId", stationId);
        return service.getStationInfo(requestParameters);
    }

    /**
     * 查询设备图示接口
     */
    public Observable<BaseDataBean<DeviceMonitorRespObj>> getStationEquipmentData(String stationId) {
        Map<String, Object> requestParameters = new HashMap<String, Object>();
        requestParameters.put("stationId", stationId);
        return service.getStationEquipmentData(requestParameters);
    }

    /**
     * 查询电站运行数据接口
     */
    public Observable<StationRunRespObj> getStationRunData(String stationId) {
        // Unlike most calls here, the result type is not wrapped in BaseDataBean or
        // BaseListResponseInfo, so callers get the response object itself.
        Map<String, Object> requestParameters = new HashMap<String, Object>();
        requestParameters.put("stationId", stationId);
        return service.getStationRunData(requestParameters);
    }

    /**
     * 查询有功功率图形接口
     */
    public Observable<StationRunDataMap> getStationRunDataPowerList(String stationId, String queryTime) {
        Map<String, Object> requestParameters = new HashMap<String, Object>();
        requestParameters.put("stationId", stationId);
        // queryTime is passed through as a string with no format check, so the caller must supply
        // whatever format the server parses.
        requestParameters.put("queryTime", queryTime);
        return service.getStationRunDataPowerList(requestParameters);
    }

}
