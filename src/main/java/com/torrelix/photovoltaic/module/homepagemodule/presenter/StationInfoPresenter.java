/*
 * Loads one station's details and gives them to a DataView. The flow mirrors loadStationRunData in
 * OperatingDataPresenter. The request runs on the IO scheduler, callbacks run on the main thread,
 * and the stream is bound to the fragment's lifecycle.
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
import com.torrelix.photovoltaic.module.homepagemodule.bean.StationInfo;
import com.torrelix.photovoltaic.module.homepagemodule.view.contract.DataView;

/**
 * 获取电站信息.
 */
public class StationInfoPresenter extends BasePresenter<DataView> {
    /**
     * 获取电站信息.
     */
    public void loadStationInfo(BaseFragment fragment, String stationId) {
        // On every non-success path the fallback here is finishRefresh, not an empty state.
        PvsApi.getInstance().getStationInfo(stationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.<BaseDataBean<StationInfo>>bindToLifecycle())
                .subscribe(new ResponseCallback() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // Unchecked cast. The StationInfo type argument is not checked at runtime,
                        // so a payload of another type fails only where the view uses it.
                        handleResponse((BaseDataBean<StationInfo>) response);
                    }

                    @Override
                    public void onFailure(ApiResponse response) {
                        handleFailure((BaseDataBean<StationInfo>) response);
                    }

                    public void handleResponse(final BaseDataBean<StationInfo> response) {
                        // Only isSuccess decides the branch, so a successful response with null
                        // data passes null to showData.
                        if (response.isSuccess()) {
                            view.showData(response.getData());
                        } else {
                            view.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.finishRefresh();
                    }

                    public void handleFailure(BaseDataBean<StationInfo> response) {
                        // super here is ResponseCallback's onFailure. Calling onFailure directly
                        // would re-enter the override above and recurse until the stack overflows.
                        super.onFailure(response);
                        view.finishRefresh();
                    }
                });
    }
}
