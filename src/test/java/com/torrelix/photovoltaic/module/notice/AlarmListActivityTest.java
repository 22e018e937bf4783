/*
 * Checks AlarmListActivity against the server's alarm data: row contents, the jump to the inverter
 * screen, the recovery time line, the empty view, and the no-network view with its retry. Tests
 * change the server's JSON in place through server.data() before building the screen, and the load
 * uses whatever the JSON holds at that moment. row scrolls to a position and polls until a view
 * holder is bound, since rows exist only once they are laid out.
 */
package com.torrelix.photovoltaic.module.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.TestBackend;
import com.torrelix.photovoltaic.module.equipmentmodule.view.activity.EquipmentDetailActivity;
import com.torrelix.photovoltaic.module.notice.view.activity.AlarmListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.PvsStubServer;

@RunWith(RobolectricTestRunner.class)
public class AlarmListActivityTest {
    private PvsStubServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    private static RecyclerView list(AlarmListActivity a) {
        return a.findViewById(R.id.rv_equipment_fragment);
    }

    private static View row(AlarmListActivity a, int position) {
        RecyclerView rv = list(a);
        // An off-screen row has no view holder. Scrolling, then idling until one is bound, avoids
        // a null for positions such as 5.
        rv.scrollToPosition(position);
        TestBackend.idleUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static AlarmListActivity launch() {
        AlarmListActivity a = Robolectric.buildActivity(AlarmListActivity.class).setup().get();
        // The wait ends once there is more than one item. Tests that need the full list assert the
        // count of 8 themselves.
        TestBackend.idleUntil(() -> list(a).getAdapter().getItemCount() > 1);
        return a;
    }

    @Test
    public void listsAlarmsAndOpensTheInverter() {
        AlarmListActivity a = launch();
        assertEquals("报警信息", text(a.getWindow().getDecorView(), R.id.tv_mid_title));
        // 8 is the number of alarms in the server's data.
        assertEquals(8, list(a).getAdapter().getItemCount());
        View first = row(a, 0);
        assertEquals("2026-12-14 10:15:32", text(first, R.id.time));
        assertEquals("金山光伏电站", text(first, R.id.station_name));
        assertEquals("直流电弧故障", text(first, R.id.alarm_info));
        assertEquals("未恢复", text(first, R.id.station_state));

        first.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(EquipmentDetailActivity.class.getName(), next.getComponent().getClassName());
        // Clicking a row passes its inverter and station ids as the extras inverterId and
        // stationId.
        assertEquals("S1-INV11", next.getStringExtra("inverterId"));
        assertEquals("S1", next.getStringExtra("stationId"));
    }

    @Test
    public void recoverTimeShowsOnlyWhenRecovered() {
        AlarmListActivity a = launch();
        View open = row(a, 0);
        // assertNotEquals accepts either GONE or INVISIBLE for an open alarm's recovery line.
        assertNotEquals(View.VISIBLE, open.findViewById(R.id.recover_time).getVisibility());
        // Index 5: the newest recovered alarm (S1-INV03).
        View recovered = row(a, 5);
        assertEquals("已恢复", text(recovered, R.id.station_state));
        assertEquals(View.VISIBLE, recovered.findViewById(R.id.recover_time).getVisibility());
        // The recovery line is a label, one space, then the time.
        assertEquals("恢复时间： 2026-12-08 11:30:02", text(recovered, R.id.recover_time));
    }

    @Test
    public void noAlarmsShowsTheEmptyView() {
        // Replacing alarms with an empty array before launch makes the first load return no rows.
        server.data().add("alarms", new JsonArray());
        AlarmListActivity a = Robolectric.buildActivity(AlarmListActivity.class).setup().get();
        // The empty view appears only after the empty result arrives, so its presence is what the
        // test waits for.
        TestBackend.idleUntil(() -> a.findViewById(R.id.tv_empty_name) != null);
        assertEquals("暂无报警消息", text(a.getWindow().getDecorView(), R.id.tv_empty_name));
        assertEquals(View.GONE, noNetworkView(a).getVisibility());
    }

    private static View noNetworkView(AlarmListActivity a) {
        // The no-network view is reached as the parent of its refresh text, which has an id.
        return (View) a.findViewById(R.id.tv_refresh_no_network).getParent();
    }

    @Test
    public void offlineShowsNoNetworkViewAndTapLoadsAgain() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app sees the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The request fails as it would with no network.
        JsonArray alarms = server.data().getAsJsonArray("alarms");
        JsonArray broken = new JsonArray();
        broken.add("unreachable");
        server.data().add("alarms", broken);
        AlarmListActivity a = Robolectric.buildActivity(AlarmListActivity.class).setup().get();
        // The main container turning GONE marks that the failure has been handled.
        TestBackend.idleUntil(() -> a.findViewById(R.id.rl_base_container).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, noNetworkView(a).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rl_base_container).getVisibility());

        // The data is restored before the tap, so the retry loads all 8 alarms even though the
        // network info is still null.
        server.data().add("alarms", alarms);
        noNetworkView(a).performClick();
        TestBackend.idleUntil(() -> list(a).getAdapter().getItemCount() == 8);
        assertEquals(8, list(a).getAdapter().getItemCount());
        assertEquals(View.GONE, noNetworkView(a).getVisibility());
    }
}
