/*
 * Callback through which MemoPresenter hands a logout response to its view.
 */
package com.torrelix.photovoltaic.module.memodule.view.contract;

import com.torrelix.photovoltaic.common.baseaction.view.base.BaseView;

public interface MemoView extends BaseView {
  <E> void showMemo(E data );
}
