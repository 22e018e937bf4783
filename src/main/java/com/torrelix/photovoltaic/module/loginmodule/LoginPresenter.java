/*
 * Sends the login request through PvsApi on an IO thread, delivers the result on the main thread,
 * and binds the subscription to the given activity's lifecycle. Each outcome goes to the attached
 * LoginView: a success passes the response data to onLoginSuccess, a failure shows the response
 * message, and a thrown error shows a fixed message.
 */
package com.torrelix.photovoltaic.module.loginmodule;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.torrelix.common.http.ApiResponse;
import com.torrelix.common.http.ResponseCallback;
import com.torrelix.photovoltaic.common.api.PvsApi;
import com.torrelix.photovoltaic.common.baseaction.BasePresenter;
import com.torrelix.photovoltaic.common.baseaction.view.activity.BaseActivity;
import com.torrelix.photovoltaic.common.bean.UserInfo;

public class LoginPresenter extends BasePresenter<LoginView> {

  public void login(String userName, String pwd , BaseActivity activity) {
    PvsApi.getInstance().login(userName, pwd).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(activity.bindToLifecycle()).subscribe(new ResponseCallback() {
      @Override
      public void onSuccess(ApiResponse response) {
        handleSuccess((UserInfo) response);
      }

      @Override
      public void onFailure(ApiResponse response) {
        handleFailure((UserInfo) response);
      }

      public void handleSuccess(UserInfo response) {
        // LoginActivity casts this data to UserInfo.
        view.onLoginSuccess(response.getData());
      }

      @Override
      public void onError(Throwable e) {
        view.showMessage("登录错误");
      }

      public void handleFailure(UserInfo response) {
        view.showMessage(response.getMsg());
      }
    });
  }

}
