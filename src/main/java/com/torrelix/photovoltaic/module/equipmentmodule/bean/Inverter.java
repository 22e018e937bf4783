/*
 * Holds one inverter's summary row as six plain strings: id, name, temperature, instant power,
 * daily yield and total yield. Each getter and setter stores or returns the value unchanged, with
 * no parsing, units or checks, and InverterList groups these rows into a page.
 */
package com.torrelix.photovoltaic.module.equipmentmodule.bean;

public class Inverter {
    private String inverterId;

    private String inverterName;

    /**
     * Kept as text, so a caller that needs a number must parse it and handle null or non-numeric
     * values itself.
     */
    private String temperature;

    private String instantPower;

    private String dailyYield;

    private String totalYield;

    public String getInverterId() {
        return inverterId;
    }

    public void setInverterId(String inverterId) {
        this.inverterId = inverterId;
    }

    public String getInverterName() {
        return inverterName;
    }

    public void setInverterName(String inverterName) {
        this.inverterName = inverterName;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getInstantPower() {
        return instantPower;
    }

    public void setInstantPower(String instantPower) {
        this.instantPower = instantPower;
    }

    public String getDailyYield() {
        return dailyYield;
    }

    public void setDailyYield(String dailyYield) {
        this.dailyYield = dailyYield;
    }

    public String getTotalYield() {
        return totalYield;
    }

    public void setTotalYield(String totalYield) {
        this.totalYield = totalYield;
    }
}
