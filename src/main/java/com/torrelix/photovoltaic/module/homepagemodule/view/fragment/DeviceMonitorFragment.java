/*
 * Shows a station's device overview as a two-row list, one row for inverters and one for the
 * environment monitor, and opens the matching detail screen when a row's child view is tapped.
 * newInstance writes the station id and name into the arguments, and onCreate reads them back into
 * fields. loadData passes the id to the presenter, which answers through showItems. showItems
 * builds both rows from the same response and ends the pull-to-refresh.
 */
package com.torrelix.photovoltaic.module.homepagemodule.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.common.baseaction.BasePresenter;
import com.torrelix.photovoltaic.common.customview.pullToRefresh.PullToRefreshLayout;
import com.torrelix.photovoltaic.common.helper.ActivityNavigator;
import com.torrelix.photovoltaic.common.recyclerView.BaseRecyclerViewFragment;
import com.torrelix.photovoltaic.module.equipmentmodule.view.activity.EquipmentActivity;
import com.torrelix.photovoltaic.module.homepagemodule.bean.DeviceMonitorListObj;
import com.torrelix.photovoltaic.module.homepagemodule.bean.DeviceMonitorRespObj;
import com.torrelix.photovoltaic.module.homepagemodule.presenter.DeviceMonitorPresenter;
import com.torrelix.photovoltaic.module.homepagemodule.view.activity.WeatherStationActivity;
import com.torrelix.photovoltaic.module.homepagemodule.view.adapter.DeviceMonitorAdapter;
import com.torrelix.photovoltaic.module.homepagemodule.view.contract.InverterListView;

import java.util.ArrayList;

public class DeviceMonitorFragment extends BaseRecyclerViewFragment<BasePresenter, InverterListView, com.torrelix.photovoltaic.module.equipmentmodule.bean.Inverter> implements InverterListView {

  private PullToRefreshLayout deviceRefreshLayout;
  private RecyclerView deviceRecyclerView;
  private DeviceMonitorAdapter deviceAdapter;
  /**
   * Set only in onCreate from the arguments. It stays null if the fragment has no arguments, and
   * is then passed as null to the presenter and to both detail screens.
   */
  private String stationId;
  private String stationName;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_device_monitor;
  }

  //设置标题栏是否可见
  @Override
  protected boolean isTitleBarVisible() {
    return false;
  }

  @Override
  protected BasePresenter createPresenter() {
    return createDeviceMonitorPresenter();
  }

  /**
   * createPresenter delegates here, so the cast to DeviceMonitorPresenter in loadData holds. A
   * subclass can override this to supply a different DeviceMonitorPresenter.
   */
  protected DeviceMonitorPresenter createDeviceMonitorPresenter() {
    return new DeviceMonitorPresenter();
  }

  @Override
  protected void loadData() {
    ((DeviceMonitorPresenter) presenter).loadDeviceMonitor(this, stationId);
  }

  @Override
  protected void initViews() {
    super.initViews();
    initRecyclerView();
  }

  private void initRecyclerView() {
    //下拉刷新
    deviceRefreshLayout = (PullToRefreshLayout) getActivity().findViewById(R.id.refresh_view);
    deviceRecyclerView = (RecyclerView) getActivity().findViewById(R.id.rv_equipment_fragment);
    deviceAdapter = new DeviceMonitorAdapter(R.layout.fragment_device_item);
    init(deviceRefreshLayout, deviceAdapter, deviceRecyclerView, getActivity());
    // The listener is set on the inherited adapter field. A row whose type is "0" opens the
    // inverter list, and any other type opens the weather station screen. The two screens read the
    // station name under different keys, "stationName" and "name".
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DeviceMonitorListObj item = (DeviceMonitorListObj) adapter.getItem(position);
        if("0".equals(item.getType())){
          //逆变器
          Bundle bundle = new Bundle();
          bundle.putString("stationId", stationId);
          bundle.putString("stationName",stationName);
          bundle.putBoolean("isActivity", true);
          ActivityNavigator.navigateTo(getActivity(), EquipmentActivity.class, bundle);
        }else{
          //环境监测仪
          Bundle bundle = new Bundle();
          bundle.putString("stationId", stationId);
          bundle.putString("name", stationName);
          ActivityNavigator.navigateTo(getActivity(), WeatherStationActivity.class, bundle);
        }

      }
    });
  }

  @Override
  public <E> void showItems(E data) {
    // The cast expects the presenter to deliver a DeviceMonitorRespObj. Both rows wrap that same
    // response and differ only by type, "0" for inverters and "1" for the environment monitor,
    // which the click handler relies on.
    DeviceMonitorRespObj deviceMonitorRespObj = (DeviceMonitorRespObj) data;
    ArrayList deviceMonitorBeans = new ArrayList<>();
    DeviceMonitorListObj inverterRow = new DeviceMonitorListObj(deviceMonitorRespObj,"0");
    DeviceMonitorListObj weatherStationRow = new DeviceMonitorListObj(deviceMonitorRespObj,"1");
    deviceMonitorBeans.add(inverterRow);
    deviceMonitorBeans.add(weatherStationRow);
    // replaceData swaps the whole list, so each refresh shows exactly these two rows instead of
    // appending. The list never has a further page, so pull-up loading is turned off once the
    // refresh is marked successful.
    adapter.replaceData(deviceMonitorBeans);
    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
    refreshLayout.setPullUpEnable(false);
  }

  /**
   * 初始化fragment
   *
   * @param pagNum :  界面
   * @param stationId : 电站id
   * @param stationName : 电站名称
   */
  public static DeviceMonitorFragment newInstance(int pagNum, String stationId , String stationName) {
    DeviceMonitorFragment fragment = new DeviceMonitorFragment();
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


}
