/*
 * Lists stations in the notice dialog's rows. The row whose station id matches selectedStationId
 * shows its icon and the highlight text colour; every other row hides the icon and uses the
 * default text colour. The library calls convert for each row, and convert hands the item to
 * bindStation.
 */
package com.torrelix.photovoltaic.module.equipmentmodule.view.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.module.equipmentmodule.bean.Station;

import java.util.List;

public class EasyAdapter extends BaseQuickAdapter {

    private String selectedStationId;

    /**
     * Only stores the id. Rows already on screen keep their look until they are bound again.
     */
    public void setSelectedStationId(String selectedStationId) {
        this.selectedStationId = selectedStationId;
    }

    public EasyAdapter(@Nullable List data) {
        super(R.layout.item_notice_dialog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindStation(helper, (Station) item);
    }

    protected void bindStation(BaseViewHolder helper, final Station item) {

        // A null selectedStationId matches no station, so no row is highlighted.
        if (item.getStationId().equals(selectedStationId)) {
            helper.setVisible(R.id.iv_name_item_notice_dialog, true);
            helper.setTextColor(R.id.tv_name_item_notice_dialog, Color.parseColor("#1B82D2"));
        } else {
            helper.setTextColor(R.id.tv_name_item_notice_dialog, Color.parseColor("#333333"));
            helper.setVisible(R.id.iv_name_item_notice_dialog, false);
        }
        helper.setText(R.id.tv_name_item_notice_dialog, item.getStationName());


    }
}
