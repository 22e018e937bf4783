/*
 * Fetches a station's device-monitoring data and gives it to an InverterListView. It shows the
 * empty state instead when the payload is null or the request errors.
 */
package com.torrelix.photovoltaic.module.homepagemodule.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.torrelix.common.http.ApiResponse;
import com.torrelix.common.http.ResponseCallback;
import com.torrelix.photovoltaic.common.api.PvsApi;
import com.torrelix.photovoltaic.common.baseaction.BasePresenter;
import com.torrelix.photovoltaic.common.baseaction.view.contract.BaseFragment;
import com.torrelix.photovoltaic.common.bean.BaseDataBean;
import com.torrelix.photovoltaic.module.homepagemodule.bean.DeviceMonitorRespObj;
import com.torrelix.photovoltaic.module.homepagemodule.view.contract.InverterListView;

/**
 * 逆变器监测列表.
 */
public class DeviceMonitorPresenter extends BasePresenter<InverterListView> {
    /**
     * 获取电站设备监测信息.
     *
     * @param fragment  context
     * @param stationId 请求参数
     */
    public void loadDeviceMonitor(BaseFragment fragment, String stationId) {
        // The request runs on the IO scheduler and the callbacks on the Android main thread, where
        // view calls may touch UI. The fragment's bindToLifecycle transformer ties the stream to
        // that fragment.
        PvsApi.getInstance().getStationEquipmentData(stationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindToLifecycle())
                .subscribe(new ResponseCallback() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // The raw cast checks only that the response is a BaseDataBean. The
                        // DeviceMonitorRespObj type argument is erased, so a payload of another
                        // type fails only where it is later used as DeviceMonitorRespObj.
                        handleResponse((BaseDataBean) response);
                    }

                    public void handleResponse(final BaseDataBean<DeviceMonitorRespObj> response) {
                        if (response.getData() != null) {
                            view.showItems(response.getData());
                        } else {
                            view.showEmpty();
                        }
                    }

                    // onFailure is not overridden, so that path runs whatever ResponseCallback
                    // does, and neither showItems nor showEmpty is called from here.
                    @Override
                    public void onError(Throwable error) {
                        view.showEmpty();
                    }
                });
    }
}
