package com.torrelix.photovoltaic.module.equipmentmodule.bean;

/**
 * Base for detail list rows. isWrite starts false on every new row.
 */
public class InverterLevel {
    private boolean isWrite = false;

    public boolean isWrite() {
        return isWrite;
    }

    public void setWrite(boolean write) {
        isWrite = write;
    }
}
