package com.torrelix.photovoltaic.module.loginmodule;

import com.torrelix.common.net.ApiResponse;
import com.torrelix.common.net.ResponseCallback;
import com.torrelix.photovoltaic.common.api.PvsApi;
import com.torrelix.photovoltaic.common.baseaction.BasePresenter;
import com.torrelix.photovoltaic.common.baseaction.view.activity.BaseActivity;
import com.torrelix.photovoltaic.common.bean.UserInfo;

public class LoginPresenter extends BasePresenter<LoginView> {

  public void login(String userName, String pwd , BaseActivity activity) {
    // The request is tied to the activity through bindToLifecycle. Results arrive through the
    // callback below.
    PvsApi.getInstance().login(userName, pwd).b(a.a.i.a_2.a()).a(a.a.a.b.a_2.a()).a((activity.bindToLifecycle())).a(new ResponseCallback() {
      @Override
      public void onSuccess(ApiResponse response) {
        // Both success and failure cast the response to UserInfo. A different response type throws
        // ClassCastException.
        handleSuccess((UserInfo) response);
      }

      @Override
      public void onFailure(ApiResponse response) {
        handleFailure((UserInfo) response);
      }

      public void handleSuccess(UserInfo response) {
        view.onLoginSuccess(response.getData());
      }

      @Override
      public void onError(Throwable e) {
        // Errors show this fixed text instead of a server message.
        view.showMessage("登录错误");
      }

      public void handleFailure(UserInfo response) {
        view.showMessage(response.getMsg());
      }
    });
  }

}
