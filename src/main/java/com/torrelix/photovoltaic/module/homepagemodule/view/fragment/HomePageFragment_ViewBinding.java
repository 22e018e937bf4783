/*
 * Wires HomePageFragment's @BindView fields to views in a given root. The constructor looks up
 * each id in source, checks that the view is present and has the expected type, and assigns it to
 * the fragment's field. unbind sets all those fields to null and clears target, so a second unbind
 * fails. After binding, the fragment itself replaces noNetWorkLl with the activity's strip in
 * setupFaultClick.
 */
package com.torrelix.photovoltaic.module.homepagemodule.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.common.customview.HomeProgressBar;

public class HomePageFragment_ViewBinding<T extends HomePageFragment> implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null means the bindings are already cleared.
   */
  protected T target;

  @UiThread
  public HomePageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // is used only in that error message.
    target.mDailyTv = Utils.findRequiredViewAsType(source, R.id.tv_home_daily, "field 'mDailyTv'", TextView.class);
    target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.tv_home_total, "field 'mTotalTv'", TextView.class);
    target.mStationCountTv = Utils.findRequiredViewAsType(source, R.id.tv_station_count, "field 'mStationCountTv'", TextView.class);
    target.mFaultCountTv = Utils.findRequiredViewAsType(source, R.id.tv_fault_count, "field 'mFaultCountTv'", TextView.class);
    target.mFaultRl = Utils.findRequiredViewAsType(source, R.id.rl_fault, "field 'mFaultRl'", RelativeLayout.class);
    // This assignment does not last: setupFaultClick later replaces it with the strip found in the
    // activity.
    target.noNetWorkLl = Utils.findRequiredViewAsType(source, R.id.net_warring_linear_layout, "field 'noNetWorkLl'", LinearLayout.class);
    target.mHomeProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress_bar, "field 'mHomeProgressBar'", HomeProgressBar.class);
    target.monthCompareTv = Utils.findRequiredViewAsType(source, R.id.tv_with_than_item_head, "field 'monthCompareTv'", TextView.class);
    target.dayCompareTv = Utils.findRequiredViewAsType(source, R.id.tv_ring_than_item_head, "field 'dayCompareTv'", TextView.class);
    target.beatTv = Utils.findRequiredViewAsType(source, R.id.tv_beat_item_head, "field 'beatTv'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A repeat call fails fast here, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the fragment from holding views after unbinding.
    target.mDailyTv = null;
    target.mTotalTv = null;
    target.mStationCountTv = null;
    target.mFaultCountTv = null;
    target.mFaultRl = null;
    target.noNetWorkLl = null;
    target.mHomeProgressBar = null;
    target.monthCompareTv = null;
    target.dayCompareTv = null;
    target.beatTv = null;

    // Cleared last, after all fields are nulled, so the check above catches any later call.
    this.target = null;
  }
}
