/*
 * A list row holding two key and content text pairs, all four set by the constructor and
 * changeable by setters, with the isWhite flag inherited from InverterLevel starting false.
 */
package com.torrelix.photovoltaic.module.equipmentmodule.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class InverterLevel4 extends InverterLevel implements MultiItemEntity {
    private String key1;
    private String content1;
    private String key2;
    private String content2;

    /**
     * Values are stored as given, and a null stays null.
     */
    public InverterLevel4(String key1, String content1, String key2, String content2) {
        this.key1 = key1;
        this.content1 = content1;
        this.key2 = key2;
        this.content2 = content2;
    }

    public String getKey1() {
        return key1;
    }

    public void setKey1(String key1) {
        this.key1 = key1;
    }

    public String getContent1() {
        return content1;
    }

    public void setContent1(String content1) {
        this.content1 = content1;
    }

    public String getKey2() {
        return key2;
    }

    public void setKey2(String key2) {
        this.key2 = key2;
    }

    public String getContent2() {
        return content2;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }

    /**
     * 多类型列表中的条目类型
     */
    @Override
    public int getItemType() {
        // The multi-type adapter picks the row layout from this value, so 3 must stay distinct
        // from other row types such as the 4 of InverterLevel5.
        return 3;
    }
}
