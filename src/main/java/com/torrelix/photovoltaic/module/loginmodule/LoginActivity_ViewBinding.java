/*
 * Connects LoginActivity to its layout: the constructor looks up each required view in source,
 * stores it in the activity's matching field, and routes clicks on the two clear icons and the
 * login button to LoginActivity.onClick through debouncing listeners. unbind reverses this by
 * nulling the activity's view fields and removing those three click listeners. References to the
 * clickable views are kept only so unbind can reach them after the activity's fields are cleared.
 */
package com.torrelix.photovoltaic.module.loginmodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.photovoltaic.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; a second unbind finds it null and throws
   * IllegalStateException.
   */
  protected T target;

  private View deletePwdClickView;

  private View deleteInputClickView;

  private View loginClickView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_delete_pwd_input, "field 'deletePwdInputIv' and method 'onClick'");
    target.deletePwdInputIv = Utils.castView(view, R.id.iv_delete_pwd_input, "field 'deletePwdInputIv'", ImageView.class);
    deletePwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_input, "field 'deleteInputIV' and method 'onClick'");
    target.deleteInputIV = Utils.castView(view, R.id.iv_delete_input, "field 'deleteInputIV'", ImageView.class);
    deleteInputClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views get no click listener here; the eye icon's listener is set by
    // LoginActivity.bindEyeToggle.
    target.phoneInputEt = Utils.findRequiredViewAsType(source, R.id.et_forget_phone_input, "field 'phoneInputEt'", EditText.class);
    target.passwordInputEt = Utils.findRequiredViewAsType(source, R.id.et_password_input, "field 'passwordInputEt'", EditText.class);
    target.forgetEyeIv = Utils.findRequiredViewAsType(source, R.id.iv_forget_eye, "field 'forgetEyeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.btn_login, "field 'loginBtn'", Button.class);
    loginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.deletePwdInputIv = null;
    target.deleteInputIV = null;
    target.phoneInputEt = null;
    target.passwordInputEt = null;
    target.forgetEyeIv = null;
    target.loginBtn = null;

    // Each listener is removed before its view reference is dropped, since the listeners hold
    // target.
    deletePwdClickView.setOnClickListener(null);
    deletePwdClickView = null;
    deleteInputClickView.setOnClickListener(null);
    deleteInputClickView = null;
    loginClickView.setOnClickListener(null);
    loginClickView = null;

    this.target = null;
  }
}
