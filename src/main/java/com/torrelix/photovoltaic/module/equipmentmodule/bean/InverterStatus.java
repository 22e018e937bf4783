/*
 * Read-only holder: id, name and count have getters, and nothing in this class sets them.
 */
package com.torrelix.photovoltaic.module.equipmentmodule.bean;

/**
 * One inverter status filter: the status id sent back with list requests, its label and how many
 * inverters are in it.
 */
public class InverterStatus {
    private int id;

    private String name;

    private int count;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
