/*
 * Immutable pairing of one answer with a type string: both fields are final and set only in the
 * constructor, so a card's kind never changes after it is built.
 */
package com.torrelix.photovoltaic.module.homepagemodule.bean;

/**
 * One card of the device monitor list: type "0" is the inverter card, any other the weather card,
 * both read from the same answer.
 */
public class DeviceMonitorListObj {
    private final DeviceMonitorRespObj deviceMonitor;
    private final String type;

    public DeviceMonitorListObj(DeviceMonitorRespObj deviceMonitor, String type) {
        this.deviceMonitor = deviceMonitor;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public DeviceMonitorRespObj getDeviceMonitor() {
        return deviceMonitor;
    }
}
