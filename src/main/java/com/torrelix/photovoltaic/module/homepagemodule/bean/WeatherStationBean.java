/*
 * Holds one set of weather station readings as plain mutable strings, filled through setters and
 * read back through getters, with toString printing every field for logging. No value is parsed or
 * checked here, so units and number formats are whatever the caller stores, and a field that was
 * never set stays null.
 */
package com.torrelix.photovoltaic.module.homepagemodule.bean;

/**
 * 气象站
 */

public class WeatherStationBean {

    /**
     * Every reading is kept as a String rather than a number, so callers must parse it before
     * doing arithmetic, and a missing reading shows up as null rather than zero.
     */
    private String averageWindSpeed;
    private String backplaneTemperature;
    private String dailyRadiation;
    private String environmentHumidity;
    private String environmentTemperature;
    private String instantRadiation;
    /**
     * Wind direction is also a String, so it can hold either a degree value or a label; nothing in
     * this class limits which.
     */
    private String instantWindDirection;
    private String instantWindSpeed;
    private String totalRadiation;

    public String getAverageWindSpeed() {
        return averageWindSpeed;
    }

    public void setAverageWindSpeed(String averageWindSpeed) {
        this.averageWindSpeed = averageWindSpeed;
    }

    public String getBackplaneTemperature() {
        return backplaneTemperature;
    }

    public void setBackplaneTemperature(String backplaneTemperature) {
        this.backplaneTemperature = backplaneTemperature;
    }

    public String getDailyRadiation() {
        return dailyRadiation;
    }

    public void setDailyRadiation(String dailyRadiation) {
        this.dailyRadiation = dailyRadiation;
    }

    public String getEnvironmentHumidity() {
        return environmentHumidity;
    }

    public void setEnvironmentHumidity(String environmentHumidity) {
        this.environmentHumidity = environmentHumidity;
    }

    public String getEnvironmentTemperature() {
        return environmentTemperature;
    }

    public void setEnvironmentTemperature(String environmentTemperature) {
        this.environmentTemperature = environmentTemperature;
    }

    public String getInstantRadiation() {
        return instantRadiation;
    }

    public void setInstantRadiation(String instantRadiation) {
        this.instantRadiation = instantRadiation;
    }

    public String getInstantWindDirection() {
        return instantWindDirection;
    }

    public void setInstantWindDirection(String instantWindDirection) {
        this.instantWindDirection = instantWindDirection;
    }

    public String getInstantWindSpeed() {
        return instantWindSpeed;
    }

    public void setInstantWindSpeed(String instantWindSpeed) {
        this.instantWindSpeed = instantWindSpeed;
    }

    public String getTotalRadiation() {
        return totalRadiation;
    }

    public void setTotalRadiation(String totalRadiation) {
        this.totalRadiation = totalRadiation;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a field that was never set prints as 'null'
        // inside the braces.
        return "WeatherStationBean{" +
                "averageWindSpeed='" + averageWindSpeed + '\'' +
                ", backplaneTemperature='" + backplaneTemperature + '\'' +
                ", dailyRadiation='" + dailyRadiation + '\'' +
                ", environmentHumidity='" + environmentHumidity + '\'' +
                ", environmentTemperature='" + environmentTemperature + '\'' +
                ", instantRadiation='" + instantRadiation + '\'' +
                ", instantWindDirection='" + instantWindDirection + '\'' +
                ", instantWindSpeed='" + instantWindSpeed + '\'' +
                ", totalRadiation='" + totalRadiation + '\'' +
                '}';
    }

}
