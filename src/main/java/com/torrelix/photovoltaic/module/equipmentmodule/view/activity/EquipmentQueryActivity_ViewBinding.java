/*
 * Connects EquipmentQueryActivity's editText and mDeleteImg fields to the layout. Clicks from the
 * clear icon, query icon, back icon, back layout and search label go to target.onClick through
 * debouncing listeners. unbind clears both fields and all five listeners, and it throws if it runs
 * a second time.
 */
package com.torrelix.photovoltaic.module.equipmentmodule.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.photovoltaic.R;

public class EquipmentQueryActivity_ViewBinding<T extends EquipmentQueryActivity> implements Unbinder {
  protected T target;

  private View deleteInputView;

  private View queryView;

  private View backView;

  private View backLayoutView;

  private View searchView;

  @UiThread
  public EquipmentQueryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_query_equipment, "field 'editText'", EditText.class);
    // The clear icon is both a bound field and a click source, so one lookup feeds castView for
    // the field and also the listener setup.
    view = Utils.findRequiredView(source, R.id.iv_delete_input_query_equipment, "field 'mDeleteImg' and method 'onClick'");
    target.mDeleteImg = Utils.castView(view, R.id.iv_delete_input_query_equipment, "field 'mDeleteImg'", ImageView.class);
    // Each clickable view is held in its own field because unbind needs it to remove the listener.
    // The activity's own fields cover only editText and mDeleteImg.
    deleteInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_query, "method 'onClick'");
    queryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_equipment, "method 'onClick'");
    searchView = view;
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
    // Clearing target before the fields means a repeated call hits the throw above instead of
    // clearing twice.
    this.target = null;

    target.editText = null;
    target.mDeleteImg = null;

    deleteInputView.setOnClickListener(null);
    deleteInputView = null;
    queryView.setOnClickListener(null);
    queryView = null;
    backView.setOnClickListener(null);
    backView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
