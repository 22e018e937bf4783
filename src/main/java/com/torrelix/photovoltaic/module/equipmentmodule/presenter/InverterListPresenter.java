/*
 * Drives the inverter list screen with three independent requests to PvsApi: a page of inverters
 * filtered by station, name and status id, the status choices for a station, and the station
 * names. Each request runs on the io scheduler, reports on the Android main thread and is bound to
 * the fragment's lifecycle. On success the response is cast to its wrapper and passed to the
 * matching view method, and a failure in any of the three shows the view's empty state. The
 * requests share no state, so callers may issue them in any order.
 */
package com.torrelix.photovoltaic.module.equipmentmodule.presenter;

import com.torrelix.common.http.ApiResponse;
import com.torrelix.common.http.ResponseCallback;
import com.torrelix.photovoltaic.common.api.PvsApi;
import com.torrelix.photovoltaic.common.baseaction.BasePresenter;
import com.torrelix.photovoltaic.common.baseaction.view.contract.BaseFragment;
import com.torrelix.photovoltaic.common.bean.BaseDataBean;
import com.torrelix.photovoltaic.common.bean.BaseListResponseInfo;
import com.torrelix.photovoltaic.module.equipmentmodule.bean.InverterList;
import com.torrelix.photovoltaic.module.equipmentmodule.bean.InverterStatus;
import com.torrelix.photovoltaic.module.equipmentmodule.bean.Station;
import com.torrelix.photovoltaic.module.equipmentmodule.view.contract.InverterListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InverterListPresenter extends BasePresenter<InverterListView> {
    /**
     * pageNo and pageSize go to the server unchanged. The total page count comes back in the
     * response and reaches the view through setTotalPages.
     */
    public void loadInverterList(String stationId, String inverterName, int inverterStatusId, int pageNo, int pageSize, BaseFragment inverterListFragment) {
        // Filtering and paging happen on the server, and the presenter keeps no copy of earlier
        // pages, so each call makes a fresh request.
        PvsApi.getInstance()
                .getInverterList(stationId, inverterName, inverterStatusId, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(inverterListFragment.bindToLifecycle())
                .subscribe(new ResponseCallback() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        handleInverterList((BaseDataBean<InverterList>) response);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // A failed request goes straight to the empty state, and neither
                        // onDataLoaded nor setTotalPages runs.
                        view.showEmpty();
                    }
                });
    }

    private void handleInverterList(BaseDataBean<InverterList> response) {
        // An answer without data shows the empty state.
        if (response.getData() == null) {
            // Returning here skips setTotalPages, so the page count is not updated for this
            // answer.
            view.onDataLoaded(null);
            return;
        }
        view.onDataLoaded(response.getData().getInverterDataList());
        // Rows reach the view before the page count, and if data is present but its list is null,
        // onDataLoaded still receives null.
        view.setTotalPages(response.getData().getPageCount());
    }

    public void loadInverterStatus(String stationId, BaseFragment inverterListFragment) {
        PvsApi.getInstance()
                .getInverterStatus(stationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(inverterListFragment.bindToLifecycle())
                .subscribe(new ResponseCallback() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        handleInverterStatus((BaseListResponseInfo<InverterStatus>) response);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // This makes the same showEmpty call as a failed list load, even though
                        // only the status request failed.
                        view.showEmpty();
                    }
                });
    }

    private void handleInverterStatus(BaseListResponseInfo<InverterStatus> response) {
        // The status list is passed on without a null check.
        view.showInverterStatus(response.getData());
    }

    public void loadStationList(BaseFragment inverterListFragment) {
        PvsApi.getInstance()
                .getStationNameList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(inverterListFragment.bindToLifecycle())
                .subscribe(new ResponseCallback() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        handleStationList((BaseListResponseInfo<Station>) response);
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.showEmpty();
                    }
                });
    }

    private void handleStationList(BaseListResponseInfo<Station> response) {
        // Station names go to the view as received, with null passed through.
        view.showStations(response.getData());
    }

}
