/*
 * Shows one station's weather, station logo, name, installed capacity, coordinates and location,
 * and opens a map screen for the station on tap. onCreate reads the station id and name from the
 * arguments written by newInstance. initViews then asks the presenter for the station info, both
 * at start and on every pull-to-refresh. The presenter answers through showData, which fills the
 * views and stores the coordinates, or through finishRefresh. The location click passes those
 * stored coordinates along.
 */
package com.torrelix.photovoltaic.module.homepagemodule.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.common.baseaction.BasePresenter;
import com.torrelix.photovoltaic.common.baseaction.view.contract.MvpFragment;
import com.torrelix.photovoltaic.common.globalconfig.GlideManager;
import com.torrelix.photovoltaic.common.helper.ActivityNavigator;
import com.torrelix.photovoltaic.module.homepagemodule.bean.StationInfo;
import com.torrelix.photovoltaic.module.homepagemodule.presenter.StationInfoPresenter;
import com.torrelix.photovoltaic.module.homepagemodule.view.activity.StationLocationActivity;
import com.torrelix.photovoltaic.module.homepagemodule.view.contract.DataView;

public class StationInfoFragment extends MvpFragment implements DataView {

  @BindView(R.id.tv_weatherData)
  TextView mWeatherDataTv;
  @BindView(R.id.tv_weatherLogoURL)
  ImageView mWeatherLogoUrlTv;
  @BindView(R.id.tv_stationName)
  TextView mStationNameTv;
  @BindView(R.id.tv_installed_capacity)
  TextView mCapacityTv;
  @BindView(R.id.tv_location_long)
  TextView mLongAndLatTv;
  @BindView(R.id.tv_lacation)
  TextView  mLacationTv;
  @BindView(R.id.iv_weatherImage)
  ImageView mWeatherImageIv;
  @BindView(R.id.swipe_container)
  SwipeRefreshLayout mSwipeRefreshLayout;


  private String stationId;
  private String stationName;
  /**
   * Start at "0" and are replaced only by showData, so a location tap before any data arrives
   * sends "0" for both.
   */
  private String longitude = "0";
  private String latitude = "0";



  @Override
  protected int getLayoutId() {
    return R.layout.fragment_station_info;
  }

  //设置标题栏是否可见
  @Override
  protected boolean isTitleBarVisible() {
    return false;
  }

  /**
   * Returns the presenter for this fragment. initViews casts presenter to StationInfoPresenter, so the
   * two types must match.
   */
  @Override
  protected BasePresenter createPresenter() {
    return createStationInfoPresenter();
  }

  protected StationInfoPresenter createStationInfoPresenter() {
    return new StationInfoPresenter();
  }

  @Override
  protected void initViews() {
    super.initViews();
    ((StationInfoPresenter) presenter).loadStationInfo(this, stationId);
    // The same color is given four times, so the spinner never changes color while it turns.
    mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
        R.color.colorPrimary,
        R.color.colorPrimary,
        R.color.colorPrimary);
    //下拉刷新
    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // The spinner stays on until showData or finishRefresh turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        ((StationInfoPresenter) presenter).loadStationInfo(StationInfoFragment.this, stationId);
      }
    });
  }

  /**
   * 初始化fragment
   *
   * @param pagNum :  界面
   * @param stationId : 电站id
   * @param stationName : 电站名称
   */
  public static StationInfoFragment newInstance(int pagNum, String stationId, String stationName) {
    StationInfoFragment fragment = new StationInfoFragment();
    Bundle args = new Bundle();
    args.putInt("pagNum", pagNum);
    args.putString("id", stationId);
    args.putString("name", stationName);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      Bundle bundle = getArguments();
      int pagNum = bundle.getInt("pagNum", 0);
      // Keys "id" and "name" match those written by newInstance. If a key is missing, the id
      // becomes an empty string and the name becomes "0".
      stationId = bundle.getString("id", "");
      stationName = bundle.getString("name", "0");
      Log.i("TAG", "onCreate: " + (pagNum + "," + stationId + "," + stationName));
    }
  }

  /**
   * Only rl_station_location is bound to this method, so the default branch is never reached
   * through the binding. The map screen receives the id, name and the last coordinates stored by
   * showData.
   */
  @OnClick({R.id.rl_station_location})
  public void OnClick(View view) {
    switch (view.getId()) {
      case R.id.rl_station_location:
        Bundle bundle = new Bundle();
        bundle.putString("stationId", stationId);
        bundle.putString("stationName", stationName);
        bundle.putString("longitude", longitude);
        bundle.putString("latitude", latitude);
        ActivityNavigator.navigateTo(getActivity(), StationLocationActivity.class, bundle);
        break;
      default:
        break;
    }
  }



  @Override
  public <E> void showData(E data) {
    // The spinner is stopped before the data is read, so it ends even if a later line throws.
    mSwipeRefreshLayout.setRefreshing(false);
    // The cast expects the presenter to deliver a StationInfo.
    StationInfo stationInfo = (StationInfo) data;
    //气象数据
    mWeatherDataTv.setText(stationInfo.getWeatherData());
    //气象logo
    GlideManager.with(getBaseActivity())
            .load(stationInfo.getWeatherLogoURL())
        .placeholder(R.mipmap.station_weather_sun)
        .error(R.mipmap.station_weather_sun)
        .centerCrop()
        .crossFade()
        .into(mWeatherImageIv);
    //电站logo
    GlideManager.with(getBaseActivity())
        .load(stationInfo.getStationLogoURL())
        .placeholder(R.mipmap.station_map)
        .error(R.mipmap.station_map)
        .centerCrop()
        .crossFade()
        .into(mWeatherLogoUrlTv);
    //电站名称
    mStationNameTv.setText(stationInfo.getStationName());
    //装机容量
    mCapacityTv.setText(stationInfo.getCapacity());
    //经纬度
    mLongAndLatTv.setText("经度 " + stationInfo.getLongitude() + "  纬度 " + stationInfo.getLatitude());
    //所处位置
    mLacationTv.setText(stationInfo.getLocation());
    // Stored for the location tap. If the response has no coordinates, these become null and the
    // label above shows the text "null".
    longitude = stationInfo.getLongitude();
    latitude = stationInfo.getLatitude();
  }

  //刷新结束
  @Override
  public void finishRefresh() {
    // Called when a load ends without calling showData, so the spinner turned on in onRefresh
    // still stops.
    mSwipeRefreshLayout.setRefreshing(false);
  }


}
