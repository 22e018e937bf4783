/*
 * Hosts the main screen as a bottom tab bar of fragments built from the parallel arrays in
 * MainTabConfig, and keeps UsrEnergyMQTTService running while it lives. initPresenter wires the
 * tab host, adds one tab per fragment class, colours the selected title and checks for an app
 * update. onTabChanged recolours the titles after every switch. The service is started in initData
 * and again in onRestart, and stopped in onDestroy. The back key must be pressed twice within two
 * seconds to end the process.
 */
package com.torrelix.photovoltaic.module.rootview;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;

import com.torrelix.common.log.ToastUtils;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.common.baseaction.view.activity.BaseActivity;
import com.torrelix.photovoltaic.common.customview.NoRefreshFragmentTabHost;
import com.torrelix.photovoltaic.common.globalconfig.MainTabConfig;
import com.torrelix.photovoltaic.common.service.UsrEnergyMQTTService;
import com.torrelix.update.UpdateChecker;

public class HomeActivity extends BaseActivity implements TabHost.OnTabChangeListener {

    @BindView(android.R.id.tabhost) NoRefreshFragmentTabHost mTabHost;

    // arguments passed to every tab fragment
    private Bundle tabArgs = new Bundle();

    // 上次按下的时间距离1970年的毫秒数
    private long lastBackPressTime;
    // 当前按下后退的时间距离1970年的毫秒数
    private long currentPressTime;

    @Override protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override protected boolean hasTitleBar() {
        return false;
    }

    @Override protected void initData() {
        super.initData();
        UsrEnergyMQTTService.start(getCurrentActivity());
    }

    @Override protected void initPresenter() {
        // setup must run before any addTab, since the host needs the fragment manager and the
        // container id (fl_content) that tab fragments are placed into.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.fl_content);
        // The loop length comes from tabFragments, while tabTitles and tabIcons are read with the
        // same index, so both must have at least as many entries. The same tabArgs bundle is
        // handed to every tab.
        for (int i = 0; i < MainTabConfig.tabFragments.length; i++) {
            TabHost.TabSpec tabSpec =
                    mTabHost.newTabSpec(MainTabConfig.tabTitles[i]).setIndicator(createTabView(i));
            mTabHost.addTab(tabSpec, MainTabConfig.tabFragments[i], tabArgs);
        }
        getCurrentTab();
        mTabHost.setOnTabChangedListener(this);
        mTabHost.getTabWidget().setDividerDrawable(R.color.transparent);
        // Runs once here because onTabChanged fires only on later switches, so without this call
        // the initial tab's title would not be coloured.
        updateTabColors(mTabHost);
        UpdateChecker.checkUpdate(this);
    }

    private int getCurrentTab() {
        return mTabHost.getCurrentTab();
    }

    /**
     * inflate the custom view for tab
     *
     * @param idx index of the tab
     * @return customized and inflated view
     */
    private View createTabView(int idx) {
        View view = View.inflate(this, R.layout.item_tab_content, null);

        TextView tabText = (TextView) view.findViewById(R.id.tv_txt);
        ImageView tabImage = (ImageView) view.findViewById(R.id.iv_img);
        tabText.setText(MainTabConfig.tabTitles[idx]);
        tabImage.setImageResource(MainTabConfig.tabIcons[idx]);

        return view;
    }

    @Override public void onTabChanged(String tabId) {
        updateTabColors(mTabHost);
    }

    /**
     * reset tab colors
     *
     * @param tabHost current tabHost
     */
    private void updateTabColors(NoRefreshFragmentTabHost tabHost) {
        /*
        * update textColor started
        * */
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            TextView tabTitle = (TextView) tabHost.getTabWidget()
                    .getChildAt(i)
                    .findViewById(R.id.tv_txt);

            // Only the child at the current index gets blue and all others get gray, so repeated
            // calls give the same result.
            if (tabHost.getCurrentTab() == i) {
                tabTitle.setTextColor(this.getResources().getColor(R.color.blue_108EE9));
            } else {
                tabTitle.setTextColor(this.getResources().getColor(R.color.gray_8F9095));
            }
        }
        /*
        * update textColor ended
        * */
    }

    @Override protected void onRestart() {
        super.onRestart();
        UsrEnergyMQTTService.start(getCurrentActivity());
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        UsrEnergyMQTTService.stop(getCurrentActivity());
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            currentPressTime = System.currentTimeMillis();
            // lastBackPressTime starts at 0, so the first press compares against the full epoch
            // time and only shows the toast. Example: presses at 10000 and 11500 ms differ by
            // 1500, which is under 2000, so the app exits. With presses at 10000 and 12500 the gap
            // is 2500, so the toast shows again and 12500 becomes the new reference.
            if (currentPressTime - lastBackPressTime < 2000) {
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            } else {
                ToastUtils.showToast("再按一次退出程序");
                lastBackPressTime = currentPressTime;
            }
        }
        // Only back is consumed; other keys (volume, menu) keep their default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
