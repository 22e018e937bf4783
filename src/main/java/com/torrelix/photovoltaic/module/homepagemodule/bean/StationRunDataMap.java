/*
 * Holds time-series operating data for one station. Each measured quantity is a list of text
 * values, and every series except RatedPower has one unit string for its whole list. It extends
 * BaseDataBean with itself as the type argument. OperatingDataPresenter requests it for a station
 * and a time string, then gives the payload to the view's showDataAt along with a caller-chosen
 * index.
 */
package com.torrelix.photovoltaic.module.homepagemodule.bean;

import com.torrelix.photovoltaic.common.bean.BaseDataBean;

import java.util.List;

/**
 * 运营数据（多个为map的）.
 */

public class StationRunDataMap extends BaseDataBean<StationRunDataMap> {

    /**
     * List fields stay null until set and are returned without copying. Nothing here checks that
     * the lists, time included, have equal lengths.
     */
    private List<String> pr;
    private String prUnit;
    /**
     * Unlike the other series, RatedPower has no matching unit field.
     */
    private List<String> RatedPower;
    private List<String> yield;
    private String yieldUnit;
    private List<String> instantPower;
    private String instantPowerUnit;
    private List<String> time;
    private List<String> planYield;
    private String planYieldUnit;
    private List<String> radiationValue;
    private String radiationValueUnit;

    public String getInstantPowerUnit() {
        return instantPowerUnit;
    }

    public void setInstantPowerUnit(String instantPowerUnit) {
        this.instantPowerUnit = instantPowerUnit;
    }

    public String getPlanYieldUnit() {
        return planYieldUnit;
    }

    public void setPlanYieldUnit(String planYieldUnit) {
        this.planYieldUnit = planYieldUnit;
    }

    public String getPrUnit() {
        return prUnit;
    }

    public void setPrUnit(String prUnit) {
        this.prUnit = prUnit;
    }

    public String getRadiationValueUnit() {
        return radiationValueUnit;
    }

    public void setRadiationValueUnit(String radiationValueUnit) {
        this.radiationValueUnit = radiationValueUnit;
    }

    public String getYieldUnit() {
        return yieldUnit;
    }

    public void setYieldUnit(String yieldUnit) {
        this.yieldUnit = yieldUnit;
    }

    public List<String> getPr() {
        return pr;
    }

    public void setPr(List<String> pr) {
        this.pr = pr;
    }

    public List<String> getRatedPower() {
        return RatedPower;
    }

    public void setRatedPower(List<String> ratedPower) {
        // No "this." is needed because the field name differs from the parameter name by letter
        // case.
        RatedPower = ratedPower;
    }

    public List<String> getYield() {
        return yield;
    }

    public void setYield(List<String> yield) {
        this.yield = yield;
    }

    public List<String> getInstantPower() {
        return instantPower;
    }

    public void setInstantPower(List<String> instantPower) {
        this.instantPower = instantPower;
    }

    public List<String> getTime() {
        return time;
    }

    public void setTime(List<String> time) {
        this.time = time;
    }

    public List<String> getPlanYield() {
        return planYield;
    }

    public void setPlanYield(List<String> planYield) {
        this.planYield = planYield;
    }

    public List<String> getRadiationValue() {
        return radiationValue;
    }

    public void setRadiationValue(List<String> radiationValue) {
        this.radiationValue = radiationValue;
    }
}
