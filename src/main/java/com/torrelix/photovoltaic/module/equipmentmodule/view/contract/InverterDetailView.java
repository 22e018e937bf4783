/*
 * View contract for the inverter detail screen: the presenter hands the loaded InverterDetail to
 * showInverterDetail.
 */
package com.torrelix.photovoltaic.module.equipmentmodule.view.contract;

import com.torrelix.photovoltaic.common.baseaction.view.base.BaseView;
import com.torrelix.photovoltaic.module.equipmentmodule.bean.InverterDetail;

public interface InverterDetailView extends BaseView {
    void showInverterDetail(InverterDetail inverterDetail);
}
