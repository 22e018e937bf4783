/*
 * Binds each AlarmListData to one row of the layout given to the constructor, filling the time,
 * station, alarm text and status views. convert only forwards to bindAlarmItem, so a subclass
 * changes the row by overriding that method.
 */
package com.torrelix.photovoltaic.module.notice.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.module.notice.bean.AlarmListData;

public class AlarmListAdapter extends BaseQuickAdapter<AlarmListData, BaseViewHolder> {

    public AlarmListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override protected void convert(BaseViewHolder helper, AlarmListData item) {
        bindAlarmItem(helper, item);
    }

    /**
     * outside call to be overrode
     */
    protected void bindAlarmItem(BaseViewHolder helper, AlarmListData alarmListData) {
        // The recovery-time view is shown only when the status equals the exact string "已恢复"
        // (recovered). Its text is set either way, with the prefix "恢复时间： " (recovery time) before
        // the value.
        helper.setText(R.id.time, alarmListData.getAlarmTime())
                .setText(R.id.station_name, alarmListData.getStationName())
                .setText(R.id.alarm_info, alarmListData.getAlarmContent())
                .setText(R.id.station_info, alarmListData.getStationName())
                .setText(R.id.station_state, alarmListData.getInverterStatus())
                .setVisible(R.id.recover_time, "已恢复".equals(alarmListData.getInverterStatus()))
                .setText(R.id.recover_time, "恢复时间： " + alarmListData.getRecoverTime());
    }
}
