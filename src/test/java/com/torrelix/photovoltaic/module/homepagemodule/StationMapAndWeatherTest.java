/*
 * Tests the station map and the weather station screens under Robolectric. The map tests build
 * StationLocationActivity from intent extras alone and inspect the AMap 2D map it owns: the
 * marker, the camera and the my-location layer, then the location client's lifecycle. Which
 * permissions are granted first decides whether the activity starts locating or asks for location.
 * The weather test compares nine readings with what the stub backend answers for S2.
 */
package com.torrelix.photovoltaic.module.homepagemodule;

import static com.torrelix.photovoltaic.module.homepagemodule.HomePageFragmentTest.answer;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.google.gson.JsonObject;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.TestBackend;
import com.torrelix.photovoltaic.common.helper.PermissionConstants;
import com.torrelix.photovoltaic.module.homepagemodule.view.activity.StationLocationActivity;
import com.torrelix.photovoltaic.module.homepagemodule.view.activity.WeatherStationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.List;

import stubserver.PvsStubServer;

@RunWith(RobolectricTestRunner.class)
public class StationMapAndWeatherTest {
    /**
     * Started per test; only the weather test reads from it.
     */
    private PvsStubServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // Same current time as in the station detail tests.
        server.data().addProperty("now", LocalDate.now() + " 11:30");
    }

    /** The station's marker at its coordinates with its name, the camera on it and the my-location layer on. */
    @Test
    public void mapShowsTheStationMarkerAndMyLocation() throws Exception {
        // Granted as the user would: AMap's own location then starts, and fails on this host (its GPS
        // thread throws, as GpsStatus is gone on SDK 35, and the trace is printed).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The coordinates come as strings in the same form the station info screen sends.
        Intent intent = new Intent().putExtra("stationId", "S2").putExtra("stationName", "张北光伏电站")
                .putExtra("longitude", "114.7150").putExtra("latitude", "41.1590");
        // setup runs the activity through create, start and resume, so the map and its marker
        // exist before the checks.
        ActivityController<StationLocationActivity> controller = Robolectric.buildActivity(StationLocationActivity.class, intent).setup();
        StationLocationActivity map = controller.get();
        AMap aMap = ((MapView) map.findViewById(R.id.map_view)).getMap();

        List<Marker> markers = aMap.getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals("张北光伏电站", markers.get(0).getTitle());
        // The marker must sit exactly at the given coordinates; the camera check below allows 1e-3
        // of drift.
        assertEquals(41.1590, markers.get(0).getPosition().latitude, 1e-6);
        assertEquals(114.7150, markers.get(0).getPosition().longitude, 1e-6);
        assertEquals(41.1590, aMap.getCameraPosition().target.latitude, 1e-3);
        assertEquals(114.7150, aMap.getCameraPosition().target.longitude, 1e-3);
        // The my-location layer is on because location permission was granted above.
        assertTrue(aMap.isMyLocationEnabled());
        assertEquals("张北光伏电站", ((TextView) map.findViewById(R.id.tv_mid_title)).getText().toString());

        // A fix after the map stopped the layer is not handed on; leaving stops the location client.
        map.deactivate();
        // A fix arriving after deactivate; the test passes as long as this call does not throw.
        map.onLocationChanged(new AMapLocation("gps"));
        // The client is a private field of the activity, read by reflection to check its state.
        Field client = StationLocationActivity.class.getDeclaredField("locationClient");
        client.setAccessible(true);
        AMapLocationClient locationClient = (AMapLocationClient) client.get(map);
        assertTrue(locationClient.isStarted());
        // Destroying the activity must stop the client that it started.
        controller.destroy();
        assertFalse(locationClient.isStarted());
    }

    /** Location is asked for by its own permission; a station without coordinates gets no marker. */
    @Test
    public void mapAsksForLocationAndCopesWithoutCoordinates() {
        // Storage is granted but location is not, so the activity has to request location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // S3 comes without longitude or latitude extras.
        StationLocationActivity map = Robolectric.buildActivity(StationLocationActivity.class,
                new Intent().putExtra("stationId", "S3").putExtra("stationName", "无坐标电站")).setup().get();
        // Exactly the location permission group is requested, not storage as well.
        assertArrayEquals(PermissionConstants.LOCATION_PERMISSIONS, shadowOf(map).getLastRequestedPermission().requestedPermissions);
        // With no coordinates no marker is added.
        assertTrue(((MapView) map.findViewById(R.id.map_view)).getMap().getMapScreenMarkers().isEmpty());
    }

    /** The nine readings of the station's weather station. */
    @Test
    public void weatherStationShowsItsNineReadings() throws Exception {
        // Expected readings straight from the stub's answer for S2.
        JsonObject readings = answer(server, "pvs/app/station/getWeatherStationInfo", "{\"stationId\":\"S2\"}");
        Intent intent = new Intent().putExtra("stationId", "S2").putExtra("name", "张北光伏电站");
        WeatherStationActivity weather = Robolectric.buildActivity(WeatherStationActivity.class, intent).setup().get();
        TextView total = weather.findViewById(R.id.totalRadiation);
        // Total radiation is bound with the other readings, so its text appearing means the
        // response has arrived.
        TestBackend.idleUntil(() -> total.length() > 0);

        // The title comes from the name extra.
        assertEquals("张北光伏电站", ((TextView) weather.findViewById(R.id.tv_mid_title)).getText().toString());
        String[] keys = {"averageWindSpeed", "backplaneTemperature", "dailyRadiation", "environmentHumidity",
                "environmentTemperature", "instantRadiation", "instantWindDirection", "instantWindSpeed", "totalRadiation"};
        int[] ids = {R.id.averageWindSpeed, R.id.backplaneTemperature, R.id.dailyRadiation, R.id.environmentHumidity,
                R.id.environmentTemperature, R.id.instantRadiation, R.id.instantWindDirection, R.id.instantWindSpeed,
                R.id.totalRadiation};
        // keys and ids are paired by index; the message argument names the key that fails.
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], readings.get(keys[i]).getAsString(),
                    ((TextView) weather.findViewById(ids[i])).getText().toString());
        }
    }
}
