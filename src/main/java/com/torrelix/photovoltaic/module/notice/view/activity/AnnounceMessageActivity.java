package com.torrelix.photovoltaic.module.notice.view.activity;

import android.view.View;
import android.widget.TextView;

import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.common.baseaction.BasePresenter;
import com.torrelix.photovoltaic.common.baseaction.view.activity.BaseActionActivity;
import com.torrelix.photovoltaic.common.helper.ActivityNavigator;
import com.torrelix.photovoltaic.module.notice.presenter.AnnounceMessagePresenter;
import com.torrelix.photovoltaic.module.notice.bean.AnnounceMessageData;
import com.torrelix.photovoltaic.module.notice.view.contract.AnnounceMessageView;

public class AnnounceMessageActivity extends BaseActionActivity implements AnnounceMessageView {

    private TextView alarmDot;
    private TextView stationDot;

    @Override
    protected BasePresenter createPresenter() {
        return createAnnounceMessagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_announce_message;
    }

    protected AnnounceMessagePresenter createAnnounceMessagePresenter() {
        return new AnnounceMessagePresenter();
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        setTitle("消息");
        alarmDot = (TextView) findViewById(R.id.alarm_dot);
        stationDot = (TextView) findViewById(R.id.station_dot);
        ((AnnounceMessagePresenter) presenter).loadAnnounceMessage(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alarm:
                ActivityNavigator.navigateTo(this, AlarmListActivity.class);
                break;
            case R.id.station:
                ActivityNavigator.navigateTo(this, AnnounceListActivity.class);
                break;
            default:
                break;
        }
    }


    @Override
    public void showAnnounceMessage(AnnounceMessageData data) {
        if (data != null) {
            if (data.getNewAlarmMessageCount() > 0) {
                alarmDot.setVisibility(View.VISIBLE);
                alarmDot.setText(data.getNewAlarmMessageCount() + "");
            }
            if (data.getStationAnnounce() > 0) {
                stationDot.setVisibility(View.VISIBLE);
                stationDot.setText(data.getStationAnnounce() + "");
            }

        }
    }
}
