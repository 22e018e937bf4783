/*
 * Renders inverter detail rows of five kinds, and each item's type picks one of the registered
 * layouts. bindLevelItem first paints the row's stripe background. It then fills that type's text
 * views by casting the item to the matching level bean: type 0 shows name, type and one content
 * value, type 1 three values, type 2 five values, and type 3 two key/value pairs. Type 4 only
 * swaps the background. The fragments build these lists with alternating white flags so that
 * neighbouring rows contrast.
 */
package com.torrelix.photovoltaic.module.equipmentmodule.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.module.equipmentmodule.bean.InverterLevel;
import com.torrelix.photovoltaic.module.equipmentmodule.bean.InverterLevel1;
import com.torrelix.photovoltaic.module.equipmentmodule.bean.InverterLevel2;
import com.torrelix.photovoltaic.module.equipmentmodule.bean.InverterLevel3;
import com.torrelix.photovoltaic.module.equipmentmodule.bean.InverterLevel4;

import java.util.List;

public class EquipmentDetailAdapter extends BaseMultiItemQuickAdapter {
    private Context context;

    /**
     * Each addItemType pairs a type number with the layout whose view ids the matching switch case
     * in bindLevelItem writes to, so the two must change together.
     */
    public EquipmentDetailAdapter(List data) {
        super(data);
        addItemType(0, R.layout.item_level_0);
        addItemType(1, R.layout.item_level_1);
        addItemType(2, R.layout.item_level_2);
        addItemType(3, R.layout.item_level_3);
        addItemType(4, R.layout.item_level_4);
    }

    /**
     * Chains to the list constructor for the type registrations, then keeps the context.
     */
    public EquipmentDetailAdapter(List<MultiItemEntity> data, Context context) {
        this(data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindLevelItem(helper, (MultiItemEntity) item);
    }

    protected void bindLevelItem(BaseViewHolder helper, final MultiItemEntity item) {

        // Every item, whatever its type, must be an InverterLevel, since the stripe colour is read
        // before the type switch. isWhite true gives a white row, false a light blue one.
        if (((InverterLevel) item).isWhite()) {
            helper.setBackgroundRes(R.id.item_detail, R.color.white);
        } else {
            helper.setBackgroundRes(R.id.item_detail, R.color.blue_F8FAFC);
        }
        // Each case casts to one bean class, so an item reporting a type must be of the class its
        // case expects, or the cast throws ClassCastException.
        switch (helper.getItemViewType()) {
            case 0:
                InverterLevel1 inverterLevel1 = (InverterLevel1) item;
                helper.setText(R.id.tv_name_level_0, inverterLevel1.getName())
                        .setText(R.id.tv_type_level_0, inverterLevel1.getType())
                        .setText(R.id.tv_content_level_0, inverterLevel1.getContent());
                break;
            case 1:
                InverterLevel2 inverterLevel2 = (InverterLevel2) item;
                helper.setText(R.id.tv_0_level_1, inverterLevel2.getName())
                        .setText(R.id.tv_1_level_1, inverterLevel2.getType())
                        .setText(R.id.tv_2_level_1, inverterLevel2.getContent1())
                        .setText(R.id.tv_3_level_1, inverterLevel2.getContent2())
                        .setText(R.id.tv_4_level_1, inverterLevel2.getContent3());
                break;

            case 2:
                InverterLevel3 inverterLevel3 = (InverterLevel3) item;
                helper.setText(R.id.tv_0_level_2, inverterLevel3.getName())
                        .setText(R.id.tv_1_level_2, inverterLevel3.getType())
                        .setText(R.id.tv_2_level_2, inverterLevel3.getContent1())
                        .setText(R.id.tv_3_level_2, inverterLevel3.getContent2())
                        .setText(R.id.tv_4_level_2, inverterLevel3.getContent3())
                        .setText(R.id.tv_5_level_2, inverterLevel3.getContent4())
                        .setText(R.id.tv_6_level_2, inverterLevel3.getContent5());
                break;
            case 3:
                InverterLevel4 inverterLevel4 = (InverterLevel4) item;
                helper.setText(R.id.tv_0_level_3, inverterLevel4.getKey1())
                        .setText(R.id.tv_1_level_3, inverterLevel4.getContent1())
                        .setText(R.id.tv_2_level_3, inverterLevel4.getKey2())
                        .setText(R.id.tv_3_level_3, inverterLevel4.getContent2());
                break;
            case 4:
                // Runs after the stripe above, so this background replaces it. Type 4 rows set no
                // text and only separate the groups of rows around them.
                helper.setBackgroundRes(R.id.item_detail, R.color.background);
                break;
        }
    }
}
