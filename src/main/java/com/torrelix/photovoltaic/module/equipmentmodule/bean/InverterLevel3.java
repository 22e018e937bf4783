/*
 * Row model for a multi-type list adapter, with item type 2. It keeps five values beside the name
 * and unit label, and every field is set once by the constructor and only read afterwards.
 */
package com.torrelix.photovoltaic.module.equipmentmodule.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row with a name, a unit label and five values (an MPPT reading), item type 2.
 */
public class InverterLevel3 extends InverterLevel implements MultiItemEntity {
    private String name;
    private String type;
    private String content1;
    private String content2;
    private String content3;
    private String content4;
    private String content5;

    /**
     * Stores the arguments as given, with no null checks or formatting. content1 to content5 keep
     * their argument order, so callers must pass them in the same order the reading lists them.
     */
    public InverterLevel3(String name, String type, String content1, String content2, String content3,
                          String content4, String content5) {
        this.name = name;
        this.type = type;
        this.content1 = content1;
        this.content2 = content2;
        this.content3 = content3;
        this.content4 = content4;
        this.content5 = content5;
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

    public String getContent4() {
        return content4;
    }

    public String getContent5() {
        return content5;
    }

    /**
     * 多类型列表中的条目类型
     */
    @Override
    public int getItemType() {
        // Must differ from the 0 and 1 of InverterLevel1 and InverterLevel2, because the adapter
        // maps each item type number to one row layout.
        return 2;
    }
}
