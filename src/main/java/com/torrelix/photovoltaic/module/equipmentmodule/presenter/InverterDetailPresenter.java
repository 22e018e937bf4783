/*
 * Fetches one inverter's detail from PvsApi on the io scheduler and delivers the answer on the
 * Android main thread. The stream is bound to the activity's lifecycle so that it stops with the
 * activity, and on success the data goes to the view's showInverterDetail.
 */
package com.torrelix.photovoltaic.module.equipmentmodule.presenter;

import com.torrelix.common.http.ApiResponse;
import com.torrelix.common.http.ResponseCallback;
import com.torrelix.photovoltaic.common.api.PvsApi;
import com.torrelix.photovoltaic.common.baseaction.BasePresenter;
import com.torrelix.photovoltaic.common.baseaction.view.activity.BaseActivity;
import com.torrelix.photovoltaic.common.bean.BaseDataBean;
import com.torrelix.photovoltaic.module.equipmentmodule.bean.InverterDetail;
import com.torrelix.photovoltaic.module.equipmentmodule.view.contract.InverterDetailView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the detail of one inverter, identified by station id and inverter id, for an activity.
 */
public class InverterDetailPresenter extends BasePresenter<InverterDetailView> {
    public void loadInverterDetail(String stationId, String inverterId, BaseActivity baseActivity) {
        PvsApi.getInstance()
                .getInverterDetail(stationId, inverterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseActivity.bindToLifecycle())
                .subscribe(new ResponseCallback() {
                    // Only success is handled here, and failures go to the default onError of
                    // ResponseCallback.
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // The cast assumes this call answers with a BaseDataBean, and its type
                        // argument is not checked at runtime.
                        handleInverterDetail((BaseDataBean<InverterDetail>) response);
                    }
                });
    }

    private void handleInverterDetail(BaseDataBean<InverterDetail> response) {
        // Data is passed on unchecked, so a response without data reaches the view as null.
        view.showInverterDetail(response.getData());
    }
}
