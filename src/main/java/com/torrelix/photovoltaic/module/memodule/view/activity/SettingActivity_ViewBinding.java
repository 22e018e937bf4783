/*
 * Connects SettingActivity's four annotated view fields and its onClick method to the inflated
 * layout. The constructor finds the clear-cache and about rows and stores each both in the target
 * field and in a private field. It gives both rows a debounced listener that forwards to
 * target.onClick, which then switches on the view id. The two labels are looked up by id and type.
 * unbind nulls the target's fields, removes both listeners and then clears the target reference.
 */
package com.torrelix.photovoltaic.module.memodule.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.photovoltaic.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  private View clearCacheView;

  private View aboutMeView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The same local is reused for each clickable row; the private fields keep each row so that
    // unbind can detach its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_setting_clear_cache, "field 'settingClearCacheRl' and method 'onClick'");
    target.settingClearCacheRl = Utils.castView(view, R.id.rl_setting_clear_cache, "field 'settingClearCacheRl'", RelativeLayout.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_about_me, "field 'settingAboutMeRl' and method 'onClick'");
    target.settingAboutMeRl = Utils.castView(view, R.id.rl_setting_about_me, "field 'settingAboutMeRl'", RelativeLayout.class);
    aboutMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.meClearCacheNumTv = Utils.findRequiredViewAsType(source, R.id.tv_me_clear_cache_num, "field 'meClearCacheNumTv'", TextView.class);
    target.tvSettingVersion = Utils.findRequiredViewAsType(source, R.id.tv_setting_version, "field 'tvSettingVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.settingClearCacheRl = null;
    target.settingAboutMeRl = null;
    target.meClearCacheNumTv = null;
    target.tvSettingVersion = null;

    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    aboutMeView.setOnClickListener(null);
    aboutMeView = null;

    this.target = null;
  }
}
