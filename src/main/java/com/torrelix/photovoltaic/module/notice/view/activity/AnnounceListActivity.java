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
import com.torrelix.photovoltaic.module.notice.presenter.AnnounceListPresenter;
import com.torrelix.photovoltaic.module.notice.bean.AnnounceListData;
import com.torrelix.photovoltaic.module.notice.view.adapter.AnnounceListAdapter;

public class AnnounceListActivity extends BaseRecyclerViewActivity {
    private PullToRefreshLayout announceRefreshLayout;
    private AnnounceListAdapter announceAdapter;
    private RecyclerView announceRecyclerView;

    @Override
    protected BasePresenter createPresenter() {
        return createAnnounceListPresenter();
    }

    protected AnnounceListPresenter createAnnounceListPresenter() {
        return new AnnounceListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_announce_list;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        setTitle("电站公告");
        initRecyclerView();
    }

    private void initRecyclerView() {
        announceRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        announceRecyclerView = (RecyclerView) findViewById(R.id.rv_equipment_fragment);
        announceAdapter = new AnnounceListAdapter(R.layout.item_announcelist);
        announceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AnnounceListData bean = (AnnounceListData) adapter.getItem(position);
                Bundle bundle = new Bundle();

                bundle.putString("announceId", bean.getAnnounceId());
                ActivityNavigator.navigateTo(
                        AnnounceListActivity.this, AnnounceInfoActivity.class, bundle);

            }
        });
        init(announceRefreshLayout, announceAdapter, announceRecyclerView,this);
        setEmptyView(EmptyViewHelper.showEmptyView(this, R.mipmap.icon_empty_notice, "这里空空如也", "请放心，收到后第一时间通知您～"));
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

    @Override
    protected void loadData() {
        ((AnnounceListPresenter) presenter).loadAnnounceList(this);
    }


}
