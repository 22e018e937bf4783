/*
 * Callbacks LoginPresenter uses to report a login's message or successful data.
 */
package com.torrelix.photovoltaic.module.loginmodule;

import com.torrelix.photovoltaic.common.baseaction.view.base.BaseView;

public interface LoginView extends BaseView {
  void showMessage(String message);
  <E> void onLoginSuccess(E data);
}
