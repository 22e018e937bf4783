package com.torrelix.photovoltaic.module.homepagemodule.bean;

/**
 * One card of the device monitor list: type "0" is the inverter card, any other the weather card,
 * both read from the same answer.
 */
public class DeviceMonitorListObj {
    private final DeviceMonitorRespObj voiceList;
    private final String type;

    public DeviceMonitorListObj(DeviceMonitorRespObj voiceList, String type) {
        this.voiceList = voiceList;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public DeviceMonitorRespObj getVoiceList() {
        return voiceList;
    }
}
