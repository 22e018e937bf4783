/*
 * Hosts the equipment list screen. It tints the status bar with the primary color and places a new
 * EquipmentFragment in the fl_fragment container, passing along whatever extras started the
 * activity.
 */
package com.torrelix.photovoltaic.module.equipmentmodule.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;

import com.torrelix.common.log.StatusBarUtils;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.common.baseaction.view.activity.BaseActivity;
import com.torrelix.photovoltaic.module.equipmentmodule.view.fragment.EquipmentFragment;

public class EquipmentActivity extends BaseActivity {

    private EquipmentFragment equipmentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this,R.color.colorPrimary));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        equipmentFragment = new EquipmentFragment();

        // Extras are forwarded unchanged, so a search started from EquipmentQueryActivity reaches
        // the fragment with inverterName, stationId, stationName and isSearch set. Without extras
        // the fragment gets no arguments.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            equipmentFragment.setArguments(bundle);
        }

        fragmentTransaction.replace(R.id.fl_fragment, equipmentFragment);
        fragmentTransaction.commit();
    }
}
