/*
 * Connects EquipmentDetailActivity's annotated fields and click handler to the inflated layout.
 * The constructor looks up each required view by id and assigns the title, back, status icon,
 * status name and time fields. It also routes clicks on the back button and both tab labels to
 * target.onClick through debouncing listeners. unbind reverses this by clearing the fields and
 * listeners, and it may run only once per binding.
 */
package com.torrelix.photovoltaic.module.equipmentmodule.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.photovoltaic.R;

public class EquipmentDetailActivity_ViewBinding<T extends EquipmentDetailActivity> implements Unbinder {
  protected T target;

  private View leftBtnView;

  private View directView;

  private View communicationView;

  @UiThread
  public EquipmentDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_mid_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_left_btn, "field 'back' and method 'onClick'");
    // The back button is both a bound field and a click source, so one lookup feeds castView for
    // the field and also the listener setup.
    target.back = Utils.castView(view, R.id.tv_left_btn, "field 'back'", TextView.class);
    // The clickable views are kept in fields only so that unbind can detach their listeners later.
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.typeSrc = Utils.findRequiredViewAsType(source, R.id.iv_type_src_equipment_detail, "field 'typeSrc'", ImageView.class);
    target.typeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name_equipment_detail, "field 'typeName'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time_equipment_detail, "field 'time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_direct_equipment_detail, "method 'onClick'");
    directView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_communication_equipment_detail, "method 'onClick'");
    communicationView = view;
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
    // Clearing target first means a repeated call reaches the throw above instead of nulling
    // fields twice.
    this.target = null;

    target.title = null;
    target.back = null;
    target.typeSrc = null;
    target.typeName = null;
    target.time = null;

    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    directView.setOnClickListener(null);
    directView = null;
    communicationView.setOnClickListener(null);
    communicationView = null;
  }
}
