package com.torrelix.photovoltaic.module.notice.view.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrelix.common.log.NetworkUtils;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.common.baseaction.BasePresenter;
import com.torrelix.photovoltaic.common.customview.pullToRefresh.PullToRefreshLayout;
import com.torrelix.photovoltaic.common.helper.ActivityNavigator;
import com.torrelix.photovoltaic.common.helper.EmptyViewHelper;
import com.torrelix.photovoltaic.common.recyclerView.BaseRecyclerViewActivity;
import com.torrelix.photovoltaic.module.equipmentmodule.view.activity.EquipmentDetailActivity;
import com.torrelix.photovoltaic.module.notice.presenter.AlarmListPresenter;
import com.torrelix.photovoltaic.module.notice.bean.AlarmListData;
import com.torrelix.photovoltaic.module.notice.view.adapter.AlarmListAdapter;

public class AlarmListActivity extends BaseRecyclerViewActivity {
    private PullToRefreshLayout alarmRefreshLayout;
    private AlarmListAdapter alarmAdapter;
   private RecyclerView alarmRecyclerView;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_alarmlist;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createAlarmListPresenter();
    }

    protected AlarmListPresenter createAlarmListPresenter() {
        return new AlarmListPresenter();
    }


    @Override
    protected void initPresenter() {
        super.initPresenter();
        setTitle("报警信息");
        initRecyclerView();
    }

    private void initRecyclerView() {
        alarmRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        alarmRecyclerView = (RecyclerView) findViewById(R.id.rv_equipment_fragment);
        alarmAdapter = new AlarmListAdapter(R.layout.item_alarmlist);
        alarmAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AlarmListData bean = (AlarmListData) adapter.getItem(position);
                Bundle bundle=new Bundle();
                bundle.putString("inverterId",bean.getInverterId());
                bundle.putString("inverterName",bean.getInverterName());
                bundle.putString("stationId",bean.getStationId());
                bundle.putString("stationName",bean.getStationName());
                ActivityNavigator.navigateTo(AlarmListActivity.this,EquipmentDetailActivity.class,bundle);

            }
        });
        init(alarmRefreshLayout, alarmAdapter, alarmRecyclerView,this);
        setEmptyView(EmptyViewHelper.showEmptyView(this, R.mipmap.icon_empty_notice, "暂无报警消息", "电站运行正常～"));
    }

    @Override
    protected void loadData() {
        ((AlarmListPresenter) presenter).loadAlarmList(this);
    }

    // Offline: show the no-network view instead of the empty view.
    @Override
    public void showEmpty() {
        if (!NetworkUtils.isNetworkConnected()) {
            setNoNetwork(true);
        } else {
            setNoNetwork(false);
            super.showEmpty();
        }
    }

    @Override
    protected void onNoNetworkClick() {
        refresh();
    }



}
