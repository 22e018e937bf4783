package com.torrelix.photovoltaic.module.equipmentmodule.bean;

/**
 * Base for detail list rows. isWhite starts false on every new row.
 */
public class InverterLevel {
    private boolean isWhite = false;

    public boolean isWhite() {
        return isWhite;
    }

    public void setWhite(boolean white) {
        isWhite = white;
    }
}
