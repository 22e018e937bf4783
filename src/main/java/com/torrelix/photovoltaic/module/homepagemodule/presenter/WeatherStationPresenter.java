/*
 * Loads weather station readings for a station and passes the payload straight to a
 * WeatherStationView. The request is bound to an activity's lifecycle rather than a fragment's.
 */
package com.torrelix.photovoltaic.module.homepagemodule.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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
     * Takes the station id first and the activity second, the reverse of the argument order in the
     * other presenters.
     */
    public void loadWeatherStation(String stationId, BaseActivity activity) {
        PvsApi.getInstance().getWeatherStationInfo(stationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ResponseCallback() {
                    // Only onSuccess is overridden, so the failure and error paths are left
                    // entirely to ResponseCallback and nothing here tells the view about them.
                    @Override
                    public void onSuccess(ApiResponse response) {
                        handleResponse((BaseDataBean<WeatherStationBean>) response);
                    }

                    public void handleResponse(final BaseDataBean<WeatherStationBean> response) {
                        // There is no isSuccess or null check, so whatever getData() returns, null
                        // included, reaches showWeatherStation.
                        view.showWeatherStation(response.getData());
                    }
                });
    }
}
