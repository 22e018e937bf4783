package com.torrelix.photovoltaic.module.homepagemodule.view.contract;

import com.torrelix.photovoltaic.common.baseaction.view.base.BaseView;

/**
 * showData is generic, so implementations must cast the payload themselves. setRefreshListener
 * wires the refresh action.
 */
public interface DataView extends BaseView {
    <E> void showData(E data);
    void setRefreshListener();
}
