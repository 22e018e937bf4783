package com.torrelix.photovoltaic.module.notice.presenter;

import com.torrelix.common.http.ApiResponse;
import com.torrelix.common.http.ResponseCallback;
import com.torrelix.photovoltaic.common.api.PvsApi;
import com.torrelix.photovoltaic.common.baseaction.BasePresenter;
import com.torrelix.photovoltaic.common.baseaction.view.activity.BaseActionActivity;
import com.torrelix.photovoltaic.common.bean.BaseDataBean;
import com.torrelix.photovoltaic.module.notice.bean.AnnounceInfoData;
import com.torrelix.photovoltaic.module.notice.view.contract.AnnounceInfoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AnnounceInfoPresenter extends BasePresenter<AnnounceInfoView> {
    public void loadAnnounceInfo(String announceId, BaseActionActivity activity) {
        PvsApi.getInstance().getAnnounceInfo(announceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ResponseCallback() {
                    @Override
                    public void onSuccess(ApiResponse result) {
                        handleAnnounceInfo((BaseDataBean) result);
                    }
                });
    }

    void handleAnnounceInfo(BaseDataBean<AnnounceInfoData> data) {
        view.showAnnounceInfo(data.getData());
    }
}
