/*
 * Read-only holder: nothing in this class sets a field. Times and the status are kept as strings,
 * so any parsing, formatting or comparison happens in the code that reads them.
 */
package com.torrelix.photovoltaic.module.notice.bean;

/**
 * One alarm of the alarm list: the inverter and station it belongs to, when it was raised, what it
 * says, the inverter's status text and, once recovered, the recovery time.
 */
public class AlarmListData {
    private String inverterId;
    private String inverterName;
    private String stationId;
    private String stationName;
    private String alarmTime;
    private String alarmContent;
    private String inverterStatus;
    private String recoverTime;

    public String getInverterId() {
        return inverterId;
    }

    public String getInverterName() {
        return inverterName;
    }

    public String getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public String getAlarmContent() {
        return alarmContent;
    }

    public String getInverterStatus() {
        return inverterStatus;
    }

    public String getRecoverTime() {
        return recoverTime;
    }
}
