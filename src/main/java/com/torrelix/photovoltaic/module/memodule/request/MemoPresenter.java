/*
 * Sends a logout request for a token through PvsApi on an IO thread and hands a successful
 * response to the attached MemoView on the main thread, with the subscription bound to the given
 * activity's lifecycle.
 */
package com.torrelix.photovoltaic.module.memodule.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.torrelix.common.http.ApiResponse;
import com.torrelix.common.http.ResponseCallback;
import com.torrelix.photovoltaic.common.api.PvsApi;
import com.torrelix.photovoltaic.common.baseaction.BasePresenter;
import com.torrelix.photovoltaic.common.baseaction.view.activity.BaseActivity;
import com.torrelix.photovoltaic.module.memodule.view.contract.MemoView;

public class MemoPresenter extends BasePresenter<MemoView> {

  public void logout(String token, BaseActivity activity) {
    // The token is passed to PvsApi.logout. Only onSuccess is overridden, so failures and
    // errors get ResponseCallback's own handling.
    PvsApi.getInstance().logout(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(activity.bindToLifecycle()).subscribe(new ResponseCallback<ApiResponse>() {
      @Override
      public void onSuccess(ApiResponse response) {
        // The whole ApiResponse is passed to showMemo, not just its data.
        view.showMemo(response);
      }
    });
  }
}
