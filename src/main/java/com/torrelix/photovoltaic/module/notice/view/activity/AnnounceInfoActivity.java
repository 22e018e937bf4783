package com.torrelix.photovoltaic.module.notice.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.common.baseaction.BasePresenter;
import com.torrelix.photovoltaic.common.baseaction.view.activity.BaseActionActivity;
import com.torrelix.photovoltaic.module.notice.presenter.AnnounceInfoPresenter;
import com.torrelix.photovoltaic.module.notice.bean.AnnounceInfoData;
import com.torrelix.photovoltaic.module.notice.view.contract.AnnounceInfoView;

public class AnnounceInfoActivity extends BaseActionActivity implements AnnounceInfoView {

    private TextView contentView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_announce_info;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createAnnounceInfoPresenter();
    }

    protected AnnounceInfoPresenter createAnnounceInfoPresenter() {
        return new AnnounceInfoPresenter();
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        setTitle("公告详情");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String announceId = bundle.getString("announceId");
            contentView = (TextView) findViewById(R.id.content);
            ((AnnounceInfoPresenter) presenter).loadAnnounceInfo(announceId, this);
        }
    }

    @Override
    public void showAnnounceInfo(AnnounceInfoData data) {
        contentView.setText(data.getAnnounceContent());
    }
}
