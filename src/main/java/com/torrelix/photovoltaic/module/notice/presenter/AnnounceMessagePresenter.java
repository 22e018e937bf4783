package com.torrelix.photovoltaic.module.notice.presenter;

import com.torrelix.common.http.ApiResponse;
import com.torrelix.common.http.ResponseCallback;
import com.torrelix.photovoltaic.common.api.PvsApi;
import com.torrelix.photovoltaic.common.baseaction.BasePresenter;
import com.torrelix.photovoltaic.common.baseaction.view.activity.BaseActionActivity;
import com.torrelix.photovoltaic.common.bean.BaseDataBean;
import com.torrelix.photovoltaic.module.notice.bean.AnnounceMessageData;
import com.torrelix.photovoltaic.module.notice.view.contract.AnnounceMessageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AnnounceMessagePresenter extends BasePresenter<AnnounceMessageView> {
    public void loadAnnounceMessage(BaseActionActivity activity) {
        PvsApi.getInstance().getAnnounceMessage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ResponseCallback() {
                    @Override
                    public void onSuccess(ApiResponse result) {
                        handleAnnounceMessage((BaseDataBean) result);
                    }
                });
    }

    void handleAnnounceMessage(BaseDataBean<AnnounceMessageData> data) {
        view.showAnnounceMessage(data.getData());
    }
}
