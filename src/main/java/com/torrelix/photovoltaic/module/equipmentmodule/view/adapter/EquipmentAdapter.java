/*
 * Binds inverter readings (name, instant power, temperature, daily and total yield) into rows of a
 * layout the caller chooses. convert receives each row as an untyped item and passes it to
 * bindInverter.
 */
package com.torrelix.photovoltaic.module.equipmentmodule.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.module.equipmentmodule.bean.Inverter;

public class EquipmentAdapter extends BaseQuickAdapter{
    /**
     * Starts with no data, and the layout must hold every view id that bindInverter sets.
     */
    public EquipmentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindInverter(helper, (Inverter) item);
    }
    protected void bindInverter(BaseViewHolder helper, final Inverter item) {
        // Registering ll_item as a child click target lets the owner's item-child click listener
        // react to taps on the whole row.
        helper.setText(R.id.tv_inverter_name_item, item.getInverterName())
                .setText(R.id.tv_instant_power_item, item.getInstantPower())
                .setText(R.id.tv_temperature_item, item.getTemperature())
                .setText(R.id.tv_daily_yield_item, item.getDailyYield())
                .setText(R.id.tv_total_yield_item, item.getTotalYield())
                .addOnClickListener(R.id.ll_item);
    }
}
