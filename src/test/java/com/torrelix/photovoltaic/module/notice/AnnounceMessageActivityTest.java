/*
 * Checks the message hub: the counts on the alarm and announcement badges, the two rows that open
 * AlarmListActivity and AnnounceListActivity, and a badge hiding when its count is zero. Counts
 * come from the server's data, where an alarm counts as open when its recoverTime is JSON null.
 * The second test filters the data down to recovered alarms before the screen is built.
 */
package com.torrelix.photovoltaic.module.notice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.TestBackend;
import com.torrelix.photovoltaic.module.notice.view.activity.AlarmListActivity;
import com.torrelix.photovoltaic.module.notice.view.activity.AnnounceListActivity;
import com.torrelix.photovoltaic.module.notice.view.activity.AnnounceMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.PvsStubServer;

@RunWith(RobolectricTestRunner.class)
public class AnnounceMessageActivityTest {
    private PvsStubServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    private static String text(AnnounceMessageActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsCountsAndOpensBothLists() {
        AnnounceMessageActivity a = Robolectric.buildActivity(AnnounceMessageActivity.class).setup().get();
        // The announcement badge turning visible marks that the counts have loaded.
        TestBackend.idleUntil(() -> a.findViewById(R.id.station_dot).getVisibility() == View.VISIBLE);
        assertEquals("消息", text(a, R.id.tv_mid_title));
        // 5 alarms of the data file are still open; 3 announcements.
        assertEquals("5", text(a, R.id.alarm_dot));
        assertEquals("3", text(a, R.id.station_dot));

        a.findViewById(R.id.alarm).performClick();
        // Each getNextStartedActivity call consumes its intent, so the second check sees only the
        // announcement list.
        assertEquals(AlarmListActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.station).performClick();
        assertEquals(AnnounceListActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dotIsHiddenWhenItsCountIsZero() {
        // Only recovered alarms left: no new alarm, announcements unchanged.
        JsonArray recovered = new JsonArray();
        for (JsonElement alarm : server.data().getAsJsonArray("alarms")) {
            // Keeps only alarms whose recoverTime is not JSON null. Of the 8 alarms, 5 are open,
            // so 8 - 5 = 3 are kept.
            if (!alarm.getAsJsonObject().get("recoverTime").isJsonNull()) {
                recovered.add(alarm);
            }
        }
        server.data().add("alarms", recovered);
        AnnounceMessageActivity a = Robolectric.buildActivity(AnnounceMessageActivity.class).setup().get();
        // The wait is on the announcement badge, because the alarm badge is expected to stay GONE.
        TestBackend.idleUntil(() -> a.findViewById(R.id.station_dot).getVisibility() == View.VISIBLE);
        // A count of 0 hides the badge as GONE rather than showing "0".
        assertEquals(View.GONE, a.findViewById(R.id.alarm_dot).getVisibility());
        assertEquals("3", text(a, R.id.station_dot));
    }
}
