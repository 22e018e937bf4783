/*
 * Shows a static about screen: the base activity inflates the layout from getLayoutId, and
 * initPresenter sets the title from a string resource.
 */
package com.torrelix.photovoltaic.module.memodule.view.activity;

import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.common.baseaction.view.activity.BaseActivity;

public class AboutActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        setTitle(getResources().getString(R.string.setting_about_me));
    }
}
