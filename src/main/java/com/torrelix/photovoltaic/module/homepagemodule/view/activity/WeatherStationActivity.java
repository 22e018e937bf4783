/*
 * Shows the live readings of one weather station. initPresenter takes the station name and id from
 * the launching Intent, puts the name in the title, looks up the nine reading TextViews, and then
 * asks the presenter to load that station, passing this activity as the view. The presenter's
 * answer comes back through showWeatherStation, which copies each bean getter into its TextView.
 * The views must be looked up before the load is started, because the callback writes straight
 * into them.
 */
package com.torrelix.photovoltaic.module.homepagemodule.view.activity;

import android.widget.TextView;

import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.common.baseaction.BasePresenter;
import com.torrelix.photovoltaic.common.baseaction.view.activity.BaseActionActivity;
import com.torrelix.photovoltaic.module.homepagemodule.bean.WeatherStationBean;
import com.torrelix.photovoltaic.module.homepagemodule.presenter.WeatherStationPresenter;
import com.torrelix.photovoltaic.module.homepagemodule.view.contract.WeatherStationView;

/**
 * 气象站界面
 */
public class WeatherStationActivity extends BaseActionActivity implements WeatherStationView {

    /**
     * The reading views stay null until initPresenter looks them up, and only showWeatherStation
     * writes to them.
     */
    private TextView averageWindSpeed;
    private TextView backplaneTemperature;
    private TextView dailyRadiation;
    private TextView environmentHumidity;
    private TextView environmentTemperature;
    private TextView instantRadiation;
    private TextView instantWindDirection;
    private TextView instantWindSpeed;
    private TextView totalRadiation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weather_station;
    }

    /**
     * initPresenter casts the inherited presenter field to WeatherStationPresenter, so this method
     * must keep returning that type.
     */
    protected WeatherStationPresenter createPresenter() {
        return new WeatherStationPresenter();
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // The extra keys "name" and "stationId" must match the ones the launching screen puts in;
        // a missing extra comes back as null.
        String stationName = getIntent().getStringExtra("name");
        String stationId = getIntent().getStringExtra("stationId");
        setTitle(stationName);
        // The lookups come before the load request below, so the callback always has views to
        // write into.
        averageWindSpeed = (TextView) findViewById(R.id.averageWindSpeed);
        backplaneTemperature = (TextView) findViewById(R.id.backplaneTemperature);
        dailyRadiation = (TextView) findViewById(R.id.dailyRadiation);
        environmentHumidity = (TextView) findViewById(R.id.environmentHumidity);
        environmentTemperature = (TextView) findViewById(R.id.environmentTemperature);
        instantRadiation = (TextView) findViewById(R.id.instantRadiation);
        instantWindDirection = (TextView) findViewById(R.id.instantWindDirection);
        instantWindSpeed = (TextView) findViewById(R.id.instantWindSpeed);
        totalRadiation = (TextView) findViewById(R.id.totalRadiation);
        ((WeatherStationPresenter) presenter).loadWeatherStation(stationId, this);
    }

    @Override
    public void showWeatherStation(WeatherStationBean weatherStationBean) {
        // Each value is passed to setText as it comes from the bean, with no units or formatting
        // added here.
        averageWindSpeed.setText(weatherStationBean.getAverageWindSpeed());
        backplaneTemperature.setText(weatherStationBean.getBackplaneTemperature());
        dailyRadiation.setText(weatherStationBean.getDailyRadiation());
        environmentHumidity.setText(weatherStationBean.getEnvironmentHumidity());
        environmentTemperature.setText(weatherStationBean.getEnvironmentTemperature());
        instantRadiation.setText(weatherStationBean.getInstantRadiation());
        instantWindDirection.setText(weatherStationBean.getInstantWindDirection());
        instantWindSpeed.setText(weatherStationBean.getInstantWindSpeed());
        totalRadiation.setText(weatherStationBean.getTotalRadiation());
    }

}
