/*
 * Carries the DC side of one inverter's detail: the total DC power as text plus a list of
 * InverterDetailMppt rows and a list of InverterDetailPv rows.
 */
package com.torrelix.photovoltaic.module.equipmentmodule.bean;

import java.io.Serializable;
import java.util.List;

public class InverterDetailDCVO implements Serializable {

    private String totalPowerDC;
    /**
     * Both lists are stored by reference and stay null until set, so readers should check before
     * iterating.
     */
    private List<InverterDetailMppt> inverterDetailMPPTList;
    private List<InverterDetailPv> inverterDetailPVList;

    public String getTotalPowerDC() {
        return totalPowerDC;
    }

    public void setTotalPowerDC(String totalPowerDC) {
        this.totalPowerDC = totalPowerDC;
    }

    public List<InverterDetailMppt> getInverterDetailMPPTList() {
        return inverterDetailMPPTList;
    }

    public void setInverterDetailMPPTList(List<InverterDetailMppt> inverterDetailMPPTList) {
        this.inverterDetailMPPTList = inverterDetailMPPTList;
    }

    public List<InverterDetailPv> getInverterDetailPVList() {
        return inverterDetailPVList;
    }

    public void setInverterDetailPVList(List<InverterDetailPv> inverterDetailPVList) {
        this.inverterDetailPVList = inverterDetailPVList;
    }

}
