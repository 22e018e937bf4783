package com.torrelix.photovoltaic.module.homepagemodule.presenter;

import com.torrelix.common.http.ApiResponse;
import com.torrelix.common.http.ResponseCallback;
import com.torrelix.photovoltaic.common.api.PvsApi;
import com.torrelix.photovoltaic.common.baseaction.BasePresenter;
import com.torrelix.photovoltaic.common.baseaction.view.activity.BaseActivity;
import com.torrelix.photovoltaic.common.bean.BaseDataBean;
import com.torrelix.photovoltaic.module.homepagemodule.bean.WeatherStationBean;
import com.torrelix.photovoltaic.module.homepagemodule.view.contract.WeatherStationView;

/**
 * 气象站监测.
 */

public class WeatherStationPresenter extends BasePresenter<WeatherStationView> {

    /**
     * Only onSuccess is overridden, so on error or failure this callback calls no view method.
     * Data goes to showWeatherStation with no isSuccess or null check.
     */
    public void loadWeatherStation(String stationId, BaseActivity activity) {
        PvsApi.getInstance().getWeatherStationInfo(stationId)
                .b(a.a.i.a_2.a())
                .a(a.a.a.b.a_2.a())
                .a(activity.bindToLifecycle())
                .a(new ResponseCallback() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        handleResponse((BaseDataBean<WeatherStationBean>) response);
                    }

                    public void handleResponse(final BaseDataBean<WeatherStationBean> response) {
                        view.showWeatherStation(response.getData());
                    }
                });
    }
}
