/*
 * Read-only, Serializable holder: nothing in this class sets name or value.
 */
package com.torrelix.photovoltaic.module.equipmentmodule.bean;

import java.io.Serializable;

/**
 * One PV string: its name and its current, as a string as received.
 */
public class InverterDetailPv implements Serializable {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
