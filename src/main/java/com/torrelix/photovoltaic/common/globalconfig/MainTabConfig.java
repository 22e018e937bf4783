/*
 * Three parallel arrays describe the main tabs, and entry i of each array belongs to the same tab,
 * so adding or reordering a tab means changing all three at the same index.
 */
package com.torrelix.photovoltaic.common.globalconfig;

import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.module.equipmentmodule.view.fragment.EquipmentFragment;
import com.torrelix.photovoltaic.module.homepagemodule.view.fragment.HomePageFragment;
import com.torrelix.photovoltaic.module.memodule.view.fragment.MeFragment;

/**
 * The tabs of HomeActivity, read by index: fragment, title (also the tab's tag) and icon.
 */
public class MainTabConfig {
    public static final Class<?>[] tabFragments = {HomePageFragment.class, EquipmentFragment.class, MeFragment.class};
    public static final String[] tabTitles = {"首页", "设备", "我的"};
    public static final int[] tabIcons = {R.drawable.tab_home, R.drawable.tab_equipment, R.drawable.tab_me};
}
