/*
 * Station detail screen with three tabs. initData reads the station id and name from the intent.
 * initPresenter then uses the name as the title, connects the back button and builds the pager. It
 * depends on initData having already run, because both the title and every tab fragment use these
 * fields. Each tab page is a fragment created with its position, the station id and the name. Tab
 * labels come from custom views filled from a string array, not from page titles.
 */
package com.torrelix.photovoltaic.module.homepagemodule.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torrelix.common.log.LogUtils;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.common.baseaction.view.contract.BaseFragment;
import com.torrelix.photovoltaic.common.baseaction.view.activity.BaseActivity;
import com.torrelix.photovoltaic.module.homepagemodule.view.fragment.DeviceMonitorFragment;
import com.torrelix.photovoltaic.module.homepagemodule.view.fragment.OperatingDataFragment;
import com.torrelix.photovoltaic.module.homepagemodule.view.fragment.StationInfoFragment;

public class PowerStationDetailActivity extends BaseActivity {
    private final String logTag = getClass().getSimpleName();
    private String stationId;
    private String stationName;
    private TabLayout tabLayout;
    private ViewPager viewPager;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_power_station_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        stationId = getIntent().getStringExtra("stationId");
        stationName = getIntent().getStringExtra("stationName");
        LogUtils.debug(logTag, "initParams: mStationId=" + stationId +",mStationName" + stationName);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        setTitle(stationName);
        if (getLeftButton() != null) {
            // The left button may be absent, so the back action is only attached when it exists.
            getLeftButton().setOnClickListener(view -> finish());
        }

        tabLayout = (TabLayout) findViewById(R.id.tab);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        initTabs();
    }



    private void initTabs() {
        StationPagerAdapter adapter = new StationPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // The custom views are set after setupWithViewPager, because that call rebuilds the tabs
        // from the adapter and would drop any views set earlier.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            tabAt.setCustomView(adapter.createTabView(i));
        }
    }

    private class StationPagerAdapter extends FragmentPagerAdapter {
        private String[] tabTitles;
        private Context context;

        public StationPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
            // The array must hold at least three titles, because createTabView indexes it by tab
            // position 0 to 2.
            this.tabTitles = getResources().getStringArray(R.array.tab_short_Title);
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        public BaseFragment createFragment(int position) {
            BaseFragment fragment;
            // Position 0 gives operating data and 1 gives device monitoring; any other position
            // falls through to station info.
            if (position == 0) {
                fragment = OperatingDataFragment.newInstance(0, stationId, stationName);
            } else if (position == 1) {
                fragment = DeviceMonitorFragment.newInstance(1, stationId, stationName);
            } else {
                fragment = StationInfoFragment.newInstance(2, stationId, stationName);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The fixed count of 3 must stay in step with the branches in createFragment and the
            // length of tabTitles.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns no title because each tab shows its text through the custom view instead.
            return null;
        }

        public View createTabView(int position) {
            View tab = LayoutInflater.from(context).inflate(R.layout.item_custom, null);
            ((TextView) tab.findViewById(R.id.tv_title)).setText(tabTitles[position]);
            return tab;
        }
    }
}
