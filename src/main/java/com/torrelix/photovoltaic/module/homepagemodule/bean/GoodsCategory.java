/*
 * Immutable wheel row: WheelItem needs only getName, which returns the name given to the
 * constructor.
 */
package com.torrelix.photovoltaic.module.homepagemodule.bean;

import cn.qqtheme.framework.entity.WheelItem;

/**
 * One row of the year picker: an id and the name the picker shows.
 */
public class GoodsCategory implements WheelItem {
    private final int id;
    private final String name;

    public GoodsCategory(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
