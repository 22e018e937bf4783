/*
 * Callbacks a presenter uses to hand a paged list its rows, the server's total page count, or an
 * empty result.
 */
package com.torrelix.photovoltaic.common.recyclerView;

import com.torrelix.photovoltaic.common.baseaction.view.base.BaseView;

import java.util.List;

public interface RecyclerDataView<T> extends BaseView {
    void setTotalPages(int totalPages);

    void onDataLoaded(List<T> data);

    void showEmpty();
}
