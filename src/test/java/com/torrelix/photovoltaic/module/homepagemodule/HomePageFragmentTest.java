/*
 * Checks the home tab of HomeActivity against PvsStubServer. answer() posts a request to the
 * server directly, so the test compares what is shown with the same data the app receives. setUp
 * fixes the server's clock field and clears PreferenceCache before storing go_type, so each test
 * starts from the same state. launch builds HomeActivity, finds the fragment by tag and waits
 * until the list has laid out a row. Later tests change data() or call showHomePageInfo directly
 * to reach cases the default data doesn't have.
 */
package com.torrelix.photovoltaic.module.homepagemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torrelix.common.log.DateUtils;
import com.torrelix.common.log.PreferenceCache;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.TestBackend;
import com.torrelix.photovoltaic.module.equipmentmodule.view.activity.EquipmentActivity;
import com.torrelix.photovoltaic.module.homepagemodule.bean.HomePageInfo;
import com.torrelix.photovoltaic.module.homepagemodule.view.activity.PowerStationDetailActivity;
import com.torrelix.photovoltaic.module.homepagemodule.view.fragment.HomePageFragment;
import com.torrelix.photovoltaic.module.notice.view.activity.AlarmListActivity;
import com.torrelix.photovoltaic.module.notice.view.activity.AnnounceMessageActivity;
import com.torrelix.photovoltaic.module.rootview.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.PvsStubServer;

@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {
    private PvsStubServer server;
    private HomeActivity home;
    private HomePageFragment fragment;
    private RecyclerView list;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // TestBackend.start() keeps a "now" left by an earlier test, so setting it here gives
        // every test the same clock.
        server.data().addProperty("now", "2026-12-15 11:30");
        PreferenceCache.clearAll();
        PreferenceCache.putInt("go_type", 0);
    }

    /** The stand-in's data for one API path and request body, as the app receives it. */
    public static JsonObject answer(PvsStubServer server, String path, String body) throws Exception {
        // Uses the app's base URL and a POST with a JSON body, and returns only the response's
        // data member.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // Closing the output stream before reading sends the body; getInputStream throws on an
        // error status, so a failed request fails the test.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data");
        }
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void launch() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        fragment = (HomePageFragment) home.getSupportFragmentManager().findFragmentByTag("首页");
        list = home.findViewById(R.id.recycler_home);
        // Waits for an item in the adapter and a laid-out child, since getChildAt(0) is read right
        // afterwards.
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
    }

    private String text(int id) {
        return text(home.getWindow().getDecorView(), id);
    }

    private int color(int id) {
        return ((TextView) home.findViewById(id)).getCurrentTextColor();
    }

    private int color(String compare) {
        return home.getResources().getColor(compare.startsWith("-") ? R.color.green_00D900 : R.color.red_FF0000);
    }

    private Intent next() {
        return shadowOf(home).getNextStartedActivity();
    }

    private static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // y runs 10, 200, 500 and lifts at 500: a 490 px downward drag from x 100, 20 ms per step.
        float[] ys = {10, 200, 500, 500};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0);
            layout.dispatchTouchEvent(e);
            // MotionEvent.obtain takes events from a pool, so each is recycled once dispatched.
            e.recycle();
        }
    }

    /** The header and rows from the stand-in, pull-down refresh and the four ways out. */
    @Test
    public void homeTabShowsTotalsAndStationsRefreshesAndNavigates() throws Exception {
        // Fetched before launch from the same data, so the shown values can be compared field by
        // field.
        JsonObject answer = answer(server, "pvs/app/home/getHomePageInfo", "{}");
        launch();

        assertEquals(DateUtils.getToday(), fragment.getTitleView().getText().toString());
        assertEquals(answer.get("dailyYield").getAsString(), text(R.id.tv_home_daily));
        assertEquals(answer.get("totalYield").getAsString(), text(R.id.tv_home_total));
        assertEquals(answer.get("beatStationPercent").getAsString() + "%电站", text(R.id.tv_beat_item_head));
        String month = answer.get("prMonthCompare").getAsString(), day = answer.get("prDayCompare").getAsString();
        assertEquals(month + "%", text(R.id.tv_with_than_item_head));
        assertEquals(color(month), color(R.id.tv_with_than_item_head));
        assertEquals(day + "%", text(R.id.tv_ring_than_item_head));
        assertEquals(color(day), color(R.id.tv_ring_than_item_head));
        // pr is a fraction; the cast truncates after multiplying by 100, as 0.857 gives 85 below.
        assertEquals((int) (answer.get("pr").getAsDouble() * 100),
                ((ProgressBar) home.findViewById(R.id.pb_progress_bar)).getProgress());
        // The stub server's data has three stations, two of them with faults.
        assertEquals("3", text(R.id.tv_station_count));
        assertEquals("2", text(R.id.tv_fault_count));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("金山光伏电站", text(list.getChildAt(0), R.id.tv_station_name));

        // Removing the third station from the shared data makes the refresh visible as a count of
        // 2.
        server.data().getAsJsonArray("stations").remove(2);
        pullDown(home.findViewById(R.id.refresh_home));
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("2", text(R.id.tv_station_count));

        // Each click records one started Intent, and next() takes them in order, so each assertion
        // pairs with its click.
        home.findViewById(R.id.rl_fault).performClick();
        assertEquals(AlarmListActivity.class.getName(), next().getComponent().getClassName());
        fragment.getView().findViewById(R.id.rl_right_icon).performClick();
        assertEquals(AnnounceMessageActivity.class.getName(), next().getComponent().getClassName());
        list.getChildAt(0).findViewById(R.id.rl_homepage_item).performClick();
        Intent detail = next();
        assertEquals(PowerStationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("S1", detail.getStringExtra("stationId"));
        assertEquals("金山光伏电站", detail.getStringExtra("stationName"));
        // A row's status area opens EquipmentActivity for that one station with isActivity true,
        // the mode EquipmentActivityTest covers.
        list.getChildAt(0).findViewById(R.id.ll_status).performClick();
        Intent equipment = next();
        assertEquals(EquipmentActivity.class.getName(), equipment.getComponent().getClassName());
        assertEquals("S1", equipment.getStringExtra("stationId"));
        assertTrue(equipment.getBooleanExtra("isActivity", false));
    }

    /** A compare starting with "-" is green, any other red; PR arrives as a fraction and fills the bar in percent. */
    @Test
    public void comparesAreColouredBySignAndPrIsScaledToPercent() {
        launch();
        Gson gson = new Gson();
        // Gson reads this unquoted, single-quoted JSON leniently; fields left out keep their
        // defaults.
        fragment.showHomePageInfo(gson.fromJson("{prMonthCompare:'-1.50',prDayCompare:'0.00',pr:0.857}", HomePageInfo.class));
        assertEquals(home.getResources().getColor(R.color.green_00D900), color(R.id.tv_with_than_item_head));
        assertEquals(home.getResources().getColor(R.color.red_FF0000), color(R.id.tv_ring_than_item_head));
        // 0.857 × 100 = 85.7, truncated to 85.
        assertEquals(85, ((ProgressBar) home.findViewById(R.id.pb_progress_bar)).getProgress());

        fragment.showHomePageInfo(gson.fromJson("{prMonthCompare:'2.10',prDayCompare:'-0.40',pr:1}", HomePageInfo.class));
        assertEquals(home.getResources().getColor(R.color.red_FF0000), color(R.id.tv_with_than_item_head));
        assertEquals(home.getResources().getColor(R.color.green_00D900), color(R.id.tv_ring_than_item_head));
        // A pr of 1 fills the bar at 100.
        assertEquals(100, ((ProgressBar) home.findViewById(R.id.pb_progress_bar)).getProgress());

        // A max that 100 doesn't divide into a whole percentage still takes any progress.
        ProgressBar bar = home.findViewById(R.id.pb_progress_bar);
        // With a max of 3, a progress of 1 is a third, not a whole percentage, and the bar still
        // holds 1.
        bar.setMax(3);
        bar.setProgress(1);
        assertEquals(1, bar.getProgress());
    }

    /** No stations: the list holds only the empty view. */
    @Test
    public void noStationsShowsTheEmptyView() {
        // Replacing the array with an empty one leaves no stations for the app's request.
        server.data().add("stations", new JsonArray());
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The empty view's text only exists once the answer is shown, so the wait is for the view
        // itself.
        TestBackend.idleUntil(() -> home.findViewById(R.id.tv_empty_name) != null);
        assertEquals("您还没有创建电站信息", text(R.id.tv_empty_name));
        assertEquals("0", text(R.id.tv_station_count));
        // The empty view counts as the adapter's single item.
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.recycler_home)).getAdapter().getItemCount());
    }

    /** The no-network strip follows the connectivity broadcasts. */
    @Test
    public void connectivityBroadcastsShowAndHideTheNoNetworkStrip() {
        launch();
        View strip = home.findViewById(R.id.net_warring_linear_layout);
        assertEquals(View.GONE, strip.getVisibility());
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();

        shadowOf(cm).setActiveNetworkInfo(null);
        // The app learns of the change through this broadcast; the shadowed state alone isn't
        // delivered to it.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestBackend.idleUntil(() -> strip.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, strip.getVisibility());

        // Restoring the saved network info and broadcasting again must hide the strip.
        shadowOf(cm).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestBackend.idleUntil(() -> strip.getVisibility() == View.GONE);
        assertEquals(View.GONE, strip.getVisibility());
    }
}
