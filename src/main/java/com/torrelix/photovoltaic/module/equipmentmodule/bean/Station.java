/*
 * Both the id and the name are strings with getters and setters, so a Station can be built empty
 * and filled one field at a time.
 */
package com.torrelix.photovoltaic.module.equipmentmodule.bean;

/**
 * One station of the station picker: its id and its name.
 */
public class Station {
    private String stationId;

    private String stationName;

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
}
