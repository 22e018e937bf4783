/*
 * Home screen: a header with totals, a PR progress bar and comparisons, above a pull-to-refresh
 * list of stations. initViews sets up the title bar, wires the fault area to the alarm list,
 * builds the list through the inherited init with HomePageAdapter and an empty view, and then
 * registers a connectivity receiver that onDestroy removes. loadData hands the presenter this
 * fragment as its view, and showHomePageInfo fills the header from the returned data. A tap on a
 * row opens either equipment or station detail, depending on which child was tapped.
 * Network-change events show or hide a warning strip.
 */
package com.torrelix.photovoltaic.module.homepagemodule.view.fragment;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrelix.common.log.DateUtils;
import com.torrelix.common.log.StatusBarUtils;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.common.bean.event.NetWorkChangeEvent;
import com.torrelix.photovoltaic.common.helper.ActivityNavigator;
import com.torrelix.photovoltaic.common.helper.EmptyViewHelper;
import com.torrelix.photovoltaic.common.customview.HomeProgressBar;
import com.torrelix.photovoltaic.common.customview.pullToRefresh.PullToRefreshLayout;
import com.torrelix.photovoltaic.common.receiver.NetChangeReceiver;
import com.torrelix.photovoltaic.common.recyclerView.BaseRecyclerViewFragment;
import com.torrelix.photovoltaic.module.equipmentmodule.view.activity.EquipmentActivity;
import com.torrelix.photovoltaic.module.homepagemodule.bean.HomePageInfo;
import com.torrelix.photovoltaic.module.homepagemodule.bean.StationInfo;
import com.torrelix.photovoltaic.module.homepagemodule.presenter.HomePagePresenter;
import com.torrelix.photovoltaic.module.homepagemodule.view.activity.PowerStationDetailActivity;
import com.torrelix.photovoltaic.module.homepagemodule.view.adapter.HomePageAdapter;
import com.torrelix.photovoltaic.module.homepagemodule.view.contract.StationListView;
import com.torrelix.photovoltaic.module.notice.view.activity.AlarmListActivity;
import com.torrelix.photovoltaic.module.notice.view.activity.AnnounceMessageActivity;

import java.math.BigDecimal;

import org.simple.eventbus.Subscriber;

/**
 * 首页模块的显示页
 */

public class HomePageFragment extends BaseRecyclerViewFragment<HomePagePresenter, StationListView, StationInfo> implements BaseQuickAdapter.OnItemChildClickListener, StationListView {
    @BindView(R.id.tv_home_daily)
    TextView mDailyTv;
    @BindView(R.id.tv_home_total)
    TextView mTotalTv;
    @BindView(R.id.tv_station_count)
    TextView mStationCountTv;
    @BindView(R.id.tv_fault_count)
    TextView mFaultCountTv;
    @BindView(R.id.rl_fault)
    RelativeLayout mFaultRl;

    /**
     * ViewBinding binds this field first; setupFaultClick then replaces it with the view found in
     * the activity.
     */
    @BindView(R.id.net_warring_linear_layout)
    LinearLayout noNetWorkLl;

    @BindView(R.id.pb_progress_bar)
    HomeProgressBar mHomeProgressBar;
    @BindView(R.id.tv_with_than_item_head)
    TextView monthCompareTv;

    @BindView(R.id.tv_ring_than_item_head)
    TextView dayCompareTv;
    @BindView(R.id.tv_beat_item_head)
    TextView beatTv;

    /**
     * Created in initRecyclerView and then passed to the inherited init.
     */
    private HomePageAdapter homePageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.home_page_fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // registerNetReceiver at the end creates the receiver that onDestroy unregisters, so each
        // initViews run must be matched by one onDestroy.
        setLeftVisible(true);
        setRightIconVisible(true);
        setTitleText("首页");
        getTitleView().setText(DateUtils.getToday());
        clearTitleDrawables();
        setupFaultClick();
        initRecyclerView();
        registerNetReceiver();
    }

    private void clearTitleDrawables() {
        getTitleView().setCompoundDrawables(null, null, null, null);
    }

    /**
     * The left button is made visible above, but a tap on it does nothing here.
     */
    @Override
    protected void onLeftClick() {
    }

    /**
     * 设置告警点击监听
     */
    private void setupFaultClick() {
        // This lookup searches the whole activity hierarchy, so onNetWorkChange toggles the
        // activity's strip and not necessarily the one bound from the fragment view.
        noNetWorkLl = (LinearLayout) getActivity().findViewById(R.id.net_warring_linear_layout);
        mFaultRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.navigateTo(getActivity(), AlarmListActivity.class);
            }
        });
    }

    /**
     * 初始化 RecyclerView
     */
    private void initRecyclerView() {
        homePageAdapter = new HomePageAdapter();
        homePageAdapter.setOnItemChildClickListener(this);
        // refreshLayout and recyclerView are inherited fields looked up in the host activity; both
        // must be set before the init call below receives them.
        refreshLayout = (PullToRefreshLayout) getBaseActivity().findViewById(R.id.refresh_home);
        // It is inflated with no parent, so it is built without a parent's layout params; it then
        // replaces the default refresh header.
        View headRefreshView = getLayoutInflater().inflate(R.layout.refresh_head_blue, null);

        refreshLayout.setChangeDefaultRefreshView(headRefreshView);
        // 关闭上拉
        this.setPullUpEnabled(false);
        recyclerView = (RecyclerView) getBaseActivity().findViewById(R.id.recycler_home);
        init(refreshLayout, homePageAdapter, recyclerView, getActivity());
        // The empty view is set after init, and the list shows it when it holds no stations.
        setEmptyView(EmptyViewHelper
                .showEmptyViewWithCall(getActivity(), R.mipmap.icon_empty_station, "您还没有创建电站信息", "", true));
    }

    /**
     * loadData casts the inherited presenter field to HomePagePresenter, so the type returned here
     * must stay the same.
     */
    protected HomePagePresenter createPresenter() {
        return new HomePagePresenter();
    }

    @Override
    protected void loadData() {
        ((HomePagePresenter) presenter).loadHomePageInfo(this);
    }


    @Override
    protected void onRightClick() {
        ActivityNavigator.navigateTo(getActivity(), AnnounceMessageActivity.class);
    }


    @Override
    public void showHomePageInfo(HomePageInfo homePageInfo) {
        // A null result leaves the header exactly as it was.
        if (homePageInfo != null) {
            mDailyTv.setText(homePageInfo.getDailyYield());
            mTotalTv.setText(homePageInfo.getTotalYield());

            // For example, a beat percent of 85 shows as "85%电站".
            beatTv.setText(homePageInfo.getBeatStationPercent() + "%电站");

            // This is the same sign rule as the rows in HomePageAdapter, but the colour for values
            // without a minus comes from a different red resource.
            if (homePageInfo.getPrMonthCompare().startsWith("-")) {
                monthCompareTv.setTextColor(getResources().getColor(R.color.green_00D900));
            } else {
                monthCompareTv.setTextColor(getResources().getColor(R.color.red_FF0000));
            }

            if (homePageInfo.getPrDayCompare().startsWith("-")) {
                dayCompareTv.setTextColor(getResources().getColor(R.color.green_00D900));
            } else {
                dayCompareTv.setTextColor(getResources().getColor(R.color.red_FF0000));
            }

            monthCompareTv.setText(homePageInfo.getPrMonthCompare() + "%");
            dayCompareTv.setText(homePageInfo.getPrDayCompare() + "%");


            // The PR BigDecimal is scaled by 100 and truncated; for example, 0.8567 gives 85.67
            // and then progress 85.
            mHomeProgressBar.setProgress(homePageInfo.getPr().multiply(new BigDecimal(100)).intValue());
            mStationCountTv.setText(String.valueOf(homePageInfo.getStationCount()));
            mFaultCountTv.setText(String.valueOf(homePageInfo.getFaultCount()));
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // If no item comes back, nothing is opened.
        StationInfo stationInfo = (StationInfo) adapter.getItem(position);
        Bundle bundle = new Bundle();
        if (stationInfo != null) {
            bundle.putString("stationId", stationInfo.getStationId());
            bundle.putString("stationName", stationInfo.getStationName());
            // A tap on the status strip opens equipment with isActivity set; any other registered
            // child, such as the row itself, opens station detail, and both get the id and name.
            if (view.getId() == R.id.ll_status) {
                bundle.putBoolean("isActivity", true);
                ActivityNavigator.navigateTo(getActivity(), EquipmentActivity.class, bundle);
            } else {
                ActivityNavigator.navigateTo(getActivity(), PowerStationDetailActivity.class, bundle);
            }
        }

    }

    @Override
    public void onHiddenChanged(boolean hide) {
        super.onHiddenChanged(hide);
        // The colour is reset on every hidden-state change, whether the fragment is being hidden
        // or shown.
        StatusBarUtils.setStatusBarColor(getActivity(), ContextCompat.getColor(getBaseActivity(),
                R.color.colorPrimary));
    }

    /*************** 网络监测逻辑 *****************/
    NetChangeReceiver netChangeReceiver;

    /**
     * NetChangeReceiver posts this on every connectivity change: the warning strip shows while
     * there is no network.
     */
    @Subscriber
    public void onNetWorkChange(NetWorkChangeEvent event) {
        // This writes to the strip that setupFaultClick took from the activity.
        noNetWorkLl.setVisibility(event.isNoNet ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver was registered on the activity, so it is removed from the activity as well.
        getActivity().unregisterReceiver(netChangeReceiver);
    }

    /**
     * 注册网络状态的广播接收者
     */
    private void registerNetReceiver() {
        IntentFilter filter = new IntentFilter();
        // Only connectivity changes reach the receiver; it then posts NetWorkChangeEvent for
        // onNetWorkChange.
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        netChangeReceiver = new NetChangeReceiver();
        // Registered on the activity, so it stays active until onDestroy removes it, even while
        // the fragment is hidden.
        getActivity().registerReceiver(netChangeReceiver, filter);
    }

}
