package com.torrelix.photovoltaic.module.notice.view.contract;

import com.torrelix.photovoltaic.common.baseaction.view.base.BaseView;
import com.torrelix.photovoltaic.module.notice.bean.AnnounceInfoData;

public interface AnnounceInfoView extends BaseView {
    void showAnnounceInfo(AnnounceInfoData data );
}
