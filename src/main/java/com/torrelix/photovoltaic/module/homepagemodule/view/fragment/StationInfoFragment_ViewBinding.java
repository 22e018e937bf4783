/*
 * Connects a StationInfoFragment's eight view fields to its layout and routes taps on the station
 * location row to the fragment's OnClick. The constructor fills the target fields and attaches a
 * debouncing listener to the location row. unbind later clears the fields, detaches that listener
 * and marks the binding as used.
 */
package com.torrelix.photovoltaic.module.homepagemodule.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.photovoltaic.R;

public class StationInfoFragment_ViewBinding<T extends StationInfoFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener; the row has no matching field in the fragment.
   */
  private View stationLocationView;

  @UiThread
  public StationInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mWeatherDataTv = Utils.findRequiredViewAsType(source, R.id.tv_weatherData, "field 'mWeatherDataTv'", TextView.class);
    target.mWeatherLogoUrlTv = Utils.findRequiredViewAsType(source, R.id.tv_weatherLogoURL, "field 'mWeatherLogoUrlTv'", ImageView.class);
    target.mStationNameTv = Utils.findRequiredViewAsType(source, R.id.tv_stationName, "field 'mStationNameTv'", TextView.class);
    target.mCapacityTv = Utils.findRequiredViewAsType(source, R.id.tv_installed_capacity, "field 'mCapacityTv'", TextView.class);
    target.mLongAndLatTv = Utils.findRequiredViewAsType(source, R.id.tv_location_long, "field 'mLongAndLatTv'", TextView.class);
    target.mLacationTv = Utils.findRequiredViewAsType(source, R.id.tv_lacation, "field 'mLacationTv'", TextView.class);
    target.mWeatherImageIv = Utils.findRequiredViewAsType(source, R.id.iv_weatherImage, "field 'mWeatherImageIv'", ImageView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // This lookup fills no field, so the row is reached only through its click; the lookup still
    // throws if the id is missing from source.
    view = Utils.findRequiredView(source, R.id.rl_station_location, "method 'OnClick'");
    stationLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws, so unbinding happens once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWeatherDataTv = null;
    target.mWeatherLogoUrlTv = null;
    target.mStationNameTv = null;
    target.mCapacityTv = null;
    target.mLongAndLatTv = null;
    target.mLacationTv = null;
    target.mWeatherImageIv = null;
    target.mSwipeRefreshLayout = null;

    // The listener captures target, so it is removed before the view reference is dropped.
    stationLocationView.setOnClickListener(null);
    stationLocationView = null;

    this.target = null;
  }
}
