/*
 * Carries the AC side of one inverter's detail: daily, monthly, yearly and total yield, daily and
 * total generating hours, frequency, active and reactive power, power factor, temperature and a
 * list of per-phase rows. Each reading is a String kept exactly as set, so its format and any unit
 * come from whoever fills it, and the object is Serializable along with InverterDetail.
 */
package com.torrelix.photovoltaic.module.equipmentmodule.bean;

import java.io.Serializable;
import java.util.List;

public class InverterDetailACVO implements Serializable {

    /**
     * The four yield fields are independent values, and nothing here sums daily into monthly or
     * monthly into yearly.
     */
    private String dailyYield;
    private String monthYield;
    private String yearYield;
    private String totalYield;
    private String dailyGenerateHour;
    private String totalGenerateHour;
    private String frequency;
    private String activePower;
    private String reactivePower;
    /**
     * Stored as text with no range check, so any string passes through.
     */
    private String powerFactor;
    private String inverterTemperature;

    public String getDailyYield() {
        return dailyYield;
    }

    public void setDailyYield(String dailyYield) {
        this.dailyYield = dailyYield;
    }

    public String getMonthYield() {
        return monthYield;
    }

    public void setMonthYield(String monthYield) {
        this.monthYield = monthYield;
    }

    public String getYearYield() {
        return yearYield;
    }

    public void setYearYield(String yearYield) {
        this.yearYield = yearYield;
    }

    public String getTotalYield() {
        return totalYield;
    }

    public void setTotalYield(String totalYield) {
        this.totalYield = totalYield;
    }

    public String getDailyGenerateHour() {
        return dailyGenerateHour;
    }

    public void setDailyGenerateHour(String dailyGenerateHour) {
        this.dailyGenerateHour = dailyGenerateHour;
    }

    public String getTotalGenerateHour() {
        return totalGenerateHour;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getActivePower() {
        return activePower;
    }

    public void setActivePower(String activePower) {
        this.activePower = activePower;
    }

    public String getReactivePower() {
        return reactivePower;
    }

    public void setReactivePower(String reactivePower) {
        this.reactivePower = reactivePower;
    }

    public String getPowerFactor() {
        return powerFactor;
    }

    public void setPowerFactor(String powerFactor) {
        this.powerFactor = powerFactor;
    }

    public String getInverterTemperature() {
        return inverterTemperature;
    }

    public void setInverterTemperature(String inverterTemperature) {
        this.inverterTemperature = inverterTemperature;
    }

    /**
     * The setter keeps the given list itself, not a copy, so later edits to that list show through
     * the getter, which returns null until the list is set.
     */
    private List<InverterDetailAcp> inverterDetailACPhaseList;

    public List<InverterDetailAcp> getInverterDetailACPhaseList() {
        return inverterDetailACPhaseList;
    }

    public void setInverterDetailACPhaseList(List<InverterDetailAcp> inverterDetailACPhaseList) {
        this.inverterDetailACPhaseList = inverterDetailACPhaseList;
    }
}
