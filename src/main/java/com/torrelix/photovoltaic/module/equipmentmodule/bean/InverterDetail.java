/*
 * Gathers one inverter's full detail: a status type and status text, the AC-side readings in
 * InverterDetailACVO, the DC-side readings in InverterDetailDCVO, and a fault time.
 * InverterDetailPresenter passes it to the view as the data of a response, and each getter returns
 * null until its setter runs.
 */
package com.torrelix.photovoltaic.module.equipmentmodule.bean;

import java.io.Serializable;
import java.util.Date;

public class InverterDetail implements Serializable {

    /**
     * Holds a type code as text, so a test against TYPE_NORMAL must use equals, since == on
     * Strings compares references.
     */
    private String inverterStatusType;
    private String inverterStatus;
    private InverterDetailACVO inverterDetailACVO;
    private InverterDetailDCVO inverterDetailDCVO;
    /**
     * Date is mutable and the setter keeps the caller's instance, so later changes to that Date
     * show through this field.
     */
    private Date faultTime;

    /**
     * 正常类型
     */
    public static final String TYPE_NORMAL = "1";


    public Date getFaultTime() {
        return faultTime;
    }

    public void setFaultTime(Date faultTime) {
        this.faultTime = faultTime;
    }

    public String getInverterStatusType() {
        return inverterStatusType;
    }

    public void setInverterStatusType(String inverterStatusType) {
        this.inverterStatusType = inverterStatusType;
    }

    public String getInverterStatus() {
        return inverterStatus;
    }

    public void setInverterStatus(String inverterStatus) {
        this.inverterStatus = inverterStatus;
    }

    public InverterDetailACVO getInverterDetailACVO() {
        return inverterDetailACVO;
    }

    public void setInverterDetailACVO(InverterDetailACVO inverterDetailACVO) {
        this.inverterDetailACVO = inverterDetailACVO;
    }

    public InverterDetailDCVO getInverterDetailDCVO() {
        return inverterDetailDCVO;
    }

    public void setInverterDetailDCVO(InverterDetailDCVO inverterDetailDCVO) {
        this.inverterDetailDCVO = inverterDetailDCVO;
    }

}
