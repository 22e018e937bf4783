/*
 * Describes one station for lists and for the station page. It covers identity, live power,
 * performance ratio, yields with their units, health and generation status, weather, capacity,
 * location and logo links. Nearly every value is text, so callers parse numbers and coordinates
 * themselves. Only healthTypeId and statusIdGeneration are ints. HomePageInfo carries a list of
 * these, and StationInfoPresenter passes a single one to its view.
 */
package com.torrelix.photovoltaic.module.homepagemodule.bean;

/**
 * 电站信息.
 */

public class StationInfo {

    /**
     * These are the values meant for healthTypeId. The setter accepts any int, and the field
     * defaults to 0, which matches none of the three. Code that switches on these constants
     * therefore needs a fallback branch.
     */
    public static final int HEALTH_NORMAL = 1;
    public static final int HEALTH_WARRING = 2;
    public static final int HEALTH_UNHEALTHY = 3;

    private String stationId;
    private String stationName;
    private String instantPower;
    private String instantPowerUnit;
    private String pr;
    private String dailyYield;
    private String dailyYieldUnit;
    private String totalYield;
    private String totalYieldUnit;
    private int healthTypeId;
    /**
     * Generation status as an id, while statusContent_Generation holds separate text. The two are
     * set independently, and nothing here keeps them in step.
     */
    private int statusIdGeneration;
    private String statusContent_Generation;
    /**
     * The day and month comparisons are plain text, so the class imposes no sign or number format.
     */
    private String dayCompare;
    private String monthCompare;
    private String weatherData;
    private String weatherLogoURL;
    private String capacity;
    private String stationLogoURL;
    private String location;
    /**
     * Coordinates are strings. For example, "31.2" must go through Double.parseDouble before use
     * as a number, and that call throws on null or on text that is not a number.
     */
    private String latitude;
    private String longitude;
    /**
     * stationLogoUrl and stationLogoURL are two separate fields, each with its own accessors.
     * Setting one leaves the other unchanged, so readers must use the one their data source fills.
     */
    private String stationLogoUrl;

    public String getWeatherLogoURL() {
        return weatherLogoURL;
    }

    public void setWeatherLogoURL(String weatherLogoURL) {
        this.weatherLogoURL = weatherLogoURL;
    }

    public String getWeatherData() {
        return weatherData;
    }

    public void setWeatherData(String weatherData) {
        this.weatherData = weatherData;
    }

    public String getStationLogoURL() {
        return stationLogoURL;
    }

    public void setStationLogoURL(String stationLogoURL) {
        this.stationLogoURL = stationLogoURL;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getStatusIdGeneration() {
        return statusIdGeneration;
    }

    public void setStatusIdGeneration(int statusIdGeneration) {
        this.statusIdGeneration = statusIdGeneration;
    }

    public String getMonthCompare() {
        return monthCompare;
    }

    public void setMonthCompare(String monthCompare) {
        this.monthCompare = monthCompare;
    }

    public String getDayCompare() {
        return dayCompare;
    }

    public void setDayCompare(String dayCompare) {
        this.dayCompare = dayCompare;
    }

    public String getStationLogoUrl() {
        return stationLogoUrl;
    }

    public void setStationLogoUrl(String stationLogoUrl) {
        this.stationLogoUrl = stationLogoUrl;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public int getHealthTypeId() {
        return healthTypeId;
    }

    public void setHealthTypeId(int healthTypeId) {
        this.healthTypeId = healthTypeId;
    }

    public String getInstantPower() {
        return instantPower;
    }

    public void setInstantPower(String instantPower) {
        this.instantPower = instantPower;
    }

    public String getInstantPowerUnit() {
        return instantPowerUnit;
    }

    public void setInstantPowerUnit(String instantPowerUnit) {
        this.instantPowerUnit = instantPowerUnit;
    }

    public String getPr() {
        return pr;
    }

    public void setPr(String pr) {
        this.pr = pr;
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

    public String getStatusContent_Generation() {
        return statusContent_Generation;
    }

    public void setStatusContent_Generation(String statusContent_Generation) {
        this.statusContent_Generation = statusContent_Generation;
    }
}
