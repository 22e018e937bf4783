/*
 * View contract for the inverter list. Besides the Inverter items it receives as recycler data, it
 * receives the station list and a list of InverterStatus entries to display.
 */
package com.torrelix.photovoltaic.module.equipmentmodule.view.contract;

import com.torrelix.photovoltaic.common.recyclerView.RecyclerDataView;
import com.torrelix.photovoltaic.module.equipmentmodule.bean.Inverter;
import com.torrelix.photovoltaic.module.equipmentmodule.bean.InverterStatus;
import com.torrelix.photovoltaic.module.equipmentmodule.bean.Station;

import java.util.List;

public interface InverterListView extends RecyclerDataView<Inverter> {
    void showStations(List<Station> stations);

    void showInverterStatus(List<InverterStatus> inverterStatusList);
}
