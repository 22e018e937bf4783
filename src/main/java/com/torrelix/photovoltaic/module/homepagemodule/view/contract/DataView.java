package com.torrelix.photovoltaic.module.homepagemodule.view.contract;

import com.torrelix.photovoltaic.common.baseaction.view.base.BaseView;

/**
 * showData is generic, so implementations must cast the payload themselves. finishRefresh
 * ends the refresh when no data comes.
 */
public interface DataView extends BaseView {
    <E> void showData(E data);
    void finishRefresh();
}
