/*
 * Shows a paged list of inverters for one station, filtered by a status tab and by an optional
 * inverter name, in one of three modes chosen from the arguments: the main tab, a screen opened
 * for a given station, or a search result. In main-tab mode the presenter first returns the
 * station list to showStations, which selects the first station, asks for status counts and sets
 * up the list. In the other two modes the arguments supply the station. loadData builds each page
 * query from selectedStation, inverterName and statusId at call time, so those fields must be
 * updated before refresh(). showInverterStatus fills the six status tabs and keeps the counts that
 * selectStatus maps tab indexes through.
 */
package com.torrelix.photovoltaic.module.equipmentmodule.view.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrelix.common.log.NetworkUtils;
import com.torrelix.common.log.StatusBarUtils;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.common.baseaction.BasePresenter;
import com.torrelix.photovoltaic.common.customview.dialog.CommonDialog;
import com.torrelix.photovoltaic.common.customview.dialog.ListCommonDialog;
import com.torrelix.photovoltaic.common.customview.pullToRefresh.PullToRefreshLayout;
import com.torrelix.photovoltaic.common.helper.ActivityNavigator;
import com.torrelix.photovoltaic.common.helper.EmptyViewHelper;
import com.torrelix.photovoltaic.common.recyclerView.BaseRecyclerViewFragment;
import com.torrelix.photovoltaic.module.equipmentmodule.bean.Inverter;
import com.torrelix.photovoltaic.module.equipmentmodule.bean.InverterStatus;
import com.torrelix.photovoltaic.module.equipmentmodule.bean.Station;
import com.torrelix.photovoltaic.module.equipmentmodule.presenter.InverterListPresenter;
import com.torrelix.photovoltaic.module.equipmentmodule.view.activity.EquipmentDetailActivity;
import com.torrelix.photovoltaic.module.equipmentmodule.view.activity.EquipmentQueryActivity;
import com.torrelix.photovoltaic.module.equipmentmodule.view.adapter.EasyAdapter;
import com.torrelix.photovoltaic.module.equipmentmodule.view.adapter.EquipmentAdapter;
import com.torrelix.photovoltaic.module.equipmentmodule.view.contract.InverterListView;
import com.torrelix.photovoltaic.module.notice.view.activity.AnnounceMessageActivity;

import java.util.List;

/**
 * 设备模块页面Fragment
 */
public class EquipmentFragment extends BaseRecyclerViewFragment<BasePresenter, InverterListView, Inverter> implements InverterListView, BaseQuickAdapter.OnItemChildClickListener {
  /**
   * Search bar; shown in search and activity modes, and left as the layout sets it in main-tab
   * mode.
   */
  @BindView(R.id.ll_search_fragment)
  LinearLayout llSearch;
  @BindView(R.id.tv_all_fragment)
  RadioButton tvAll;
  @BindView(R.id.tv_low_fragment)
  RadioButton tvLow;
  @BindView(R.id.tv_normal_fragment)
  RadioButton tvNormal;
  @BindView(R.id.tv_fault_fragment)
  RadioButton tvFault;
  @BindView(R.id.tv_no_fault_fragment)
  RadioButton tvNoFault;
  @BindView(R.id.tv_off_line_fragment)
  RadioButton tvOffLine;
  @BindView(R.id.tv_query_equipment)
  TextView tvQueryEquipment;
  /**
   * Strip of status radio buttons; hidden only in search mode.
   */
  @BindView(R.id.hs_list_radios)
  HorizontalScrollView hsScrollView;

  /**
   * Looked up through the activity, so these views must already be in the activity's hierarchy
   * when initRecyclerView runs.
   */
  private PullToRefreshLayout equipmentRefreshLayout;
  private RecyclerView equipmentRecyclerView;
  private CommonDialog stationDialog;
  /**
   * Last list from showStations, handed to the station dialog; still null if the title is tapped
   * before the list arrives.
   */
  private List<Station> stations;
  /**
   * Status filter sent with every page query; 0 at start and after a station change, replaced by
   * an id from statusList on a tab click.
   */
  private int statusId = 0;
  /**
   * Name filter for page queries; "" when no argument gives one.
   */
  private String inverterName = "";
  // 保存所选择的电站
  private Station selectedStation = new Station();
  // 保存接收的参数
  private Bundle arguments;
  // 是否是查询的返回
  private boolean isSearch = false;
  // 是否是通过Activity打开
  private boolean isActivity = false;
  /**
   * Status counts in tab order (all, normal, low, fault, no-fault, offline); tab labels are
   * written only when it has six entries.
   */
  private List<InverterStatus> statusList;
  private EquipmentAdapter equipmentAdapter;
  /**
   * Station passed in by the caller, copied into selectedStation in search and activity modes.
   */
  private String stationId;
  private String stationName;


  @Override
  protected BasePresenter createPresenter() {
    return createInverterListPresenter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_equipment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    // 接收传入的参数
    arguments = getArguments();
    if (arguments != null) {
      // Each missing key falls back to "" or false, so a bundle without station keys gives an
      // empty station id.
      inverterName = arguments.getString("inverterName", "");
      isSearch = arguments.getBoolean("isSearch", false);
      isActivity = arguments.getBoolean("isActivity", false);
      //电站名称和id
      stationId = arguments.getString("stationId", "");
      stationName = arguments.getString("stationName", "");
    }
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  protected void initViews() {
    super.initViews();
    // If both flags are set, both branches run and showStation runs last, so the status strip ends
    // up visible.
    if (arguments != null) {
      if (isSearch) {
        showSearchResult();
      }
      if (isActivity) {
        showStation();
      }
    }
    setPullUpEnabled(true);
    // 不是查询的返回，也不是通过Activity打开
    if (!isActivity && !isSearch) {
      // The title bar's search (left) and notice (right) icons are the main tab's entries.
      setLeftIconVisible(true);
      setRightIconVisible(true);
      ((InverterListPresenter) presenter).loadStationList(this);
    }
  }

  /**
   * Each call builds a new adapter and hands it to the base class together with the refresh
   * layout; child clicks on items then come back to onItemChildClick.
   */
  private void initRecyclerView() {
    equipmentRefreshLayout = (PullToRefreshLayout) getActivity().findViewById(R.id.refresh_view);
    equipmentRecyclerView = (RecyclerView) getActivity().findViewById(R.id.rv_equipment_fragment);
    equipmentAdapter = new EquipmentAdapter(R.layout.equipment_item);
    init(equipmentRefreshLayout, equipmentAdapter, equipmentRecyclerView, getActivity());
    equipmentAdapter.setOnItemChildClickListener(this);
  }

  /**
   * Search mode asks for no status counts, so the strip stays hidden, statusId stays 0, and the
   * empty view is the search variant.
   */
  private void showSearchResult() {
    // 查询返回且刚进来的状态
    llSearch.setVisibility(View.VISIBLE);
    hsScrollView.setVisibility(View.GONE);
    statusId = 0;
    selectedStation.setStationId(stationId);//保存电站名和id
    selectedStation.setStationName(stationName);
    tvQueryEquipment.setText(inverterName);
    updateEmptyView();
    initRecyclerView();
  }

  // 通过Activity打开时，显示传入的电站
  private void showStation() {
    llSearch.setVisibility(View.VISIBLE);
    hsScrollView.setVisibility(View.VISIBLE);
    statusId = 0;
    tvQueryEquipment.setText(inverterName);
    selectedStation.setStationId(stationId);
    selectedStation.setStationName(stationName);
    ((InverterListPresenter) presenter).loadInverterStatus(selectedStation.getStationId(), this);
    initRecyclerView();
  }

  /**
   * Retry from the no-network view: it stays up while offline and reloads once connected.
   */
  @Override
  public void onNoNetworkClick() {
    // 网络是否连接
    if (!NetworkUtils.isNetworkConnected()) {
      setNoNetwork(true);
    } else {
      setNoNetwork(false);
      reloadData();
    }
  }

  // Offline: show the no-network view (its button retries through onNoNetworkClick) instead of the empty view.
  @Override
  public void showEmpty() {
    if (!NetworkUtils.isNetworkConnected()) {
      setNoNetwork(true);
    } else {
      setNoNetwork(false);
      super.showEmpty();
    }
  }

  /**
   * Any mode other than activity reloads the station list, and that resets the selection to the
   * first station. Activity mode runs showStation again, which builds a fresh adapter.
   */
  protected void reloadData() {
    if (!isActivity) {
      ((InverterListPresenter) presenter).loadStationList(this);
    } else {
      showStation();
    }
  }


  /**
   * Only the main tab lets the title open the station dialog.
   */
  protected boolean isTitleClickable() {
    // 既不是查询的返回，也不是通过Activity打开
    return !isActivity && !isSearch;
  }

  @Override
  protected void onRightClick() {
    // 跳转到公告通知页面
    ActivityNavigator.navigateTo(getActivity(), AnnounceMessageActivity.class);
  }

  /**
   * Passes the current station so the query screen searches within it.
   */
  @Override
  protected void onLeftIconClick() {
    Bundle bundle = new Bundle();
    bundle.putString("stationId", selectedStation.getStationId());
    bundle.putString("stationName", selectedStation.getStationName());
    ActivityNavigator.navigateTo(getActivity(), EquipmentQueryActivity.class, bundle);
  }

  /**
   * The presenter field is cast to InverterListPresenter throughout, so an override must return
   * that type or a subclass of it.
   */
  protected InverterListPresenter createInverterListPresenter() {
    return new InverterListPresenter();
  }

  /**
   * 刷新数据时传的值也要更新
   */
  @Override
  protected void loadData() {
    ((InverterListPresenter) presenter).loadInverterList(selectedStation.getStationId(), inverterName, statusId, page, pageSize, this);
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    Inverter item = (Inverter) adapter.getItem(position);
    // A null item does nothing.
    if (item != null) {
      // 打开Device详情
      Bundle bundle = new Bundle();
      // 设备Id
      bundle.putString("inverterId", item.getInverterId());
      // 设备名称
      bundle.putString("inverterName", item.getInverterName());
      // 电站Id
      bundle.putString("stationId", selectedStation.getStationId());
      // 电站名字
      bundle.putString("stationName", selectedStation.getStationName());
      ActivityNavigator.navigateTo(getActivity(), EquipmentDetailActivity.class, bundle);
    }
  }

  /**
   * Tab indexes match statusList order. For example, tapping Low gives index 2, so statusId
   * becomes statusList.get(2).getId().
   */
  @OnClick({R.id.tv_all_fragment, R.id.tv_normal_fragment, R.id.tv_low_fragment, R.id.tv_fault_fragment, R.id.tv_no_fault_fragment, R.id.tv_off_line_fragment, R.id.rl_search_fragment, R.id.iv_back, R.id.tv_query_equipment, R.id.rl_back})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_all_fragment: {
        selectStatus(0);
        break;
      }
      case R.id.tv_normal_fragment: {
        selectStatus(1);
        break;
      }
      case R.id.tv_low_fragment: {
        selectStatus(2);
        break;
      }
      case R.id.tv_fault_fragment: {
        selectStatus(3);
        break;
      }
      case R.id.tv_no_fault_fragment: {
        selectStatus(4);
        break;
      }
      case R.id.tv_off_line_fragment: {
        selectStatus(5);
        break;
      }
      case R.id.rl_search_fragment:
      case R.id.tv_query_equipment: {
        // 跳转到搜索界面
        Bundle bundle = new Bundle();
        bundle.putString("inverterName", inverterName);
        bundle.putString("stationId", selectedStation.getStationId());
        bundle.putString("stationName", selectedStation.getStationName());
        ActivityNavigator.navigateTo(getActivity(), EquipmentQueryActivity.class, bundle);
        // In search mode this screen closes once the new query screen opens, so search screens do
        // not stack.
        if (isSearch) {
          getActivity().finish();
        }
        break;
      }
      //返回
      case R.id.iv_back:
      case R.id.rl_back: {
        getActivity().finish();
        break;
      }
    }
  }

  /**
   * Until statusList arrives, or when it has no entry at index, statusId keeps its old value but
   * the list still refreshes.
   */
  private void selectStatus(int index) {
    // Example: with six entries loaded, index 5 takes the offline entry's id; with only three
    // loaded, index 5 is skipped.
    if (statusList != null && index < statusList.size() && statusList.get(index) != null) {
      statusId = statusList.get(index).getId();
    }
    refresh();
  }

  @Override
  public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
    // 查询进入时不重新获取状态统计
    if (!isSearch) {
      ((InverterListPresenter) presenter).loadInverterStatus(selectedStation.getStationId(), this);
    }
    super.onRefresh(pullToRefreshLayout);
  }

  /**
   * Entry 0 is the total across all states, so a count of 0 there means the station has no
   * devices. That case gets a separate empty view with an action.
   */
  @Override
  public void showInverterStatus(List<InverterStatus> statusList) {
    // 没有设备的情况
    if (statusList != null && !statusList.isEmpty() && statusList.get(0) != null && statusList.get(0).getCount() == 0) {
      setEmptyView(EmptyViewHelper.showEmptyViewWithCall(getActivity(), R.mipmap.icon_empty, "\u8bbe\u5907\u4fe1\u606f\u4e3a\u7a7a", "\u521b\u5efa\u7535\u7ad9\u4fe1\u606f\u540e\u624d\u53ef\u770b\u5230\u8bbe\u5907\uff0c\u5feb\u53bb\u521b\u5efa\u5427\uff5e\uff5e", true));
    } else {
      updateEmptyView();
    }
    // The list may have answered empty before these counts: show the empty view chosen above now.
    if (adapter != null && adapter.getData().isEmpty() && adapter.getItemCount() > 0) {
      showEmpty();
    }

    // Stored whatever its size, since selectStatus checks bounds itself; the labels below change
    // only for exactly six entries.
    this.statusList = statusList;
    if (statusList != null && statusList.size() == 6) {
      if (statusList.get(0) != null) {
        // Label is the entry's name, a space, then its count.
        tvAll.setText(statusList.get(0).getName() + " " + statusList.get(0).getCount());
      }
      if (statusList.get(1) != null) {
        tvNormal.setText(statusList.get(1).getName() + " " + statusList.get(1).getCount());
      }
      if (statusList.get(2) != null) {
        tvLow.setText(statusList.get(2).getName() + " " + statusList.get(2).getCount());
      }
      if (statusList.get(3) != null) {
        tvFault.setText(statusList.get(3).getName() + " " + statusList.get(3).getCount());
      }
      if (statusList.get(4) != null) {
        tvNoFault.setText(statusList.get(4).getName() + " " + statusList.get(4).getCount());
      }
      if (statusList.get(5) != null) {
        tvOffLine.setText(statusList.get(5).getName() + " " + statusList.get(5).getCount());
      }
    }
  }

  /**
   * Two empty-view variants: one for search results and one for a status tab with no devices.
   */
  private void updateEmptyView() {
    if (isSearch) {
      setEmptyView(EmptyViewHelper.showEmptyView(getActivity(), R.mipmap.icon_empty, "\u6ca1\u6709\u627e\u5230", "\u4e0d\u59a8\u8bd5\u8bd5\u5176\u4ed6\u6761\u4ef6\uff5e"));
    } else {
      setEmptyView(EmptyViewHelper.showEmptyView(getActivity(), R.mipmap.icon_empty, "\u5f53\u524d\u72b6\u6001\u6682\u65e0\u8bbe\u5907", "\u53ef\u4ee5\u770b\u770b\u5176\u4ed6\u72b6\u6001\uff5e"));
    }
  }


  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Runs on both hide and show, so the status bar takes the primary color whenever visibility
    // changes.
    StatusBarUtils.setStatusBarColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.colorPrimary));
  }

  @Override
  protected void onTitleClick() {
    if (isTitleClickable()) showStationDialog(stations);
  }

  private void showStationDialog(List<Station> list) {
    EasyAdapter easyAdapter = new EasyAdapter(list);
    // Marks the current station in the dialog's list.
    easyAdapter.setSelectedStationId(selectedStation.getStationId());
    // 点击对话框（电站的列表）时，赋予Title电站名称，同时切换Id，刷新界面
    easyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // This replaces the selected station object itself. Search clicks and item clicks then
        // pass on the new id and name.
        selectedStation = (Station) adapter.getItem(position);
        setTitleText(selectedStation.getStationName());
        ((InverterListPresenter) presenter).loadInverterStatus(selectedStation.getStationId(), EquipmentFragment.this);
        // Moving back to the all tab and statusId 0 means a new station always starts unfiltered.
        tvAll.setChecked(true);
        statusId = 0;
        // The refresh reads the new selectedStation in loadData, so the assignment above must come
        // first.
        refresh();
        stationDialog.dismiss();
      }
    });
    // Adapter 的列表通过ListDialog弹出，拉高拉低整体宽度
    stationDialog = new ListCommonDialog(getActivity(), easyAdapter)
        .setBackgroundColor(getResources().getColor(R.color.transparent))
        .setLocationByAttachedView(titleBar)
        .setGravity(Gravity.CENTER_HORIZONTAL)
        .setTouchOutsideDismiss(true)
        .setMatchParent(true)
        .setMarginLeftAndRight(-20, -20)
        .setOutsideColor(getResources().getColor(R.color.transparent));
    // Each title tap builds a new dialog and overwrites stationDialog.
    stationDialog.show();
  }

  private void setRightDrawable(TextView tv, int resId) {
    // The left and top of -3 make the bounds 3px larger than the minimum size. For example, a
    // 24x24 drawable gets the rectangle -3..24, 27px wide.
    Drawable drawable = tv.getResources().getDrawable(resId);
    // 这一步必须要做,否则不会显示
    drawable.setBounds(-3, -3, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    // setCompoundDrawables uses the bounds set above as given.
    tv.setCompoundDrawables(null, null, drawable, null);
  }

  @Override
  public void showStations(List<Station> stations) {
    // Down arrow beside the title, marking it as the station picker.
    setRightDrawable(getTitleView(), R.mipmap.icon_white_down);
    this.stations = stations;
    // 存立刻需要查询的值
    if (stations != null && stations.size() != 0) {
      // The first station becomes the selection and the title.
      selectedStation = stations.get(0);
      // 设置Title
      setTitleText(selectedStation.getStationName());
    }
    ((InverterListPresenter) presenter).loadInverterStatus(selectedStation.getStationId(), this);
    initRecyclerView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Closes an open station dialog so its window does not outlive the fragment.
    if (stationDialog != null) {
      stationDialog.dismiss();
    }
  }

}
