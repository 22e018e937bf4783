package com.torrelix.photovoltaic.module.notice.view.contract;

import com.torrelix.photovoltaic.common.baseaction.view.base.BaseView;
import com.torrelix.photovoltaic.module.notice.bean.AnnounceMessageData;

public interface AnnounceMessageView extends BaseView {
    void showAnnounceMessage(AnnounceMessageData data);
}
