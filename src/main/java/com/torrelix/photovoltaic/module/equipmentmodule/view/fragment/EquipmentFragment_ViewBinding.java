/*
 * Binds EquipmentFragment's views the way ButterKnife does. The constructor finds each required
 * view in source, assigns it to the fragment field of the same role, and attaches a debouncing
 * click listener that forwards to the fragment's onClick. Views that have listeners are kept so
 * unbind can detach them. unbind nulls the fragment's view fields, removes every listener and
 * drops the target. A second unbind throws, so the binding must be created after the layout is
 * inflated and cleared once.
 */
package com.torrelix.photovoltaic.module.equipmentmodule.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.photovoltaic.R;

/**
 * The type bound lets the same binding serve subclasses of the fragment.
 */
public class EquipmentFragment_ViewBinding<T extends EquipmentFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * Views with click listeners, held only so unbind can remove those listeners.
   */
  private View viewTvAll;
  private View viewTvLow;
  private View viewTvNormal;
  private View viewTvFault;
  private View viewTvNoFault;
  private View viewTvOffLine;
  private View viewTvQueryEquipment;
  private View viewIvBack;
  private View viewRlBack;
  private View viewRlSearch;

  @UiThread
  public EquipmentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_all_fragment, "field 'tvAll' and method 'onClick'");
    // castView checks that the found view is a RadioButton before it is assigned to the fragment.
    target.tvAll = Utils.castView(view, R.id.tv_all_fragment, "field 'tvAll'", RadioButton.class);
    viewTvAll = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_low_fragment, "field 'tvLow' and method 'onClick'");
    target.tvLow = Utils.castView(view, R.id.tv_low_fragment, "field 'tvLow'", RadioButton.class);
    viewTvLow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_normal_fragment, "field 'tvNormal' and method 'onClick'");
    target.tvNormal = Utils.castView(view, R.id.tv_normal_fragment, "field 'tvNormal'", RadioButton.class);
    viewTvNormal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fault_fragment, "field 'tvFault' and method 'onClick'");
    target.tvFault = Utils.castView(view, R.id.tv_fault_fragment, "field 'tvFault'", RadioButton.class);
    viewTvFault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_fault_fragment, "field 'tvNoFault' and method 'onClick'");
    target.tvNoFault = Utils.castView(view, R.id.tv_no_fault_fragment, "field 'tvNoFault'", RadioButton.class);
    viewTvNoFault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_off_line_fragment, "field 'tvOffLine' and method 'onClick'");
    target.tvOffLine = Utils.castView(view, R.id.tv_off_line_fragment, "field 'tvOffLine'", RadioButton.class);
    viewTvOffLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two views have no click handler, so they are only assigned and need no stored view.
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search_fragment, "field 'llSearch'", LinearLayout.class);
    target.hsScrollView = Utils.findRequiredViewAsType(source, R.id.hs_list_radios, "field 'hsScrollView'", HorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_query_equipment, "field 'tvQueryEquipment' and method 'onClick'");
    target.tvQueryEquipment = Utils.castView(view, R.id.tv_query_equipment, "field 'tvQueryEquipment'", TextView.class);
    viewTvQueryEquipment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The fragment has no field for the back and search containers; they are bound only for their
    // click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search_fragment, "method 'onClick'");
    viewRlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, or an unbind after the target was dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields keeps stale views from being used after the view is destroyed.
    target.tvAll = null;
    target.tvLow = null;
    target.tvNormal = null;
    target.tvFault = null;
    target.tvNoFault = null;
    target.tvOffLine = null;
    target.llSearch = null;
    target.hsScrollView = null;
    target.tvQueryEquipment = null;

    // Removing each listener breaks the reference from the view back to the fragment through its
    // anonymous class.
    viewTvAll.setOnClickListener(null);
    viewTvAll = null;
    viewTvLow.setOnClickListener(null);
    viewTvLow = null;
    viewTvNormal.setOnClickListener(null);
    viewTvNormal = null;
    viewTvFault.setOnClickListener(null);
    viewTvFault = null;
    viewTvNoFault.setOnClickListener(null);
    viewTvNoFault = null;
    viewTvOffLine.setOnClickListener(null);
    viewTvOffLine = null;
    viewTvQueryEquipment.setOnClickListener(null);
    viewTvQueryEquipment = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewRlSearch.setOnClickListener(null);
    viewRlSearch = null;

    // Cleared last, so a later unbind call fails the check above.
    this.target = null;
  }
}
