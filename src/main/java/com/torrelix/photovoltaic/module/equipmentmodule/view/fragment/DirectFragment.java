/*
 * Shows the DC side of an inverter's details as a striped list. initPresenter reads the
 * InverterDetail from the arguments and builds the recycler view with an empty
 * EquipmentDetailAdapter. addDetailRows then appends one batch of rows in this order: one
 * InverterLevel3 row per MPPT entry, a total DC power row, an InverterLevel5 row, a string current
 * heading, and the PV strings packed two per InverterLevel4 row.
 */
package com.torrelix.photovoltaic.module.equipmentmodule.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.common.baseaction.view.contract.BaseFragment;
import com.torrelix.photovoltaic.common.helper.StringUtil;
import com.torrelix.photovoltaic.module.equipmentmodule.bean.InverterDetail;
import com.torrelix.photovoltaic.module.equipmentmodule.bean.InverterDetailDCVO;
import com.torrelix.photovoltaic.module.equipmentmodule.bean.InverterDetailMppt;
import com.torrelix.photovoltaic.module.equipmentmodule.bean.InverterDetailPv;
import com.torrelix.photovoltaic.module.equipmentmodule.bean.InverterLevel1;
import com.torrelix.photovoltaic.module.equipmentmodule.bean.InverterLevel3;
import com.torrelix.photovoltaic.module.equipmentmodule.bean.InverterLevel4;
import com.torrelix.photovoltaic.module.equipmentmodule.bean.InverterLevel5;
import com.torrelix.photovoltaic.module.equipmentmodule.view.adapter.EquipmentDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class DirectFragment extends BaseFragment {

    @BindView(R.id.rv_equipment_fragment)
    RecyclerView mRecyclerView;

    /**
     * Set from the arguments in initPresenter. It is null when no arguments were given, and then
     * addDetailRows never runs.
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
        // Without arguments neither the adapter nor the rows are created.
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
        // Created with no data list; addDetailRows supplies the rows through addData.
        detailAdapter = new EquipmentDetailAdapter(null, getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(detailAdapter);

    }

    private void addDetailRows() {
        List<MultiItemEntity> detailRows = new ArrayList<>();

        InverterDetailDCVO inverterDetailDCVO = inverterDetail.getInverterDetailDCVO();
        // Without DC data no rows are added at all, and the list stays empty.
        if (inverterDetailDCVO != null) {
            if (inverterDetail.getInverterDetailDCVO().getInverterDetailMPPTList().size() > 0) {
                List<InverterDetailMppt> mpptList = inverterDetail.getInverterDetailDCVO().getInverterDetailMPPTList();
                for (int i = 0; i < mpptList.size(); i++) {
                    // A unit that StringUtil.isBlank reports as blank shows as empty text. Any
                    // other unit is wrapped in brackets, so "V" becomes "(V)".
                    InverterLevel3 mppt = new InverterLevel3(mpptList.get(i).getName(), StringUtil.isBlank(mpptList.get(i).getUnit()) ? "" : "(" + mpptList.get(i).getUnit() + ")",
                            mpptList.get(i).getV1(), mpptList.get(i).getV2(), mpptList.get(i).getV3(), mpptList.get(i).getV4(), mpptList.get(i).getV5());
                    // MPPT striping starts white at index 0 and alternates, whatever the rows that
                    // follow.
                    if (i % 2 == 0) {
                        mppt.setWhite(true);
                    } else {
                        mppt.setWhite(false);
                    }
                    detailRows.add(mppt);
                }
            }
            InverterLevel1 totalPowerDC = new InverterLevel1("总直流功率", "(kW)", inverterDetailDCVO.getTotalPowerDC());
            totalPowerDC.setWhite(true);
            detailRows.add(totalPowerDC);
            detailRows.add(new InverterLevel5());
            // A heading row with an empty reading; the string values follow in the paired rows
            // below.
            InverterLevel1 stringCurrent = new InverterLevel1("组串电流", "(A)", "");
            stringCurrent.setWhite(true);
            detailRows.add(stringCurrent);

            if (inverterDetailDCVO.getInverterDetailPVList() != null && inverterDetailDCVO.getInverterDetailPVList().size() > 0) {
                List<InverterDetailPv> pVList = inverterDetailDCVO.getInverterDetailPVList();

                // Two strings per row; an odd last one is added on its own below
                for (int i = 0; i + 1 < pVList.size(); i = i + 2) {
                    // get(i + 1) stays in range because the loop bound requires i + 1 < size. With
                    // four strings the loop runs for i = 0 and i = 2 and leaves nothing over.
                    InverterLevel4 pv = new InverterLevel4(pVList.get(i).getName(), pVList.get(i).getValue(), pVList.get(i + 1).getName(), pVList.get(i + 1).getValue());
                    // Pairs start at even i, so i % 4 alternates the stripe per row: the pair at 0
                    // is white, the pair at 2 light blue, and the pair at 4 white again.
                    if ((i % 4) == 0) {
                        pv.setWhite(true);
                    } else {
                        pv.setWhite(false);
                    }
                    detailRows.add(pv);
                }
                // With five strings, rows hold 0–1 and 2–3, and string 4 sits alone with empty
                // right cells, striped as a pair starting at i=4 would be (white).
                if (pVList.size() % 2 != 0) {
                    InverterLevel4 last = new InverterLevel4(pVList.get(pVList.size() - 1).getName(), pVList.get(pVList.size() - 1).getValue(), "", "");
                    // Uses the same rule as the loop. With three strings, string 2 sits alone on a
                    // light blue row after the white pair 0–1.
                    last.setWhite((pVList.size() - 1) % 4 == 0);
                    detailRows.add(last);
                }
            }
        }
        // Appends the batch after any rows already in the adapter.
        detailAdapter.addData(detailRows);
    }
}
