/*
 * Connects DirectFragment's mRecyclerView to the rv_equipment_fragment view of the inflated layout
 * and releases it on unbind, in the same way as the binding for CommunicationFragment.
 */
package com.torrelix.photovoltaic.module.equipmentmodule.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrelix.photovoltaic.R;

public class DirectFragment_ViewBinding<T extends DirectFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DirectFragment_ViewBinding(T target, View source) {
    this.target = target;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_equipment_fragment, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mRecyclerView = null;

    // Dropping the target makes a second unbind throw instead of clearing the fields twice.
    this.target = null;
  }
}
