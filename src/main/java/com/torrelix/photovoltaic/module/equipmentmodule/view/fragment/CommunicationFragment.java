/*
 * Shows the AC side of an inverter's details as a striped list. initPresenter reads the
 * InverterDetail passed in the arguments under "inverterDetail" and builds the recycler view with
 * an empty EquipmentDetailAdapter. addDetailRows then turns the AC fields into level beans and
 * appends them in one batch. The rows come in this order: five summary readings, an InverterLevel5
 * row, one row per AC phase entry, then four power and temperature readings.
 */
package com.torrelix.photovoltaic.module.equipmentmodule.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.common.baseaction.view.contract.BaseFragment;
import com.torrelix.photovoltaic.module.equipmentmodule.bean.InverterDetail;
import com.torrelix.photovoltaic.module.equipmentmodule.bean.InverterDetailACVO;
import com.torrelix.photovoltaic.module.equipmentmodule.bean.InverterDetailAcp;
import com.torrelix.photovoltaic.module.equipmentmodule.bean.InverterLevel1;
import com.torrelix.photovoltaic.module.equipmentmodule.bean.InverterLevel2;
import com.torrelix.photovoltaic.module.equipmentmodule.bean.InverterLevel5;
import com.torrelix.photovoltaic.module.equipmentmodule.view.adapter.EquipmentDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommunicationFragment extends BaseFragment {

    @BindView(R.id.rv_equipment_fragment)
    RecyclerView mRecyclerView;

    /**
     * Set from the arguments in initPresenter and read by addDetailRows. It stays null when no
     * arguments were given.
     */
    private InverterDetail inverterDetail;
    private EquipmentDetailAdapter detailAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        Bundle arguments = getArguments();
        // With no arguments nothing is set up, so the adapter stays null and the list stays empty.
        if (arguments != null) {
            inverterDetail = (InverterDetail) arguments.getSerializable("inverterDetail");
            // Must run before addDetailRows, which adds rows to the adapter created here.
            initRecyclerView();

            addDetailRows();
        }
    }


    /**
     * Sets up the recycler view with a vertical list and an empty detail adapter.
     */
    private void initRecyclerView() {
        // Created with no data list; rows arrive later through addData.
        detailAdapter = new EquipmentDetailAdapter(null, getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(detailAdapter);

    }

    private void addDetailRows() {
        // Collects every row first so the adapter receives them in a single addData call.
        List<MultiItemEntity> detailRows = new ArrayList<>();
        InverterDetailACVO inverterDetailACVO = inverterDetail.getInverterDetailACVO();
        // Without AC data the list is left empty, since every row below depends on it.
        if (inverterDetailACVO != null) {
            // Each summary row carries a label, a bracketed unit and the reading. The white flags
            // alternate, starting with white.
            InverterLevel1 dailyElectricity = new InverterLevel1("日发电量", "(kWh)", inverterDetailACVO.getDailyYield());
            dailyElectricity.setWhite(true);
            InverterLevel1 monthlyElectricity = new InverterLevel1("当月发电量", "(kWh)", inverterDetailACVO.getMonthYield());
            monthlyElectricity.setWhite(false);
            InverterLevel1 totalElectricity = new InverterLevel1("累计发电量", "(kWh)", inverterDetailACVO.getTotalYield());
            totalElectricity.setWhite(true);
            InverterLevel1 duration = new InverterLevel1("累计发电时长", "(h)", inverterDetailACVO.getTotalGenerateHour());
            duration.setWhite(false);
            InverterLevel1 frequency = new InverterLevel1("频率", "(Hz)", inverterDetailACVO.getFrequency());
            frequency.setWhite(true);

            detailRows.add(dailyElectricity);
            detailRows.add(monthlyElectricity);
            detailRows.add(totalElectricity);
            detailRows.add(duration);
            detailRows.add(frequency);
            detailRows.add(new InverterLevel5());

            // Phase rows are skipped when the list is null or empty, so the power rows then follow
            // the InverterLevel5 row directly.
            if (inverterDetailACVO.getInverterDetailACPhaseList() != null && inverterDetailACVO.getInverterDetailACPhaseList().size() > 0){
                List<InverterDetailAcp> inverterACPList = inverterDetailACVO.getInverterDetailACPhaseList();
                for (int i = 0; i < inverterACPList.size(); i++){
                    InverterLevel2 phase = new InverterLevel2(inverterACPList.get(i).getName(), inverterACPList.get(i).getUnit(),inverterACPList.get(i).getV1(),
                            inverterACPList.get(i).getV2(), inverterACPList.get(i).getV3());
                    // Striping restarts at white for the first phase, whatever the rows before it.
                    // Three phases give white, light blue, white.
                    if (i % 2 == 0){
                        phase.setWhite(true);
                    } else {
                        phase.setWhite(false);
                    }
                    detailRows.add(phase);
                }
            }

            // The closing readings keep a fixed pattern starting at light blue, whatever the
            // number of phase rows before them.
            InverterLevel1 activePower = new InverterLevel1("有功功率", "(kW)", inverterDetailACVO.getActivePower());
            activePower.setWhite(false);
            InverterLevel1 reactivePower = new InverterLevel1("无功功率", "(kvar)", inverterDetailACVO.getReactivePower());
            reactivePower.setWhite(true);
            // Power factor has no unit, so its unit text is empty.
            InverterLevel1 powerFactor = new InverterLevel1("功率因数", "", inverterDetailACVO.getPowerFactor());
            powerFactor.setWhite(false);
            InverterLevel1 inverterTemperature = new InverterLevel1("逆变器温度", "(℃)", inverterDetailACVO.getInverterTemperature());
            inverterTemperature.setWhite(true);
            detailRows.add(activePower);
            detailRows.add(reactivePower);
            detailRows.add(powerFactor);
            detailRows.add(inverterTemperature);
        }

        // Appends after any rows the adapter already holds. An empty list adds nothing.
        detailAdapter.addData(detailRows);
    }
}
