/*
 * Connects MeFragment's five annotated views and its onClick handler to the inflated layout. The
 * constructor first assigns the labels and the icon by id and type. It then finds the setting,
 * quit-login and tips views, keeps each in a private field and gives each a debounced listener
 * that forwards to target.onClick. unbind nulls the target's fields, removes the three listeners
 * and drops the target, so it can run only once.
 */
package com.torrelix.photovoltaic.module.memodule.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.common.customview.CircleImageView;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  protected T target;

  private View settingView;

  private View quitLoginView;

  private View tipsView;

  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.meTipsTv = Utils.findRequiredViewAsType(source, R.id.tv_me_tips, "field 'meTipsTv'", TextView.class);
    target.meIconCiv = Utils.findRequiredViewAsType(source, R.id.iv_me_icon, "field 'meIconCiv'", CircleImageView.class);
    target.meNameTv = Utils.findRequiredViewAsType(source, R.id.tv_me_name, "field 'meNameTv'", TextView.class);
    // The mePhoneTv field is filled from the tv_footer_size id.
    target.mePhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_footer_size, "field 'mePhoneTv'", TextView.class);
    target.meRoleTv = Utils.findRequiredViewAsType(source, R.id.tv_me_position, "field 'meRoleTv'", TextView.class);
    // These three clickable views are kept only as private fields here, since MeFragment declares
    // no fields for them.
    view = Utils.findRequiredView(source, R.id.tvw_me_setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_quit_login, "method 'onClick'");
    quitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tips, "method 'onClick'");
    tipsView = view;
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
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.meTipsTv = null;
    target.meIconCiv = null;
    target.meNameTv = null;
    target.mePhoneTv = null;
    target.meRoleTv = null;

    settingView.setOnClickListener(null);
    settingView = null;
    quitLoginView.setOnClickListener(null);
    quitLoginView = null;
    tipsView.setOnClickListener(null);
    tipsView = null;

    this.target = null;
  }
}
