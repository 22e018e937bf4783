/*
 * Shows one inverter's status header and two tabbed detail fragments. initPresenter reads the ids
 * and names from the extras, sets the title and asks InverterDetailPresenter to load the detail,
 * passing this activity as the view. The answer comes back through showInverterDetail, which fills
 * the header, stores the detail and opens the first tab. After that, onClick and showFragment
 * switch tabs within the same container.
 */
package com.torrelix.photovoltaic.module.equipmentmodule.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrelix.common.log.DateUtils;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.common.baseaction.BasePresenter;
import com.torrelix.photovoltaic.common.baseaction.view.activity.BaseActionActivity;
import com.torrelix.photovoltaic.module.equipmentmodule.bean.InverterDetail;
import com.torrelix.photovoltaic.module.equipmentmodule.presenter.InverterDetailPresenter;
import com.torrelix.photovoltaic.module.equipmentmodule.view.contract.InverterDetailView;
import com.torrelix.photovoltaic.module.equipmentmodule.view.fragment.CommunicationFragment;
import com.torrelix.photovoltaic.module.equipmentmodule.view.fragment.DirectFragment;

public class EquipmentDetailActivity extends BaseActionActivity implements InverterDetailView {

    @BindView(R.id.tv_left_btn)
    TextView back;
    @BindView(R.id.tv_mid_title)
    TextView title;
    @BindView(R.id.iv_type_src_equipment_detail)
    ImageView typeSrc;
    @BindView(R.id.tv_type_name_equipment_detail)
    TextView typeName;
    @BindView(R.id.tv_time_equipment_detail)
    TextView time;

    private String inverterId;
    private String inverterName;
    private String stationId;
    private String stationName;
    private InverterDetail inverterDetail;
    /**
     * Tab classes are indexed by position, and the position also serves as the fragment tag: index
     * 0 is tag "0" (DirectFragment) and index 1 is tag "1" (CommunicationFragment).
     */
    private Class<?>[] fragmentClasses;
    private FragmentManager fragmentManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_detail;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    protected InverterDetailPresenter createPresenter() {
        return new InverterDetailPresenter();
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            inverterId = bundle.getString("inverterId");
            inverterName = bundle.getString("inverterName");
            stationId = bundle.getString("stationId");
            stationName = bundle.getString("stationName");
            // Station and inverter names are joined with a hyphen, so "North Field" and "INV-07"
            // give "North Field-INV-07". The load is only requested when extras exist.
            title.setText(stationName + "-" + inverterName);
            ((InverterDetailPresenter) presenter).loadInverterDetail(stationId, inverterId, this);
        }
    }

    @OnClick({R.id.tv_direct_equipment_detail, R.id.tv_communication_equipment_detail,R.id.tv_left_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_direct_equipment_detail:
                showFragment(0);
                break;
            case R.id.tv_communication_equipment_detail:
                showFragment(1);
                break;
            case R.id.tv_left_btn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showInverterDetail(InverterDetail inverterDetail) {
        this.inverterDetail = inverterDetail;
        typeName.setText(inverterDetail.getInverterStatus());
        // The fault time is formatted with a 24-hour pattern even for a normal inverter, whose
        // time view is then hidden.
        time.setText(DateUtils.formatDate(inverterDetail.getFaultTime(), "yyyy-MM-dd HH:mm:ss"));
        if (inverterDetail.getInverterStatusType().equals(InverterDetail.TYPE_NORMAL)) {
            typeSrc.setImageResource(R.mipmap.icon_equipment_normal);
            time.setVisibility(View.GONE);
        } else {
            typeSrc.setImageResource(R.mipmap.icon_equipment_abnormal);
            time.setVisibility(View.VISIBLE);
        }

        // fragmentManager and fragmentClasses are first set here, so tab switching waits for the
        // detail to arrive.
        fragmentManager = getSupportFragmentManager();
        fragmentClasses = new Class[]{DirectFragment.class, CommunicationFragment.class};
        showFragment(0);
    }

    /**
     * Hides every fragment found under tags "0" and "1" in one transaction, then either adds a new
     * instance under the chosen tag or shows the one already added. Fragments are built once and
     * reused, so a later detail does not replace the arguments of a tab that already exists.
     */
    private void showFragment(int position) {
        // A tab tapped before the detail has loaded (or after it failed) has nothing to show yet.
        if (fragmentManager == null) {
            return;
        }
        String tag = String.valueOf(position);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragmentClasses.length; i++) {
            Fragment tempFragment = fragmentManager.findFragmentByTag(String.valueOf(i));
            if (tempFragment != null)
                transaction.hide(tempFragment);
        }
        if (fragment == null) {
            try {
                // Each new tab fragment receives the current inverterDetail as a serializable
                // argument under the key inverterDetail.
                fragment = (Fragment) fragmentClasses[position].newInstance();
                Bundle bundle = new Bundle();
                bundle.putSerializable("inverterDetail", inverterDetail);
                fragment.setArguments(bundle);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            transaction.add(R.id.fl_fragment_equipment_detail, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        // Lets the commit go through after the activity's state was saved, accepting that the
        // change may be lost on restore, instead of throwing.
        transaction.commitAllowingStateLoss();

    }
}
