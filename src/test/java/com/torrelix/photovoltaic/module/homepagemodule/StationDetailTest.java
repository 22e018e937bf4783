/*
 * Drives the station detail screen of station S2 under Robolectric against a stub backend that
 * each test starts afresh, one test group per tab. launch builds the activity, moves its ViewPager
 * to a page and waits for the fragment the pager tags for that page. Tests fetch the expected
 * values straight from the stub through answer and compare them with the rendered views. A chart
 * reload replaces the child of the chart container, so each reload must be awaited with nextChart
 * before its data is read. tearDown idles the main looper so clicks from one test finish before
 * the next test runs.
 */
package com.torrelix.photovoltaic.module.homepagemodule;

import static com.torrelix.photovoltaic.module.homepagemodule.HomePageFragmentTest.answer;
import static com.torrelix.photovoltaic.module.homepagemodule.HomePageFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.ChartData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.TestBackend;
import com.torrelix.photovoltaic.module.equipmentmodule.view.activity.EquipmentActivity;
import com.torrelix.photovoltaic.module.homepagemodule.bean.DeviceMonitorRespObj;
import com.torrelix.photovoltaic.module.homepagemodule.bean.StationRunDataMap;
import com.torrelix.photovoltaic.module.homepagemodule.view.activity.PowerStationDetailActivity;
import com.torrelix.photovoltaic.module.homepagemodule.view.activity.StationLocationActivity;
import com.torrelix.photovoltaic.module.homepagemodule.view.activity.WeatherStationActivity;
import com.torrelix.photovoltaic.module.homepagemodule.view.fragment.DeviceMonitorFragment;
import com.torrelix.photovoltaic.module.homepagemodule.view.fragment.OperatingDataFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.YearMonth;

import stubserver.PvsStubServer;

/** Station detail of S2 (张北光伏电站): operating data, device monitor and station info tabs. */
@RunWith(RobolectricTestRunner.class)
public class StationDetailTest {
    /**
     * Request body for the station-level endpoints; the stationId matches the extra that launch
     * sends.
     */
    private static final String S2 = "{\"stationId\":\"S2\"}";
    /**
     * Order of the five inverter status views; the counts array in the device monitor test is
     * indexed the same way.
     */
    private static final int[] COUNT_IDS = {R.id.tv_device_normal, R.id.tv_device_sub_health,
            R.id.tv_device_no_failure_stop, R.id.tv_device_failure_stop, R.id.tv_device_offline};
    private PvsStubServer server;
    private PowerStationDetailActivity detail;
    /**
     * Taken once per test instance and used both as the stub's current date and for the expected
     * chart labels.
     */
    private final LocalDate today = LocalDate.now();

    @Before
    public void setUp() {
        server = TestBackend.start();
        // Sets the stub's current time to 11:30 on the same date that the tests expect in
        // tv_chart_time.
        server.data().addProperty("now", today + " 11:30");
    }

    /** ButterKnife's click guard opens again only when the looper runs what its last click posted. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the fragment of the given page, with 0 for operating data, 1 for the device monitor
     * and 2 for station info, as the casts in the tests show.
     */
    private Fragment launch(int tab) {
        Intent intent = new Intent().putExtra("stationId", "S2").putExtra("stationName", "张北光伏电站");
        detail = Robolectric.buildActivity(PowerStationDetailActivity.class, intent).setup().get();
        ((ViewPager) detail.findViewById(R.id.viewpager)).setCurrentItem(tab);
        // FragmentPagerAdapter tags each fragment it adds as "android:switcher:" plus the pager id
        // and the position, so this finds the page's fragment without reaching into the adapter.
        String tag = "android:switcher:" + R.id.viewpager + ":" + tab;
        // The pager adds its fragments in a transaction that runs later, so this polls the looper
        // until the tag resolves.
        TestBackend.idleUntil(() -> detail.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return detail.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Asks the stub for the series the chart loads; a LocalDate, YearMonth or int year gives a
     * day, month or year query in its toString form, e.g. a YearMonth yields yyyy-MM.
     */
    private JsonObject series(Object queryTime) throws Exception {
        return answer(server, "pvs/app/station/getStationRunDataPowerList",
                "{\"stationId\":\"S2\",\"queryTime\":\"" + queryTime + "\"}");
    }

    /**
     * Null when the container has no child, which is how a cleared chart is detected.
     */
    private static View chart(Fragment f) {
        ViewGroup area = f.getView().findViewById(R.id.ll_target_chart);
        return area.getChildCount() == 0 ? null : area.getChildAt(0);
    }

    private static View nextChart(Fragment f, View old) {
        // Waits for a child that differs by identity from old; passing null accepts the first
        // chart, and the wait only ends if every reload inflates a fresh view.
        TestBackend.idleUntil(() -> chart(f) != null && chart(f) != old);
        return chart(f);
    }

    /**
     * Year and all-time charts sit in list rows, so this waits until the ListView lays out a row
     * and takes the chart from the first one.
     */
    private static BarChart barChart(View chart) {
        ListView rows = chart.findViewById(R.id.lv_bar_chart);
        TestBackend.idleUntil(() -> rows.getChildCount() > 0);
        return rows.getChildAt(0).findViewById(R.id.chart);
    }

    /**
     * Y value of entry index in data set set, read in the order the fragment added the sets.
     */
    private static float y(ChartData<?> data, int set, int index) {
        return data.getDataSetByIndex(set).getEntryForIndex(index).getY();
    }

    /**
     * Element index of the series array key as a float; Gson's getAsFloat also parses numbers sent
     * as strings.
     */
    private static float value(JsonObject series, String key, int index) {
        return series.getAsJsonArray(key).get(index).getAsFloat();
    }

    /** A swipe ends in this listener once the spinner's animation is drawn; nothing draws here. */
    private static void swipeRefresh(View layout) throws Exception {
        // Reads the listener the fragment registered from the support library's private field; if
        // that field name changes, getDeclaredField throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Summary, day chart of three lines with its marker, a picked day, swipe refresh back to today. */
    @Test
    public void operatingDataShowsTheDayAndAPickedDayAndRefreshesToToday() throws Exception {
        // Expected values come from the same endpoints the screen calls, fetched before launch.
        JsonObject run = answer(server, "pvs/app/station/getStationRunData", S2), day = series(today);
        Fragment f = launch(0);
        View root = f.getView();
        // The first chart shown is the day chart, since no period has been picked yet.
        View chart = nextChart(f, null);
        // The summary fills independently of the chart, so it gets its own wait.
        TestBackend.idleUntil(() -> text(root, R.id.tv_today_kw).length() > 0);

        // keys and ids are paired by index: the value under keys[i] must appear in the view
        // ids[i].
        String[] keys = {"instantPower", "instantPowerUnit", "dailyYield", "pr", "totalYield", "totalYieldUnit"};
        int[] ids = {R.id.tv_current_kw, R.id.tv_current_kw_unit, R.id.tv_today_kw, R.id.tv_today_pr,
                R.id.tv_all_kw, R.id.tv_all_kw_unit};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(run.get(keys[i]).getAsString(), text(root, ids[i]));
        }
        assertEquals(today.toString(), text(root, R.id.tv_chart_time));
        LineChart line = chart.findViewById(R.id.item_chart);
        // Data set order the test relies on: instant power at 0, rated power at 1, radiation at 2.
        String[] lines = {"instantPower", "RatedPower", "radiationValue"};
        for (int i = 0; i < 3; i++) {
            assertEquals(day.getAsJsonArray(lines[i]).size(), line.getData().getDataSetByIndex(i).getEntryCount());
            assertEquals(value(day, lines[i], 9), y(line.getData(), i, 9), 0.001f);
        }
        // The x-axis formatter turns index 9 into the time of that point, which the stub's day
        // series puts at 10:30.
        assertEquals("10:30", line.getXAxis().getValueFormatter().getFormattedValue(9, line.getXAxis()));
        // Highlighting index 9 of the first set makes the marker refresh its texts for that point.
        line.highlightValue(9, 0);
        View marker = (View) line.getMarker();
        // The marker's time is the chart date, two spaces, then the point's time.
        assertEquals(today + "  10:30", text(marker, R.id.tv_marker_time_t));
        assertEquals("实时功率：" + day.getAsJsonArray("instantPower").get(9).getAsString() + " kW",
                text(marker, R.id.tv_marker_power));
        assertEquals("额定功率：" + day.getAsJsonArray("RatedPower").get(9).getAsString() + " kW",
                text(marker, R.id.tv_marker_rated_power));
        assertEquals("辐射值：" + day.getAsJsonArray("radiationValue").get(9).getAsString() + " W/m²",
                text(marker, R.id.tv_marker_radiation));

        // Three days back, a day the picker will accept.
        LocalDate picked = today.minusDays(3);
        root.findViewById(R.id.ll_select_time).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, hence the minus one.
        picker.updateDate(picked.getYear(), picked.getMonthValue() - 1, picked.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the picker loads that day, so a new chart replaces the old one.
        chart = nextChart(f, chart);
        assertEquals(picked.toString(), text(root, R.id.tv_chart_time));
        // Radiation is data set 2; index 20 checks a point well into the picked day's series.
        assertEquals(value(series(picked), "radiationValue", 20),
                y(((LineChart) chart.findViewById(R.id.item_chart)).getData(), 2, 20), 0.001f);

        // Refresh goes back to today even though the picked day is still shown.
        swipeRefresh(root.findViewById(R.id.swipe_container));
        chart = nextChart(f, chart);
        assertEquals(today.toString(), text(root, R.id.tv_chart_time));
        assertEquals(value(day, "radiationValue", 20),
                y(((LineChart) chart.findViewById(R.id.item_chart)).getData(), 2, 20), 0.001f);
    }

    /** Month: bars and a PR line, one point a day; year and all time: bars; the pickers load what is picked. */
    @Test
    public void eachPeriodGetsItsChartAndThePickersLoadThePickedPeriod() throws Exception {
        Fragment f = launch(0);
        View root = f.getView();
        View chart = nextChart(f, null);

        // YearMonth's toString is yyyy-MM, the same text as the label and the query.
        YearMonth month = YearMonth.from(today);
        JsonObject days = series(month);
        root.findViewById(R.id.tv_month).performClick();
        chart = nextChart(f, chart);
        assertEquals(month.toString(), text(root, R.id.tv_chart_time));
        CombinedChart combined = chart.findViewById(R.id.combineChart);
        // Two bar sets, yield and plan yield, and one PR line, matching the series the
        // empty-series test shows a month chart needs.
        assertEquals(2, combined.getData().getBarData().getDataSetCount());
        assertEquals(1, combined.getData().getLineData().getDataSetCount());
        // One bar per day of the month, e.g. 30 entries for a 30-day month.
        assertEquals(month.lengthOfMonth(), combined.getData().getBarData().getDataSetByIndex(0).getEntryCount());
        combined.highlightValue(4, 0);
        View marker = (View) combined.getMarker();
        // Index 4 is the fifth day, so the marker shows the month followed by -05.
        assertEquals(month + "-05", text(marker, R.id.tv_marker_time_t));
        assertEquals("实际发电量：" + days.getAsJsonArray("yield").get(4).getAsString() + " kWh",
                text(marker, R.id.tv_marker_power));
        // The month marker reuses the radiation row for PR.
        assertEquals("系统PR：" + days.getAsJsonArray("pr").get(4).getAsString() + " %",
                text(marker, R.id.tv_marker_radiation));

        YearMonth before = month.minusMonths(1);
        root.findViewById(R.id.ll_select_time).performClick();
        DatePickerDialog monthPicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The day is fixed to 1 because only the month matters; the month is again zero-based.
        monthPicker.updateDate(before.getYear(), before.getMonthValue() - 1, 1);
        monthPicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        chart = nextChart(f, chart);
        assertEquals(before.toString(), text(root, R.id.tv_chart_time));
        assertEquals(value(series(before), "yield", 0),
                y(((CombinedChart) chart.findViewById(R.id.combineChart)).getData().getBarData(), 0, 0), 0.001f);

        root.findViewById(R.id.tv_year).performClick();
        chart = nextChart(f, chart);
        assertEquals(String.valueOf(today.getYear()), text(root, R.id.tv_chart_time));
        // A year chart has one bar per month.
        assertEquals(12, barChart(chart).getData().getDataSetByIndex(0).getEntryCount());

        int lastYear = today.getYear() - 1;
        root.findViewById(R.id.ll_select_time).performClick();
        // The year picker is a plain list dialog; item 1 is taken to be the year before the
        // current one.
        AlertDialog yearPicker = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(yearPicker).clickOnItem(1);
        yearPicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        chart = nextChart(f, chart);
        assertEquals(String.valueOf(lastYear), text(root, R.id.tv_chart_time));
        // Index 5 is the sixth month of last year.
        assertEquals(value(series(lastYear), "yield", 5), y(barChart(chart).getData(), 0, 5), 0.001f);

        root.findViewById(R.id.tv_all_time).performClick();
        chart = nextChart(f, chart);
        // All time has nothing to pick, so the selector is hidden while still keeping its space.
        assertEquals(View.INVISIBLE, root.findViewById(R.id.ll_select_time).getVisibility());
        BarChart years = barChart(chart);
        // One bar per year from 2019 through the current year inclusive, e.g. four bars when the
        // current year is three after 2019.
        assertEquals(today.getYear() - 2019 + 1, years.getData().getDataSetByIndex(0).getEntryCount());
        // The x of each all-time entry is the year itself, not an index.
        assertEquals(2019f, years.getData().getDataSetByIndex(0).getEntryForIndex(0).getX(), 0f);
    }

    /** A series a chart needs that arrives empty clears the chart instead of keeping the last one. */
    @Test
    public void anEmptySeriesClearsTheChart() {
        OperatingDataFragment f = (OperatingDataFragment) launch(0);
        nextChart(f, null);
        // Gson's reader accepts the unquoted names and single-quoted strings used below.
        Gson gson = new Gson();
        // Period 0 is the day; one empty instantPower is enough to clear the chart although the
        // other series have values.
        f.showDataAt(gson.fromJson("{time:['06:00'],instantPower:[],RatedPower:['2'],radiationValue:['3']}",
                StationRunDataMap.class), 0);
        assertNull(chart(f));
        // Period 1 is the month; with all four series present a combined chart is drawn again.
        f.showDataAt(gson.fromJson("{time:['01'],yield:['1'],planYield:['2'],pr:['80']}", StationRunDataMap.class), 1);
        assertTrue(chart(f).findViewById(R.id.combineChart) instanceof CombinedChart);
        // Only the plan yield is empty, and that alone clears the month chart.
        f.showDataAt(gson.fromJson("{time:['01'],yield:['1'],planYield:[],pr:['80']}", StationRunDataMap.class), 1);
        assertNull(chart(f));
        // Period 3 is all time, which needs just time and yield.
        f.showDataAt(gson.fromJson("{time:['2020'],yield:['1']}", StationRunDataMap.class), 3);
        assertTrue(chart(f).findViewById(R.id.lv_bar_chart) instanceof ListView);
        // Empty time and yield clear the all-time chart.
        f.showDataAt(gson.fromJson("{time:[],yield:[]}", StationRunDataMap.class), 3);
        assertNull(chart(f));
    }

    /** The inverter card's total and five counts, the weather card's radiation, and where each leads. */
    @Test
    public void deviceMonitorShowsCountsAndRadiationAndOpensEquipmentAndWeather() throws Exception {
        // Inverter and weather station figures for S2 from the stub.
        JsonObject monitor = answer(server, "pvs/app/station/getStationEquipmentData", S2);
        RecyclerView cards = launch(1).getView().findViewById(R.id.rv_equipment_fragment);
        // Two cards: inverters first, weather station second.
        TestBackend.idleUntil(() -> cards.getChildCount() == 2);
        View inverters = cards.getChildAt(0), weather = cards.getChildAt(1);

        // The total of 6 equals the sum of the five counts 3, 1, 0, 1 and 1.
        assertEquals("6", text(inverters, R.id.tv_inverter_num));
        String[] counts = {"3", "1", "0", "1", "1"};
        for (int i = 0; i < 5; i++) {
            assertEquals(counts[i], text(inverters, COUNT_IDS[i]));
        }
        assertEquals(monitor.getAsJsonObject("weatherStationMonitorVO").get("instantRadiation").getAsString(),
                text(weather, R.id.tv_weather_station_num));

        // Each card has its own ll_toOther entry, each starting a different activity.
        inverters.findViewById(R.id.ll_toOther).performClick();
        // getNextStartedActivity removes the intent it returns, so the second call sees only the
        // weather click.
        Intent equipment = shadowOf(detail).getNextStartedActivity();
        assertEquals(EquipmentActivity.class.getName(), equipment.getComponent().getClassName());
        assertEquals("S2", equipment.getStringExtra("stationId"));
        // The equipment screen is told it was opened as a standalone activity.
        assertTrue(equipment.getBooleanExtra("isActivity", false));
        weather.findViewById(R.id.ll_toOther).performClick();
        Intent station = shadowOf(detail).getNextStartedActivity();
        assertEquals(WeatherStationActivity.class.getName(), station.getComponent().getClassName());
        assertEquals("S2", station.getStringExtra("stationId"));
        assertEquals("张北光伏电站", station.getStringExtra("name"));
    }

    /** The five counts are written only when five statuses arrive. */
    @Test
    public void inverterCountsNeedAllFiveStatuses() {
        DeviceMonitorFragment f = (DeviceMonitorFragment) launch(1);
        RecyclerView cards = f.getView().findViewById(R.id.rv_equipment_fragment);
        TestBackend.idleUntil(() -> cards.getChildCount() == 2);
        // Only four statuses are sent, one fewer than the five count views.
        f.showItems(new Gson().fromJson("{inverterMonitorVO:{totalInverterCount:7,inverterStatus:"
                + "[{count:7},{count:7},{count:7},{count:7}]},weatherStationMonitorVO:{}}", DeviceMonitorRespObj.class));
        // The total is written even when the statuses are incomplete.
        TestBackend.idleUntil(() -> "7".equals(text(cards.getChildAt(0), R.id.tv_inverter_num)));
        assertEquals("7", text(cards.getChildAt(0), R.id.tv_inverter_num));
        for (int id : COUNT_IDS) {
            // None of the five count views takes the new value 7.
            assertNotEquals("7", text(cards.getChildAt(0), id));
        }
    }

    /** Weather, name, capacity, coordinates, address, image placeholders, swipe refresh, the map entry. */
    @Test
    public void stationInfoShowsTheStationRefreshesAndOpensTheMap() throws Exception {
        // Station info for S2 from the stub, used for the weather text.
        JsonObject info = answer(server, "pvs/app/station/getStationInfo", S2);
        View root = launch(2).getView();
        // The station name filling is the sign that the info response has been bound.
        TestBackend.idleUntil(() -> text(root, R.id.tv_stationName).length() > 0);

        assertEquals(info.get("weatherData").getAsString(), text(root, R.id.tv_weatherData));
        assertEquals("张北光伏电站", text(root, R.id.tv_stationName));
        // Capacity is shown with its unit kWp.
        assertEquals("360 kWp", text(root, R.id.tv_installed_capacity));
        // Longitude then latitude, each to four decimals.
        assertEquals("经度 114.7150  纬度 41.1590", text(root, R.id.tv_location_long));
        assertEquals("河北省张家口市张北县", text(root, R.id.tv_lacation));
        // The stand-in serves no images: both loads fail and show their placeholders again.
        ImageView weather = root.findViewById(R.id.iv_weatherImage), station = root.findViewById(R.id.tv_weatherLogoURL);
        // The first drawables are the placeholders; the wait compares by identity because a failed
        // load sets a fresh drawable made from the same resource.
        Drawable weatherFirst = weather.getDrawable(), stationFirst = station.getDrawable();
        TestBackend.idleUntil(() -> weather.getDrawable() != weatherFirst && station.getDrawable() != stationFirst);
        assertEquals(R.mipmap.station_weather_sun, shadowOf(weather.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.station_map, shadowOf(station.getDrawable()).getCreatedFromResId());

        // Renames the second entry of the stub's stations list, the one served for S2 as the
        // refresh below shows.
        server.data().getAsJsonArray("stations").get(1).getAsJsonObject().addProperty("stationName", "张北光伏电站二期");
        // Refresh must fetch again rather than reuse the first answer, or the new name never
        // appears.
        swipeRefresh(root.findViewById(R.id.swipe_container));
        TestBackend.idleUntil(() -> text(root, R.id.tv_stationName).equals("张北光伏电站二期"));
        assertEquals("张北光伏电站二期", text(root, R.id.tv_stationName));

        // The location row opens the map with the coordinates shown above.
        root.findViewById(R.id.rl_station_location).performClick();
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(StationLocationActivity.class.getName(), map.getComponent().getClassName());
        // Coordinates travel as strings, formatted exactly as on screen.
        assertEquals("114.7150", map.getStringExtra("longitude"));
        assertEquals("41.1590", map.getStringExtra("latitude"));
    }
}
