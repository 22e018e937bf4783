/*
 * Loads the home page summary for all stations in one request and feeds it to a StationListView:
 * first the whole object for the header, then its station list for the list.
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
import com.torrelix.photovoltaic.module.homepagemodule.bean.HomePageInfo;
import com.torrelix.photovoltaic.module.homepagemodule.view.contract.StationListView;

/**
 * 首页信息.
 */

public class HomePagePresenter extends BasePresenter<StationListView> {
    /**
     * 获取所有电站信息.
     *
     * @param fragment context
     */
    public void loadHomePageInfo(BaseFragment fragment) {
        PvsApi.getInstance().getHomePageInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindToLifecycle())
                .subscribe(new ResponseCallback() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // Unchecked cast. At runtime only BaseDataBean is checked, not
                        // HomePageInfo.
                        handleResponse((BaseDataBean<HomePageInfo>) response);
                    }

                    // The header data and the station list are passed on separately, in this
                    // order. An answer without data shows the empty state.
                    public void handleResponse(final BaseDataBean<HomePageInfo> response) {
                        // Runs even when getData() is null, so showHomePageInfo receives null in
                        // that case. The next line guards only its own dereference: with no data,
                        // both calls get null and nothing throws.
                        view.showHomePageInfo(response.getData());
                        view.onDataLoaded(response.getData() == null ? null : response.getData().getStationInfoList());
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Errors go to showEmpty. onFailure is not overridden here, so failed
                        // responses get ResponseCallback's own handling.
                        view.showEmpty();
                    }
                });
    }


}
