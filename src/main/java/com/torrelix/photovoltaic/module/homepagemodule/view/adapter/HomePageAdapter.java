/*
 * Binds each StationInfo to an item_home row. A health icon is picked by the health type id. The
 * station name and four figures are rendered as HTML, with the numbers in their own colours. The
 * status strip takes its icon, text colour and background from the generation status id, and the
 * two comparison percentages are coloured by their sign. Colours are read from resources through
 * AppContext's context. Taps on the whole row and on the status strip are registered as child
 * clicks, so the host tells them apart by view id.
 */
package com.torrelix.photovoltaic.module.homepagemodule.view.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrelix.common.log.AppContext;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.module.homepagemodule.bean.StationInfo;

/**
 *  首页的数据适配器
 *
 */

public class HomePageAdapter extends BaseQuickAdapter<StationInfo, BaseViewHolder> {

    /**
     * The layout is fixed, so every view id used in convert must exist in item_home.
     */
    public HomePageAdapter() {
        super(R.layout.item_home);
    }

    /**
     * Each field is reset on every bind, so no value from a recycled row survives.
     */
    @Override
    protected void convert(BaseViewHolder helper, StationInfo item) {

        //初始化设置发电状态
        switch (item.getHealthTypeId()) {
            // Ids 2 and 3 map to good and sub-health, not in numeric order; any unknown id falls
            // back to the same icon as 1.
            case 1:
                helper.setBackgroundRes(R.id.iv_health_type, R.mipmap.icon_health);// 发电健康
                break;
            case 3:
                helper.setBackgroundRes(R.id.iv_health_type, R.mipmap.icon_sub_health);// 发电亚健康
                break;
            case 2:
                helper.setBackgroundRes(R.id.iv_health_type, R.mipmap.icon_good);// 发电良好
                break;
            case 4:
                helper.setBackgroundRes(R.id.iv_health_type, R.mipmap.icon_improve);// 发电提高
                break;
            default:
                helper.setBackgroundRes(R.id.iv_health_type, R.mipmap.icon_health);// 发电健康
                break;
        }
        helper.setText(R.id.tv_station_name, item.getStationName());
        // Html.fromHtml turns the font tags into coloured spans; for example, power 12.5 with unit
        // kW shows as "当前功率 12.5 kW", with the number and the unit in their two colours.
        helper.setText(R.id.tv_station_power,
                Html.fromHtml("当前功率 <font color=\"#0780ED\">" +
                        item.getInstantPower() + "</font> <font color=\"#999999\">" + item.getInstantPowerUnit() + "</font>"));
        // The PR value is inserted exactly as it comes, with a literal % after the closing tag.
        helper.setText(R.id.tv_pr_power,
                Html.fromHtml("今日PR <font color=\"#666666\">" + item.getPr() + "</font> %"));
        helper.setText(R.id.tv_station_daily,
                Html.fromHtml("今日发电量 <font color=\"#333333\">" +
                        item.getDailyYield() + "</font> " + item.getDailyYieldUnit()));
        helper.setText(R.id.tv_station_total,
                Html.fromHtml("累计发电量 <font color=\"#666666\">" +
                        item.getTotalYield() + "</font> " + item.getTotalYieldUnit()));

        // Both colours are chosen in the switch below and applied after it; the default case
        // repeats case 1, so an unknown status looks healthy.
        int textColor = 0;
        int backgroundColor = 0;
        // statusIdGeneration ==1健康，2 预警，3不健康
        // 1.发电状态: 1、健康  2、预警 3、不健康
        switch (item.getStatusIdGeneration()) {
            case 1: //健康
                helper.setImageResource(R.id.iv_type_item_home, R.mipmap.icon_health_normal);
                textColor = AppContext.getContext().getResources().getColor(R.color.green_44D428);
                backgroundColor = AppContext.getContext().getResources().getColor(R.color.green_F0FCEE);
                break;
            case 2: //预警
                // The warning case uses the same background resource as the unhealthy case and
                // differs only in icon and text colour.
                helper.setImageResource(R.id.iv_type_item_home, R.mipmap.icon_health_warning);
                textColor = AppContext.getContext().getResources().getColor(R.color.yellow_FF9200);
                backgroundColor = AppContext.getContext().getResources().getColor(R.color.red_FFE9E9);
                break;
            case 3: //不健康
                helper.setImageResource(R.id.iv_type_item_home, R.mipmap.icon_health_unheathy);
                textColor = AppContext.getContext().getResources().getColor(R.color.red_F4253E);
                backgroundColor = AppContext.getContext().getResources().getColor(R.color.red_FFE9E9);
                break;
            default:
                helper.setImageResource(R.id.iv_type_item_home, R.mipmap.icon_health_normal);
                textColor = AppContext.getContext().getResources().getColor(R.color.green_44D428);
                backgroundColor = AppContext.getContext().getResources().getColor(R.color.green_F0FCEE);
        }
        // The status text comes from the item and is independent of the status id; only its colour
        // follows the switch.
        helper.setText(R.id.ll_status_content, item.getStatusContent_Generation());  //设置状态描述
        helper.setTextColor(R.id.ll_status_content, textColor);

        helper.setBackgroundColor(R.id.ll_status, backgroundColor);

        // 与上月相比
        int withThanColor = 0;
        // A leading minus marks a drop and gets green; any other value, such as "0" or "5.1", gets
        // red. getMonthCompare must not be null.
        if ((item.getMonthCompare()).startsWith("-")) {
            withThanColor = AppContext.getContext().getResources().getColor(R.color.green_00D900);
        } else {
            withThanColor = AppContext.getContext().getResources().getColor(R.color.red_F4253E);
        }

        // 环比昨天
        int ringThanColor = 0;
        // The same sign rule applies to the day comparison, independently of the month one.
        if (item.getDayCompare().startsWith("-")) {
            ringThanColor = AppContext.getContext().getResources().getColor(R.color.green_00D900);
        } else {
            ringThanColor = AppContext.getContext().getResources().getColor(R.color.red_F4253E);
        }
        // The % sign is added here; for example, "-3.2" shows as "-3.2%" in green.
        helper.setText(R.id.tv_with_than_item, item.getMonthCompare() + "%");
        helper.setText(R.id.tv_ring_than_item, item.getDayCompare() + "%");

        helper.setTextColor(R.id.tv_with_than_item, withThanColor);
        helper.setTextColor(R.id.tv_ring_than_item, ringThanColor);
        // Both targets go to one OnItemChildClickListener, and HomePageFragment branches on the
        // view id to choose the screen it opens.
        helper.addOnClickListener(R.id.rl_homepage_item);
        helper.addOnClickListener(R.id.ll_status);
    }
}
