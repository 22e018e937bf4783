/*
 * Loads two kinds of operating data for a HomePageView. loadStationRunData fetches a single
 * current snapshot, and loadStationRunDataPowerList fetches a time series for a given time string.
 * Both send the request on the IO scheduler, deliver results on the main thread, bind to the
 * fragment's lifecycle, and call finishRefresh whenever nothing is shown. They differ in what
 * counts as showable: the snapshot needs only isSuccess, while the series also needs non-null
 * data.
 */
package com.torrelix.photovoltaic.module.homepagemodule.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.torrelix.common.http.ApiResponse;
import com.torrelix.common.http.ResponseCallback;
import com.torrelix.photovoltaic.common.api.PvsApi;
import com.torrelix.photovoltaic.common.baseaction.BasePresenter;
import com.torrelix.photovoltaic.common.baseaction.view.contract.BaseFragment;
import com.torrelix.photovoltaic.module.homepagemodule.bean.StationRunDataMap;
import com.torrelix.photovoltaic.module.homepagemodule.bean.StationRunRespObj;
import com.torrelix.photovoltaic.module.homepagemodule.view.contract.HomePageView;

/**
 * 获取运营数据.
 */
public class OperatingDataPresenter extends BasePresenter<HomePageView> {
    /**
     * 获取运营数据.
     */
    public void loadStationRunData(BaseFragment fragment, String stationId) {
        // Every path other than a successful response ends in finishRefresh: isSuccess
        // false, onFailure and onError. That view call has to stay on each of these paths.
        PvsApi.getInstance().getStationRunData(stationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.<StationRunRespObj>bindToLifecycle())
                .subscribe(new ResponseCallback() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // A checked cast, so a response of another ApiResponse type throws
                        // ClassCastException inside this callback.
                        handleResponse((StationRunRespObj) response);
                    }

                    @Override
                    public void onFailure(ApiResponse response) {
                        handleFailure((StationRunRespObj) response);
                    }

                    public void handleResponse(final StationRunRespObj response) {
                        if (response.isSuccess()) {
                            // isSuccess true with null data still calls showData(null). The series
                            // method below guards that case.
                            view.showData(response.getData());
                        } else {
                            view.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.finishRefresh();
                    }

                    // super.onFailure calls ResponseCallback's version, not the override above.
                    // Calling onFailure here instead would loop back into handleFailure without
                    // end. The base handling runs before the refresh indicator is stopped.
                    public void handleFailure(StationRunRespObj response) {
                        super.onFailure(response);
                        view.finishRefresh();
                    }
                });
    }

    /**
     * 获取运营数据.
     */
    public void loadStationRunDataPowerList(BaseFragment fragment, String stationId, String timeStr, final int index) {
        PvsApi.getInstance().getStationRunDataPowerList(stationId, timeStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.<StationRunDataMap>bindToLifecycle())
                .subscribe(new ResponseCallback() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        handleResponse((StationRunDataMap) response);
                    }

                    @Override
                    public void onFailure(ApiResponse response) {
                        handleFailure((StationRunDataMap) response);
                    }

                    public void handleResponse(final StationRunDataMap response) {
                        // Example: isSuccess true but getData() null goes to finishRefresh, not to
                        // showDataAt.
                        if (response.isSuccess() && response.getData() != null) {
                            view.showDataAt(response.getData(), index);
                        } else {
                            view.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.finishRefresh();
                    }

                    public void handleFailure(StationRunDataMap response) {
                        // As in the snapshot method, super targets ResponseCallback, so this does
                        // not re-enter the onFailure override above.
                        super.onFailure(response);
                        view.finishRefresh();
                    }
                });
    }
}
