package com.torrelix.photovoltaic.module.memodule.request;

import com.torrelix.common.net.ApiResponse;
import com.torrelix.common.net.ResponseCallback;
import com.torrelix.photovoltaic.common.api.PvsApi;
import com.torrelix.photovoltaic.common.baseaction.BasePresenter;
import com.torrelix.photovoltaic.common.baseaction.view.activity.BaseActivity;
import com.torrelix.photovoltaic.module.memodule.view.contract.MemoView;

public class MemoPresenter extends BasePresenter<MemoView> {

  public void loadMemo(String model, BaseActivity activity) {
    // The model string is passed to PvsApi.logout. Only onSuccess is overridden, so failures and
    // errors get ResponseCallback's own handling.
    PvsApi.getInstance().logout(model).b(a.a.i.a_2.a()).a(a.a.a.b.a_2.a()).a(activity.bindToLifecycle()).a(new ResponseCallback<ApiResponse>() {
      @Override
      public void onSuccess(ApiResponse response) {
        // The whole ApiResponse is handed to the view, not just its data.
        view.showMemo(response);
      }
    });
  }
}
