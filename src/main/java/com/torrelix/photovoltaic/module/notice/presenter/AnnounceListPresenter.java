package com.torrelix.photovoltaic.module.notice.presenter;

import com.torrelix.common.http.ApiResponse;
import com.torrelix.common.http.ResponseCallback;
import com.torrelix.photovoltaic.common.api.PvsApi;
import com.torrelix.photovoltaic.common.baseaction.BasePresenter;
import com.torrelix.photovoltaic.common.baseaction.view.activity.BaseActionActivity;
import com.torrelix.photovoltaic.common.bean.BaseListResponseInfo;
import com.torrelix.photovoltaic.common.recyclerView.RecyclerDataView;
import com.torrelix.photovoltaic.module.notice.bean.AnnounceListData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AnnounceListPresenter extends BasePresenter<RecyclerDataView> {

    public void loadAnnounceList(BaseActionActivity activity) {
        PvsApi.getInstance()
                .getAnnounceList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ResponseCallback() {

                    @Override
                    public void onSuccess(ApiResponse result) {
                        handleAnnounceList((BaseListResponseInfo) result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showEmpty();
                    }
                });
    }

    void handleAnnounceList(BaseListResponseInfo<AnnounceListData> data) {
        view.onDataLoaded(data.getData());
    }
}
