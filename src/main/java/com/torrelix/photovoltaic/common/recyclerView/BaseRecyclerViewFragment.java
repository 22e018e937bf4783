/*
 * Fragment counterpart of the paged-list base: init attaches the pull-to-refresh layout, adapter
 * and RecyclerView and optionally loads at once, and loadData's results come back through the
 * RecyclerDataView callbacks. The shared page field tells onDataLoaded whether to replace or
 * append rows, and tells setTotalPages when to add the no-more footer. Callers can defer the first
 * load by passing loadNow false and calling refresh later. setPullUpEnabled controls whether
 * load-more is offered after each first-page load.
 */
package com.torrelix.photovoltaic.common.recyclerView;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrelix.common.log.ToastUtils;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.common.baseaction.BasePresenter;
import com.torrelix.photovoltaic.common.baseaction.view.base.BaseView;
import com.torrelix.photovoltaic.common.baseaction.view.contract.MvpFragment;
import com.torrelix.photovoltaic.common.customview.pullToRefresh.PullToRefreshLayout;

import java.util.List;

public abstract class BaseRecyclerViewFragment<P extends BasePresenter, V extends BaseView, T>
        extends MvpFragment<P, V>
        implements PullToRefreshLayout.OnPullListener, RecyclerDataView<T> {
    private FragmentActivity activity;
    protected int pageSize = 10;
    protected int page = 1;
    protected PullToRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected BaseQuickAdapter adapter;
    private View emptyView;
    private boolean pullUpEnabled = true;

    /**
     * Takes effect on the next first-page result, where onDataLoaded applies it to the refresh
     * layout.
     */
    public void setPullUpEnabled(boolean pullUpEnabled) {
        this.pullUpEnabled = pullUpEnabled;
    }

    public void init(
            PullToRefreshLayout refreshLayout, BaseQuickAdapter adapter, RecyclerView recyclerView,
            FragmentActivity activity, boolean loadNow) {

        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.refreshLayout.setOnPullListener(BaseRecyclerViewFragment.this);
        // activity must be set before setupRecyclerView, which inflates the default empty view
        // through it.
        this.activity = activity;
        setupRecyclerView(adapter);
        if (loadNow) {
            loadData();
        }
    }

    public void init(
            PullToRefreshLayout refreshLayout, BaseQuickAdapter adapter, RecyclerView recyclerView,
            FragmentActivity activity) {
      init(refreshLayout, adapter, recyclerView, activity, true);
    }

    protected abstract void loadData();

    @Override
    public void setTotalPages(int totalPage) {
        showFooter(totalPage);
    }

    /**
     * 底部显示没有更多了
     */
    private void showFooter(int totalPage) {
        // On the first page the footer is never shown, so a server total of 0 or 1 doesn't mark
        // the list finished before any load-more.
        if (page == 1) {
            return;
        }
        // page has already moved past the last loaded page, so with totalPage 3 the footer shows
        // once page 3 has arrived and page is 4.
        if (totalPage < page) {
            refreshLayout.setPullUpEnable(false);
            View footView = activity.getLayoutInflater().inflate(R.layout.common_footer_view, null);
            adapter.setFooterView(footView);
            refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    @Override
    public void onDataLoaded(List<T> data) {
        setNoNetwork(false);
        if (page == 1) {
            if (refreshLayout != null) {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshLayout.setPullUpEnable(pullUpEnabled);
            }
            // A null or empty first page clears the adapter and shows the empty view.
            if (data == null || (data != null && data.size() == 0)) {
                showEmptyState();
            } else {
                if (adapter.getData() != null) {
                    adapter.replaceData(data);
                } else {
                    adapter.addData(data);
                }
            }
            // Footer removal runs for empty and non-empty first pages alike, clearing a no-more
            // footer left from earlier paging.
            adapter.removeAllFooterView();
            adapter.notifyDataSetChanged();
        } else {
            //更多
            if (data != null && data.size() > 0) {
                // page advances only after a non-empty page, so it always names the next page to
                // request.
                page++;
                adapter.addData(data);
                adapter.notifyDataSetChanged();
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            } else {
                refreshLayout.setPullUpEnable(false);
                // An empty load-more disables pull-up and finishes the load with FAIL status, then
                // tells the user there is nothing more.
                refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                ToastUtils.showToast("没有更多了！");
            }

        }
    }

    @Override
    public void showEmpty() {
        showEmptyState();
    }

    public void setEmptyView(View view) {
        emptyView = view;
    }

    private void inflateDefaultEmptyView() {
        emptyView = activity.getLayoutInflater().inflate(R.layout.common_empty_view, null);
    }

    private void showEmptyState() {
        if (adapter != null) {
            adapter.setNewData(null);
            adapter.notifyDataSetChanged();
        }

        // Any RuntimeException while binding or setting the empty view is caught, and the refresh
        // indicator is finished either way.
        try {
            adapter.bindToRecyclerView(recyclerView);
            adapter.setEmptyView(emptyView);
            refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        } catch (RuntimeException e) {
            refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }

    }

    public void setupRecyclerView(BaseQuickAdapter adapter) {
        // Uses the host activity from getActivity for the vertical layout manager, so the fragment
        // must be attached when init runs.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        if (emptyView == null) {
            inflateDefaultEmptyView();
        }

    }

    public void refresh() {
        page = 1;
        loadData();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        refresh();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The first load-more after a refresh requests page 2; afterwards page was already
        // advanced by onDataLoaded.
        if (page == 1) {
            page++;
        }
        loadData();
    }
}
