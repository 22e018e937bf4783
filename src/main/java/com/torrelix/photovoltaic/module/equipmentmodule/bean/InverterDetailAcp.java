/*
 * Read-only holder for one AC reading: this class has no setters and no constructor arguments, so
 * nothing here changes a field. Being Serializable, it can travel in an Intent extra or a Bundle.
 */
package com.torrelix.photovoltaic.module.equipmentmodule.bean;

import java.io.Serializable;

/**
 * One AC reading with its unit and a value for each of the three phases, as strings as received.
 */
public class InverterDetailAcp implements Serializable {
    private String name;
    private String unit;
    private String v1;
    private String v2;
    private String v3;

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public String getV1() {
        return v1;
    }

    public String getV2() {
        return v2;
    }

    public String getV3() {
        return v3;
    }
}
