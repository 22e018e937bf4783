/*
 * Holds the figures for the top of the home page, covering all stations, together with the list of
 * those stations, with no logic beyond getters and setters. HomePagePresenter passes the whole
 * object to showHomePageInfo and then, separately, its stationInfoList to onDataLoaded. Both the
 * header and the list are therefore filled from one response.
 */
package com.torrelix.photovoltaic.module.homepagemodule.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 首页电站信息
 */

public class HomePageInfo {

    private String beatStationPercent;
    private String prDayCompare;
    private String prMonthCompare;
    /**
     * pr is the only BigDecimal field and keeps exact decimal digits. The station-level pr in
     * StationInfo is a String, so moving a value between the two needs a parse or a toString.
     */
    private BigDecimal pr;
    private String location;
    private String weatherData;
    /**
     * Yield figures are text, with each unit in its own field. A display must pair dailyYield with
     * dailyYieldUnit and totalYield with totalYieldUnit.
     */
    private String dailyYield;
    private String dailyYieldUnit;
    private String totalYield;
    private String totalYieldUnit;
    /**
     * The three counts are primitives, so a value that was never set reads as 0 rather than as
     * missing.
     */
    private int messageCount;
    private int stationCount;
    private int faultCount;
    /**
     * Null until set. When the whole response body is null, the presenter passes a null list to
     * onDataLoaded without touching this field.
     */
    private List<StationInfo> stationInfoList;

    public String getBeatStationPercent() {
        return beatStationPercent;
    }

    public void setBeatStationPercent(String beatStationPercent) {
        this.beatStationPercent = beatStationPercent;
    }

    public String getPrDayCompare() {
        return prDayCompare;
    }

    public void setPrDayCompare(String prDayCompare) {
        this.prDayCompare = prDayCompare;
    }

    public String getPrMonthCompare() {
        return prMonthCompare;
    }

    public void setPrMonthCompare(String prMonthCompare) {
        this.prMonthCompare = prMonthCompare;
    }

    public BigDecimal getPr() {
        return pr;
    }

    public void setPr(BigDecimal pr) {
        this.pr = pr;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getWeatherData() {
        return weatherData;
    }

    public void setWeatherData(String weatherData) {
        this.weatherData = weatherData;
    }

    public String getDailyYield() {
        return dailyYield;
    }

    public void setDailyYield(String dailyYield) {
        this.dailyYield = dailyYield;
    }

    public String getDailyYieldUnit() {
        return dailyYieldUnit;
    }

    public void setDailyYieldUnit(String dailyYieldUnit) {
        this.dailyYieldUnit = dailyYieldUnit;
    }

    public String getTotalYield() {
        return totalYield;
    }

    public void setTotalYield(String totalYield) {
        this.totalYield = totalYield;
    }

    public String getTotalYieldUnit() {
        return totalYieldUnit;
    }

    public void setTotalYieldUnit(String totalYieldUnit) {
        this.totalYieldUnit = totalYieldUnit;
    }

    public int getStationCount() {
        return stationCount;
    }

    public void setStationCount(int stationCount) {
        this.stationCount = stationCount;
    }

    public int getFaultCount() {
        return faultCount;
    }

    public void setFaultCount(int faultCount) {
        this.faultCount = faultCount;
    }

    public List<StationInfo> getStationInfoList() {
        return stationInfoList;
    }

    public void setStationInfoList(List<StationInfo> stationInfoList) {
        this.stationInfoList = stationInfoList;
    }
}
