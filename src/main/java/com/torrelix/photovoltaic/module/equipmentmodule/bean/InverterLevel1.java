/*
 * Row model for a multi-type list adapter. getItemType chooses the row layout: this class returns
 * 0, and InverterLevel2 and InverterLevel3 return 1 and 2.
 */
package com.torrelix.photovoltaic.module.equipmentmodule.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row with a name, a unit label and one value, item type 0.
 */
public class InverterLevel1 extends InverterLevel implements MultiItemEntity {
    private String name;
    private String type;
    private String content;

    public InverterLevel1(String name, String type, String content) {
        this.name = name;
        this.type = type;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    /**
     * 多类型列表中的条目类型
     */
    @Override
    public int getItemType() {
        // Must stay distinct from the other InverterLevel rows, because the adapter maps each item
        // type number to one row layout.
        return 0;
    }
}
