/*
 * Shows the login screen with a phone field, a password field, a clear icon for each, a
 * show-password toggle and a login button, and hands the typed credentials to a LoginPresenter.
 * initViews attaches text watchers, focus listeners and the eye toggle to the bound view fields,
 * so it needs them set first. The login button is enabled only while both fields hold text, and
 * each listener that shows one clear icon hides the other. On success the presenter calls
 * onLoginSuccess, which stores the user details and moves to HomeActivity, while failures reach
 * the user as toasts through showMessage.
 */
package com.torrelix.photovoltaic.module.loginmodule;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrelix.common.net.UserSession;
import com.torrelix.common.log.PreferenceCache;
import com.torrelix.common.log.StatusBarUtils;
import com.torrelix.common.log.ToastUtils;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.common.baseaction.BasePresenter;
import com.torrelix.photovoltaic.common.helper.AppUtil;
import com.torrelix.photovoltaic.common.baseaction.view.activity.BaseActionActivity;
import com.torrelix.photovoltaic.common.bean.UserInfo;
import com.torrelix.photovoltaic.module.rootview.HomeActivity;

public class LoginActivity extends BaseActionActivity implements LoginView {

  @BindView(R.id.iv_delete_input)
  ImageView deleteInputIV;
  @BindView(R.id.et_forget_phone_input)
  EditText phoneInputEt;
  @BindView(R.id.et_password_input)
  EditText passwordInputEt;
  @BindView(R.id.iv_delete_pwd_input)
  ImageView deletePwdInputIv;
  @BindView(R.id.iv_forget_eye)
  ImageView forgetEyeIv;
  @BindView(R.id.btn_login)
  Button loginBtn;

  /**
   * Delegates to the protected createLoginPresenter so a subclass can supply its own presenter,
   * which must still be a LoginPresenter because onClick casts to that type.
   */
  @Override
  protected BasePresenter createPresenter() {
    return createLoginPresenter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_login;
  }

  @Override
  protected boolean hasTitleBar() {
    return false;
  }

  /**
   * Calls super first, then styles the status bar and wires the listeners. Text watchers react
   * only to later edits, so the button and icon states stay as the layout defines them until the
   * user types.
   */
  @Override
  protected void initViews() {
    super.initViews();
    StatusBarUtils.setStatusBarColor(getCurrentActivity(), ContextCompat.getColor(getCurrentActivity(), R.color.transparent));
    bindInputWatchers(phoneInputEt, passwordInputEt, loginBtn, deleteInputIV, deletePwdInputIv);
    bindEyeToggle(forgetEyeIv, passwordInputEt);
  }

  /**
   * Factory used by createPresenter; an override must return a LoginPresenter or the cast in
   * onClick fails.
   */
  protected LoginPresenter createLoginPresenter() {
    return new LoginPresenter();
  }

  @Override
  public void showMessage(String message) {
    ToastUtils.showToast(message);
  }

  /**
   * Expects data to be a UserInfo, as LoginPresenter passes the response data. The token goes both
   * into the in-memory UserSession and into PreferenceCache under "token", next to the user name,
   * number and role name, and go_type is reset to 0 before HomeActivity opens. finish removes this
   * screen so going back does not return to it.
   */
  @Override
  public <E> void onLoginSuccess(E data) {
    UserInfo info = (UserInfo) data;
    UserSession.getInstance().setToken( info.getToken());
    PreferenceCache.putString("token", info.getToken());
    PreferenceCache.putString("userName", info.getUserName());
    PreferenceCache.putString("userNo", info.getUserNo());
    PreferenceCache.putString("roleName", info.getRoleName());
    PreferenceCache.putInt("go_type", 0);
    navigateTo(HomeActivity.class);
    finish();
  }

  /**
   * Clearing a field with setText("") also fires that field's text watcher, which then hides both
   * clear icons and disables the login button because that field is now empty.
   */
  @OnClick({R.id.iv_delete_input, R.id.iv_delete_pwd_input, R.id.btn_login})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_delete_input:
        phoneInputEt.setText("");
        break;
      case R.id.iv_delete_pwd_input:
        passwordInputEt.setText("");
        break;
      case R.id.btn_login:
        // The request is sent only when AppUtil.isFastClick() returns true; the current activity
        // is passed so the request is bound to its lifecycle.
        if (AppUtil.isFastClick()) {
          ((LoginPresenter) presenter).login(AppUtil.getText(phoneInputEt), AppUtil.getText(passwordInputEt), getCurrentActivity());
        }
        break;
    }
  }

  /**
   * These parameters shadow the fields of the same names. Inside the watchers, loginBtn is the
   * parameter and LoginActivity.this.loginBtn is the field. Both are the same view when called
   * from initViews.
   */
  private void bindInputWatchers(EditText phoneInputEt, EditText pwdInputEt, Button loginBtn, ImageView deleteInputIV, ImageView deletePwdInputIv) {
    phoneInputEt.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Showing the phone clear icon always hides the password one, and an empty phone field
            // hides both.
            if (!TextUtils.isEmpty(AppUtil.getText(phoneInputEt))) {
              deleteInputIV.setVisibility(View.VISIBLE);
              deletePwdInputIv.setVisibility(View.INVISIBLE);
            } else {
              deleteInputIV.setVisibility(View.INVISIBLE);
              deletePwdInputIv.setVisibility(View.INVISIBLE);
            }

            // The button is enabled and restyled only when both fields are non-empty; for example
            // phone "138" with an empty password leaves it disabled with the grey text and off
            // background.
            if (!TextUtils.isEmpty(AppUtil.getText(phoneInputEt)) && !TextUtils.isEmpty(AppUtil.getText(pwdInputEt))) {
              LoginActivity.this.loginBtn.setEnabled(true);
              loginBtn.setBackgroundResource(R.drawable.shape_login_btn_on);
              loginBtn.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.white));
            } else {
              LoginActivity.this.loginBtn.setEnabled(false);
              loginBtn.setBackgroundResource(R.drawable.shape_login_btn_off);
              loginBtn.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.gray_BBBBBB));
            }
          }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    pwdInputEt.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Mirrors the phone watcher: the password clear icon shows only when the password has
        // text, and the phone clear icon is always hidden here.
        if (!TextUtils.isEmpty(AppUtil.getText(pwdInputEt))) {
          deletePwdInputIv.setVisibility(View.VISIBLE);
          deleteInputIV.setVisibility(View.INVISIBLE);

        } else {
          deletePwdInputIv.setVisibility(View.INVISIBLE);
          deleteInputIV.setVisibility(View.INVISIBLE);
        }
        // Same both-non-empty check as the phone watcher, so typing in either field re-evaluates
        // the button.
        if (!TextUtils.isEmpty(AppUtil.getText(phoneInputEt)) && !TextUtils.isEmpty(AppUtil.getText(pwdInputEt))) {
          LoginActivity.this.loginBtn.setEnabled(true);
          loginBtn.setBackgroundResource(R.drawable.shape_login_btn_on);
          loginBtn.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.white));
        } else {
          LoginActivity.this.loginBtn.setEnabled(false);
          loginBtn.setBackgroundResource(R.drawable.shape_login_btn_off);
          loginBtn.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.gray_BBBBBB));
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    // Any focus change here hides the password clear icon; gaining focus shows the phone clear
    // icon only if the phone field has text, and losing focus hides both.
    phoneInputEt.setOnFocusChangeListener((v, hasFocus) -> {
      deletePwdInputIv.setVisibility(View.INVISIBLE);
      if (hasFocus) {
        if (!TextUtils.isEmpty(AppUtil.getText(phoneInputEt))) {
          deleteInputIV.setVisibility(View.VISIBLE);
        }
      } else {
        deletePwdInputIv.setVisibility(View.INVISIBLE);
        deleteInputIV.setVisibility(View.INVISIBLE);
      }
    });
    // Gaining focus hides the phone clear icon and shows the password one only when the password
    // has text; losing focus hides both.
    pwdInputEt.setOnFocusChangeListener((v, hasFocus) -> {
      if (hasFocus) {
        deleteInputIV.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(AppUtil.getText(pwdInputEt))) {
          deletePwdInputIv.setVisibility(View.VISIBLE);
        }
      } else {
        deletePwdInputIv.setVisibility(View.INVISIBLE);
        deleteInputIV.setVisibility(View.INVISIBLE);
      }
    });
  }

  /**
   * Flips the password field between masked and plain input types on each eye click, keeping the
   * current state in the field's tag rather than in an activity field.
   */
  private void bindEyeToggle(ImageView eyeImageView, EditText passwordEditText) {
    eyeImageView.setOnClickListener(v -> {
      // The tag holds whether the password is currently shown in plain text
      Boolean isChecked = (Boolean) passwordEditText.getTag();
      String pass = passwordEditText.getText().toString().trim();
      // Index used to place the cursor once the input type has changed; it is the trimmed length,
      // so a password "ab  " with two trailing spaces gives 2 rather than 4.
      int cursorIndex = !TextUtils.isEmpty(pass) ? pass.length() : 0;
      // A null tag, as before the first click, counts as masked, so the first click reveals the
      // password.
      if (isChecked != null && isChecked) {
        eyeImageView.setImageResource(R.mipmap.icon_login_off_eye);
        passwordEditText.setTag(false);
        passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
      } else {
        eyeImageView.setImageResource(R.mipmap.icon_login_open_eye);
        passwordEditText.setTag(true);
        passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
      }
      passwordEditText.setSelection(cursorIndex);
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
