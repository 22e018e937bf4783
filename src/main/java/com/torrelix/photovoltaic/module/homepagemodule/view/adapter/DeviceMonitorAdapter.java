/*
 * Binds each device-monitor entry to one row layout that holds both an inverter panel and a
 * weather-station panel. The item's type string decides which panel and which icon are visible.
 * Type "0" fills the inverter total and five status counts, and any other type fills the
 * weather-station label and its instant radiation. Taps on ll_toOther are passed to the host's
 * item-child click listener.
 */
package com.torrelix.photovoltaic.module.homepagemodule.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.module.homepagemodule.bean.DeviceMonitorListObj;
import com.torrelix.photovoltaic.module.homepagemodule.bean.DeviceMonitorRespObj;

/**
 * 设备监控的 Adapter
 */

public class DeviceMonitorAdapter extends BaseQuickAdapter<DeviceMonitorListObj, BaseViewHolder> {
    /**
     * The caller supplies the row layout, and it must contain every view id used in convert.
     */
    public DeviceMonitorAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeviceMonitorListObj item) {
        // This is registered on every bind, so taps on this child reach the adapter's item-child
        // click listener.
        holder.addOnClickListener(R.id.ll_toOther);
        // "0" selects the inverter branch and every other value selects the weather station;
        // getType must not be null, since equals is called on it.
        if (item.getType().equals("0")) {
            DeviceMonitorRespObj.InverterMonitorVOBean voBean = item.getDeviceMonitor().getInverterMonitorVO();
            // Both visibility pairs are set in each branch because a recycled row may still show
            // the other branch's panel.
            holder.setVisible(R.id.ll_inverter, true);
            holder.setVisible(R.id.rl_weather_station, false);
            holder.setVisible(R.id.iv_src_img, true);
            holder.setVisible(R.id.iv_src_weather_img, false);
            holder.setText(R.id.tv_inverter_num, voBean.getTotalInverterCount() + "");
            // The counts are written only when exactly five statuses arrive; for any other size
            // the five count views are not touched.
            if (voBean.getInverterStatus().size() == 5) {
                for (int i = 0; i < 5; i++) {
                    DeviceMonitorRespObj.InverterMonitorVOBean.InverterStatusBean inverterStatusBean = voBean.getInverterStatus().get(i);
                    // The list position decides the meaning: 0 normal, 1 sub-health, 2 stopped
                    // without failure, 3 failure stop, 4 offline.
                    if (i == 0) {
                        holder.setText(R.id.tv_device_normal, inverterStatusBean.getCount() + "");
                    } else if (i == 1) {
                        holder.setText(R.id.tv_device_sub_health, inverterStatusBean.getCount() + "");
                    } else if (i == 2) {
                        holder.setText(R.id.tv_device_no_failure_stop, inverterStatusBean.getCount() + "");
                    } else if (i == 3) {
                        holder.setText(R.id.tv_device_failure_stop, inverterStatusBean.getCount() + "");
                    } else if (i == 4) {
                        holder.setText(R.id.tv_device_offline, inverterStatusBean.getCount() + "");
                    }
                }
            }
        } else {
            holder.setVisible(R.id.ll_inverter, false);
            holder.setVisible(R.id.rl_weather_station, true);
            holder.setVisible(R.id.iv_src_img, false);
            holder.setVisible(R.id.iv_src_weather_img, true);
            DeviceMonitorRespObj.WeatherStationMonitorVOBean weatherStationMonitorVO = item.getDeviceMonitor().getWeatherStationMonitorVO();
            // The label texts are fixed strings; only the radiation value comes from the item.
            holder.setText(R.id.tv_weather_station, "气象站");
            holder.setText(R.id.tv_weather_station_status, "瞬间辐射");
            // Appending "" turns the reading into a String, so setText gets text and not an int
            // that would be read as a resource id.
            holder.setText(R.id.tv_weather_station_num, weatherStationMonitorVO.getInstantRadiation() + "");

        }
    }
}
