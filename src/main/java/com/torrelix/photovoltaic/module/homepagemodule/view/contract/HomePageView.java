/*
 * Home page view contract: show generic data whole or at an index, and end a refresh.
 */
package com.torrelix.photovoltaic.module.homepagemodule.view.contract;

import com.torrelix.photovoltaic.common.baseaction.view.base.BaseView;

public interface HomePageView extends BaseView{
    <E> void showData(E data);
    <E> void showDataAt(E data, int index);
    void finishRefresh();
}
