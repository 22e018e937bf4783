/*
 * Row model for a multi-type list adapter, with item type 1. It keeps three values beside the name
 * and unit label, and every field is set once by the constructor and only read afterwards.
 */
package com.torrelix.photovoltaic.module.equipmentmodule.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row with a name, a unit label and three values (one per AC phase), item type 1.
 */
public class InverterLevel2 extends InverterLevel implements MultiItemEntity {
    private String name;
    private String type;
    private String content1;
    private String content2;
    private String content3;

    /**
     * Stores the arguments as given, with no null checks or formatting, so each getter returns
     * exactly what the caller passed in.
     */
    public InverterLevel2(String name, String type, String content1, String content2, String content3) {
        this.name = name;
        this.type = type;
        this.content1 = content1;
        this.content2 = content2;
        this.content3 = content3;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getContent1() {
        return content1;
    }

    public String getContent2() {
        return content2;
    }

    public String getContent3() {
        return content3;
    }

    /**
     * 多类型列表中的条目类型
     */
    @Override
    public int getItemType() {
        // Must differ from the 0 and 2 of InverterLevel1 and InverterLevel3, because the adapter
        // picks the row layout by this number.
        return 1;
    }
}
