package com.torrelix.photovoltaic.common.baseaction.view.contract;

import com.torrelix.photovoltaic.common.baseaction.BasePresenter;
import com.torrelix.photovoltaic.common.baseaction.view.base.BaseView;

/**
 * <pre>
 * @描述:  MVP架构基类，不带Activity的MVP
 * </pre>
 */

public abstract class MvpFragment<M extends BasePresenter, V extends BaseView> extends BaseFragment {

    protected M presenter;

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // BaseFragment calls this from onActivityCreated before initViews, so the presenter exists
        // when initViews runs.
        presenter = createPresenter();
        presenter.attachView((V) this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-attaches the same fragment on every resume, replacing viewRef.
        presenter.attachView((V) this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    protected abstract M createPresenter();
}
