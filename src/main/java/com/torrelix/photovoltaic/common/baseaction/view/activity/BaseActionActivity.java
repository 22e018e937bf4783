/*
 * Creates the presenter and attaches this activity as its view when BaseActivity's onCreate
 * reaches initPresenter, which runs after initViews and initData, so the presenter is still null
 * inside those two hooks; it re-attaches on each resume and detaches on destroy.
 */
package com.torrelix.photovoltaic.common.baseaction.view.activity;

import com.torrelix.photovoltaic.common.baseaction.BasePresenter;
import com.torrelix.photovoltaic.common.baseaction.view.base.BaseView;

/**
 * <pre>
 * @描述: 应用界面基类
 * </pre>
 */

public abstract class BaseActionActivity<M extends BasePresenter, V extends BaseView> extends BaseActivity {

    protected M presenter;

    @Override
    protected void initPresenter() {
        super.initPresenter();
        presenter = createPresenter();
        // The subclass must implement BaseView, or this cast throws ClassCastException.
        presenter.attachView((V) this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume builds a fresh weak reference to this same activity.
        presenter.attachView((V) this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears both of the presenter's references to this activity.
        presenter.detachView();
    }

    protected abstract M createPresenter();

}
