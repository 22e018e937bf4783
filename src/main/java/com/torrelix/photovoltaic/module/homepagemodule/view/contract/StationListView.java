/*
 * Station list view: a recycler data view of station entries that also receives the home page
 * summary through showHomePageInfo.
 */
package com.torrelix.photovoltaic.module.homepagemodule.view.contract;

import com.torrelix.photovoltaic.common.recyclerView.RecyclerDataView;
import com.torrelix.photovoltaic.module.homepagemodule.bean.HomePageInfo;
import com.torrelix.photovoltaic.module.homepagemodule.bean.StationInfo;

/**
 * 首页电站列表 view
 */
public interface StationListView extends RecyclerDataView<StationInfo>{
    void showHomePageInfo(final HomePageInfo data);
}
