/*
 * A row carrying only the inherited isWhite flag, reported to the multi-type list as item type 4.
 */
package com.torrelix.photovoltaic.module.equipmentmodule.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class InverterLevel5 extends InverterLevel implements MultiItemEntity {
    /**
     * 多类型列表中的条目类型
     */
    @Override
    public int getItemType() {
        return 4;
    }
}
