/*
 * Weather station view contract with a single callback that receives weather station data to show.
 */
package com.torrelix.photovoltaic.module.homepagemodule.view.contract;

import com.torrelix.photovoltaic.common.baseaction.view.base.BaseView;
import com.torrelix.photovoltaic.module.homepagemodule.bean.WeatherStationBean;

public interface WeatherStationView extends BaseView{
    void showWeatherStation(final WeatherStationBean data);
}
