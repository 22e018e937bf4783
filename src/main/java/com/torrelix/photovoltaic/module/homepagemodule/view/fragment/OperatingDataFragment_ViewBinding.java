/*
 * Connects an OperatingDataFragment's view fields to views in its layout and routes clicks on five
 * of them to the fragment's OnClick method. The constructor resolves each id from the source view
 * and writes the result straight into the target's fields. It keeps a private reference to every
 * clickable view so that unbind can later detach the listeners. unbind clears all of that state
 * and can run only once per binding.
 */
package com.torrelix.photovoltaic.module.homepagemodule.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.photovoltaic.R;

public class OperatingDataFragment_ViewBinding<T extends OperatingDataFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view; the same holds for the other
   * four View fields below.
   */
  private View allTimeView;

  private View yearView;

  private View monthView;

  private View dayView;

  private View chartTimeLayout;

  /**
   * Must run on the UI thread. Each required lookup throws if its id is missing from source, and
   * the quoted field or method text is used in that error message.
   */
  @UiThread
  public OperatingDataFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mCurrentKwTv = Utils.findRequiredViewAsType(source, R.id.tv_current_kw, "field 'mCurrentKwTv'", TextView.class);
    target.mCurrentKwUnitTv = Utils.findRequiredViewAsType(source, R.id.tv_current_kw_unit, "field 'mCurrentKwUnitTv'", TextView.class);
    target.mDailyYieldTv = Utils.findRequiredViewAsType(source, R.id.tv_today_kw, "field 'mDailyYieldTv'", TextView.class);
    target.mDailyYieldUnitTv = Utils.findRequiredViewAsType(source, R.id.tv_today_kw_unit, "field 'mDailyYieldUnitTv'", TextView.class);
    target.mPrTv = Utils.findRequiredViewAsType(source, R.id.tv_today_pr, "field 'mPrTv'", TextView.class);
    target.mTotalYieldTv = Utils.findRequiredViewAsType(source, R.id.tv_all_kw, "field 'mTotalYieldTv'", TextView.class);
    target.mTotalYieldUnitTv = Utils.findRequiredViewAsType(source, R.id.tv_all_kw_unit, "field 'mTotalYieldUnitTv'", TextView.class);
    // Clickable views are found as a plain View first and then cast. That single instance both
    // fills the target field and receives the listener that unbind removes later.
    view = Utils.findRequiredView(source, R.id.tv_all_time, "field 'mAllTimeTv' and method 'OnClick'");
    target.mAllTimeTv = Utils.castView(view, R.id.tv_all_time, "field 'mAllTimeTv'", TextView.class);
    allTimeView = view;
    // The debouncing listener drops a click that arrives while a previous click is still being
    // handled, then forwards the tapped view to OnClick. OnClick can tell the five sources apart
    // by their view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'mYearTv' and method 'OnClick'");
    target.mYearTv = Utils.castView(view, R.id.tv_year, "field 'mYearTv'", TextView.class);
    yearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'mMonthTv' and method 'OnClick'");
    target.mMonthTv = Utils.castView(view, R.id.tv_month, "field 'mMonthTv'", TextView.class);
    monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'mDayTv' and method 'OnClick'");
    target.mDayTv = Utils.castView(view, R.id.tv_day, "field 'mDayTv'", TextView.class);
    dayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mChartTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_chart_time, "field 'mChartTimeTv'", TextView.class);
    target.mSelectTimeIv = Utils.findRequiredViewAsType(source, R.id.iv_select_time, "field 'mSelectTimeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_time, "field 'mChartTimeLl' and method 'OnClick'");
    target.mChartTimeLl = Utils.castView(view, R.id.ll_select_time, "field 'mChartTimeLl'", LinearLayout.class);
    chartTimeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTargetChartLl = Utils.findRequiredViewAsType(source, R.id.ll_target_chart, "field 'mTargetChartLl'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * May run only once: a second call finds target already null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field stops the fragment from holding layout views after unbinding.
    target.mCurrentKwTv = null;
    target.mCurrentKwUnitTv = null;
    target.mDailyYieldTv = null;
    target.mDailyYieldUnitTv = null;
    target.mPrTv = null;
    target.mTotalYieldTv = null;
    target.mTotalYieldUnitTv = null;
    target.mAllTimeTv = null;
    target.mYearTv = null;
    target.mMonthTv = null;
    target.mDayTv = null;
    target.mChartTimeTv = null;
    target.mSelectTimeIv = null;
    target.mChartTimeLl = null;
    target.mTargetChartLl = null;
    target.mSwipeRefreshLayout = null;

    // Each listener captures target, so it is removed from its view before the reference is
    // dropped.
    allTimeView.setOnClickListener(null);
    allTimeView = null;
    yearView.setOnClickListener(null);
    yearView = null;
    monthView.setOnClickListener(null);
    monthView = null;
    dayView.setOnClickListener(null);
    dayView = null;
    chartTimeLayout.setOnClickListener(null);
    chartTimeLayout = null;

    // Clearing target last marks this binding as unbound for the check at the top.
    this.target = null;
  }
}
