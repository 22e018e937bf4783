/*
 * Binds each AnnounceListData to a row of the layout id given to the constructor, writing its time
 * and content into two text views. convert forwards to bindAnnounceItem so that subclasses can
 * replace the binding.
 */
package com.torrelix.photovoltaic.module.notice.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.module.notice.bean.AnnounceListData;

@SuppressWarnings("unchecked") public class AnnounceListAdapter
        extends BaseQuickAdapter<AnnounceListData, BaseViewHolder> {

    public AnnounceListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override protected void convert(BaseViewHolder helper, AnnounceListData item) {
        bindAnnounceItem(helper, item);
    }

    /**
     * outside call to be overrode
     *
     * @param helper base viewHolder
     * @param announceListData announce data
     */
    protected void bindAnnounceItem(BaseViewHolder helper,
            AnnounceListData announceListData) {
        // Both view ids must exist in the supplied row layout, since each setText looks its view
        // up by id.
        helper.setText(R.id.time, announceListData.getAnnounceTime())
                .setText(R.id.content, announceListData.getAnnounceContent());
    }
}
