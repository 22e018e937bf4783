/*
 * Connects ClearCacheActivity's annotated fields and click handler to views in the inflated
 * layout. The constructor looks up the clear-cache row and the size label by id and assigns them
 * to the target. It routes debounced clicks on the row to target.onClick. unbind reverses this: it
 * nulls the fields, detaches the listener and drops the target.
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

public class ClearCacheActivity_ViewBinding<T extends ClearCacheActivity> implements Unbinder {
  protected T target;

  private View clearCacheView;

  @UiThread
  public ClearCacheActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "field 'rl_clear_cache' and method 'onClick'");
    target.rl_clear_cache = Utils.castView(view, R.id.rl_clear_cache, "field 'rl_clear_cache'", RelativeLayout.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rl_clear_cache = null;
    target.tv_cache_size = null;

    clearCacheView.setOnClickListener(null);
    clearCacheView = null;

    this.target = null;
  }
}
