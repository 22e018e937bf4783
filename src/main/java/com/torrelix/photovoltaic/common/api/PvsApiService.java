package com.torrelix.photovoltaic.common.api;

import a.a.e_2;

import c.c.o;

import com.torrelix.common.net.ApiResponse;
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
 * Every method takes the whole request as one Map body, so a new request field needs only a new
 * key in PvsApi, not a new signature here. The return type decides how the response is read. Most
 * wrap their data in BaseDataBean or BaseListResponseInfo, but login, logout, getStationRunData
 * and getStationRunDataPowerList use their own types. Path strings have no leading slash; keep new
 * ones in the same form.
 */
public interface PvsApiService {
    /**
     * 用户登录接口
     */
    @o(a = "pvs/app/user/login")
    e_2<UserInfo> login(@c.c.a_2 Map<String, Object> body);

    /**
     * 用户退出登陆接口
     */
    @o(a = "pvs/app/user/logout")
    e_2<ApiResponse> logout(@c.c.a_2 Map<String, Object> body);

    /**
     * 获取逆变器列表数据
     */
    @o(a = "pvs/app/station/getInverterDataList")
    e_2<BaseDataBean<InverterList>> getInverterDataList(@c.c.a_2 Map<String, Object> body);

    /**
     * 获取逆变器详情
     */
    @o(a = "pvs/app/station/getInverterDetail")
    e_2<BaseDataBean<InverterDetail>> getInverterDetail(@c.c.a_2 Map<String, Object> body);

    /**
     * 获取逆变器数据状态
     */
    @o(a = "pvs/app/station/getInverterStatus")
    e_2<BaseListResponseInfo<InverterStatus>> getInverterStatus(@c.c.a_2 Map<String, Object> body);

    /**
     * 获取首页信息
     */
    @o(a = "pvs/app/home/getHomePageInfo")
    e_2<BaseDataBean<HomePageInfo>> getHomePageInfo(@c.c.a_2 Map<String, Object> body);

    /**
     * 获取电站名称和ID
     */
    @o(a = "pvs/app/station/getStationNameList")
    e_2<BaseListResponseInfo<Station>> getStationNameList(@c.c.a_2 Map<String, Object> body);

    /**
     * 获取公告消息统计
     */
    @o(a = "pvs/app/announce/getAnnounceMessage")
    e_2<BaseDataBean<AnnounceMessageData>> getAnnounceMessage(@c.c.a_2 Map<String, Object> body);

    /**
     * 获取公告列表
     */
    @o(a = "pvs/app/announce/getAnnounceList")
    e_2<BaseListResponseInfo<AnnounceListData>> getAnnounceList(@c.c.a_2 Map<String, Object> body);

    /**
     * 获取公告详情
     */
    @o(a = "pvs/app/announce/getAnnounceInfo")
    e_2<BaseDataBean<AnnounceInfoData>> getAnnounceInfo(@c.c.a_2 Map<String, Object> body);

    /**
     * 获取告警列表
     */
    @o(a = "pvs/app/announce/getAlarmList")
    e_2<BaseListResponseInfo<AlarmListData>> getAlarmList(@c.c.a_2 Map<String, Object> body);

    /**
     * 查询气象站详情接口
     */
    @o(a = "pvs/app/station/getWeatherStationInfo")
    e_2<BaseDataBean<WeatherStationBean>> getWeatherStationInfo(@c.c.a_2 Map<String, Object> body);

    /**
     * 查询电站详情接口
     */
    @o(a = "pvs/app/station/getStationInfo")
    e_2<BaseDataBean<StationInfo>> getStationInfo(@c.c.a_2 Map<String, Object> body);

    /**
     * 查询设备图示接口
     */
    @o(a = "pvs/app/station/getStationEquipmentData")
    e_2<BaseDataBean<DeviceMonitorRespObj>> getStationEquipmentData(@c.c.a_2 Map<String, Object> body);

    /**
     * 查询电站运行数据接口
     */
    @o(a = "pvs/app/station/getStationRunData")
    e_2<StationRunRespObj> getStationRunData(@c.c.a_2 Map<String, Object> body);

    /**
     * 查询有功功率图形接口
     */
    @o(a = "pvs/app/station/getStationRunDataPowerList")
    e_2<StationRunDataMap> getStationRunDataPowerList(@c.c.a_2 Map<String, Object> body);

}
