/*
 * Inverter list view: a recycler data view of inverters that also shows items from a generic
 * payload.
 */
package com.torrelix.photovoltaic.module.homepagemodule.view.contract;

import com.torrelix.photovoltaic.common.recyclerView.RecyclerDataView;
import com.torrelix.photovoltaic.module.equipmentmodule.bean.Inverter;

public interface InverterListView extends RecyclerDataView<Inverter>{
    <E> void showItems(E data);
}
