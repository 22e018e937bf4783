/*
 * Read-only holder for one MPPT reading: this class has no setters and no constructor arguments,
 * so nothing here changes a field. Being Serializable, it can travel in an Intent extra or a
 * Bundle with its five values.
 */
package com.torrelix.photovoltaic.module.equipmentmodule.bean;

import java.io.Serializable;

/**
 * One MPPT reading with its unit and up to five values, as strings as received.
 */
public class InverterDetailMppt implements Serializable {
    private String name;
    private String unit;
    private String v1;
    private String v2;
    private String v3;
    private String v4;
    private String v5;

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

    public String getV4() {
        return v4;
    }

    public String getV5() {
        return v5;
    }
}
