/*
 * Tests the equipment tab hosted in HomeActivity and supplies static helpers that the other
 * equipment tests import. texts flattens visible text, tap clicks and drains the main looper, and
 * idle and idleForList wait through TestBackend until a condition holds and then assert it.
 * openTab must run before anything reads home or tab: it selects the tab by tag and waits for the
 * fragment. stationList and pickStation drive the station picker dialog opened from the title,
 * while bottom and pullUp scroll and drag the list to reach later pages.
 */
package com.torrelix.photovoltaic.module.equipmentmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.TestBackend;
import com.torrelix.photovoltaic.module.equipmentmodule.view.activity.EquipmentDetailActivity;
import com.torrelix.photovoltaic.module.equipmentmodule.view.activity.EquipmentQueryActivity;
import com.torrelix.photovoltaic.module.equipmentmodule.view.fragment.EquipmentFragment;
import com.torrelix.photovoltaic.module.notice.view.activity.AnnounceMessageActivity;
import com.torrelix.photovoltaic.module.rootview.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.function.BooleanSupplier;

/** The equipment tab of HomeActivity on the stand-in's stations S1 (14 inverters), S2 (6), S3 (none). */
@RunWith(RobolectricTestRunner.class)
public class EquipmentFragmentTest {
    private HomeActivity home;
    private View tab;

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /** The visible texts under a view, one a line. */
    static String texts(View v) {
        // A view that isn't visible adds nothing, and neither do its children, so the result holds
        // only what a user could see.
        if (v.getVisibility() != View.VISIBLE) return "";
        // A TextView adds its text and a newline, then a ViewGroup appends its children's texts
        // depth first in child order.
        StringBuilder sb = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** Clicks, then runs the main looper (where ButterKnife re-enables clicks). */
    static void tap(View v) {
        // performClick returns false when no listener is attached, so a view without a handler
        // fails here instead of doing nothing.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idle(BooleanSupplier condition) {
        TestBackend.idleUntil(condition);
        // idleUntil returning doesn't prove the condition held, so the assert turns a timeout into
        // a failure with a message.
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    static BaseQuickAdapter<?, ?> adapter(View root) {
        // The adapter must be a BaseQuickAdapter; getData is its entry list, which the size checks
        // use instead of getItemCount.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(R.id.rv_equipment_fragment)).getAdapter();
    }

    static void idleForList(View root, int size) {
        // The adapter is null-checked first, since the list can be found before it has one.
        idle(() -> adapter(root) != null && adapter(root).getData().size() == size);
    }

    /** Scrolls the list to its end and returns the texts shown there. */
    private String bottom() {
        RecyclerView list = tab.findViewById(R.id.rv_equipment_fragment);
        // Scrolls to the last item, then waits until the list can't move further down, so the end
        // of the list is laid out before texts() reads it.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestBackend.idleUntil(() -> !list.canScrollVertically(1));
        return texts(list);
    }

    /** At the list's end, drags a finger up over the pull layout. */
    private void pullUp() {
        bottom();
        View layout = tab.findViewById(R.id.refresh_view);
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Each step is 10 ms later and 150 px higher: y goes 500, 350, 200, 50, a 450 px
            // upward drag at x 100 over the pull layout.
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, actions[i], 100, 500 - 150 * i, 0));
        }
    }

    private void openTab() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("设备");
        // The fragment appears only after the tab switch is processed, so its view is read once it
        // can be found.
        TestBackend.idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("设备") != null);
        tab = home.getSupportFragmentManager().findFragmentByTag("设备").getView();
    }

    private TextView title() {
        return tab.findViewById(R.id.tv_mid_title);
    }

    /** Opens the station list from the title and returns its rows' list. */
    private RecyclerView stationList() {
        tap(title());
        // The picker is the latest dialog; waiting for a holder at position 2 means all three
        // stations' rows are bound.
        RecyclerView stations = ShadowDialog.getLatestDialog().findViewById(R.id.rv_query_dialog);
        idle(() -> stations.findViewHolderForAdapterPosition(2) != null);
        return stations;
    }

    private void pickStation(int position) {
        tap(stationList().findViewHolderForAdapterPosition(position).itemView);
        // Picking a row must also dismiss the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void equipmentTabShowsFirstStationFiltersSwitchesStationAndOpensEntries() {
        openTab();
        // S1's counts: 9 + 2 + 1 + 1 + 1 = 14, the total, with INV01 as the first row.
        idle(() -> texts(tab).contains("全部 14\n正常 9\n低效 2\n故障 1\n无故障停机 1\n离线 1\nINV01\n"));
        assertEquals("金山光伏电站", title().getText().toString());
        // Index 2 is the right-hand compound drawable, which the station title carries.
        assertTrue(title().getCompoundDrawables()[2] != null);
        // Ten of the fourteen rows arrive first; pullUpLoadsPagesUntilNoMore shows the rest come
        // on the next page.
        idleForList(tab, 10);

        // The fault filter leaves only INV11, matching its count of 1.
        tap(tab.findViewById(R.id.tv_fault_fragment));
        idleForList(tab, 1);
        RecyclerView list = tab.findViewById(R.id.rv_equipment_fragment);
        idle(() -> list.getChildCount() == 1 && texts(list).startsWith("INV11\n"));
        tap(list.getChildAt(0).findViewById(R.id.ll_item));
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(EquipmentDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row's Intent carries the inverter id, S1-INV11, plus the inverter and station names
        // and the station id.
        assertEquals("S1-INV11 INV11 S1 金山光伏电站", detail.getStringExtra("inverterId") + " " + detail.getStringExtra("inverterName")
                + " " + detail.getStringExtra("stationId") + " " + detail.getStringExtra("stationName"));

        RecyclerView stations = stationList();
        // The mark is visible on the current station, row 0, and invisible rather than gone on the
        // others.
        assertEquals(View.VISIBLE, stations.getChildAt(0).findViewById(R.id.iv_name_item_notice_dialog).getVisibility());
        assertEquals(View.INVISIBLE, stations.getChildAt(1).findViewById(R.id.iv_name_item_notice_dialog).getVisibility());
        tap(stations.getChildAt(1));
        idle(() -> texts(tab).contains("全部 6\n正常 3\n"));
        idleForList(tab, 6);
        assertEquals("张北光伏电站", title().getText().toString());
        // After switching station the filter is back on all.
        assertTrue(((RadioButton) tab.findViewById(R.id.tv_all_fragment)).isChecked());

        tap(tab.findViewById(R.id.rl_left_icon));
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(EquipmentQueryActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("S2", search.getStringExtra("stationId"));
        tap(tab.findViewById(R.id.rl_right_icon));
        assertEquals(AnnounceMessageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pullUpLoadsPagesUntilNoMore() {
        openTab();
        idleForList(tab, 10);
        pullUp();
        // The next page adds the remaining four: 10 + 4 = 14.
        idleForList(tab, 14);
        String end = bottom();
        assertTrue(end, end.contains("INV14\n") && end.endsWith("没有更多了\n"));
        pullUp(); // off after the last page: nothing starts loading
        // After the last page the pull no longer starts a load, so the loading text never appears.
        assertFalse(texts(tab).contains("正在加载"));

        // S2's six rows fit one page, so only the next, empty page ends the list; that ending is
        // shown as a toast and no rows are added.
        pickStation(1); // one page: the empty next page ends it
        idleForList(tab, 6);
        pullUp();
        idle(() -> "没有更多了！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(6, adapter(tab).getData().size());
    }

    @Test
    public void emptyStatusAndStationWithoutDevicesShowTheirEmptyViews() {
        openTab();
        idleForList(tab, 10);
        pickStation(1);
        idle(() -> texts(tab).contains("无故障停机 0"));
        idleForList(tab, 6); // the unfiltered answer in first, or it could land after the filtered one
        tap(tab.findViewById(R.id.tv_no_fault_fragment));
        // This status has no entries, so the empty view shows its status message without the
        // contact text that belongs to the no-device view.
        idle(() -> texts(tab).contains("当前状态暂无设备"));
        assertFalse(texts(tab).contains("联系客服"));

        pickStation(2);
        // S3 has no devices, so the total is zero and the list shows the no-device view.
        idle(() -> texts(tab).contains("全部 0") && texts(tab).contains("设备信息为空"));
        tap(tab.findViewById(R.id.ll_call_photo_empty_view));
        Intent dial = shadowOf(home).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in; nothing is called.
        assertEquals(Intent.ACTION_DIAL + " tel:4000000000", dial.getAction() + " " + dial.getDataString());
    }

    /** Counts that arrive without entries: the filter already chosen stays when a button has no entry. */
    @Test
    public void statusButtonsWithoutCountsKeepTheChosenFilter() {
        openTab();
        idle(() -> texts(tab).contains("离线 1"));
        idleForList(tab, 10);
        tap(tab.findViewById(R.id.tv_fault_fragment));
        idleForList(tab, 1);
        ((EquipmentFragment) home.getSupportFragmentManager().findFragmentByTag("设备")).showInverterStatus(Collections.emptyList());
        tap(tab.findViewById(R.id.tv_off_line_fragment));
        // Tapping offline must then keep the fault filter, so the list still holds only INV11.
        idle(() -> texts(tab.findViewById(R.id.rv_equipment_fragment)).startsWith("INV11\n"));
        assertEquals(1, adapter(tab).getData().size());
    }

    @Test
    public void offlineShowsTheNoNetworkViewAndRefreshReloads() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the app see the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Offline no request gets through: a clock the stand-in can't read fails each one (HTTP 500)
        JsonObject data = TestBackend.start().data();
        data.addProperty("now", "offline");
        try {
            openTab();
            // The no-network bar covers the page once the loads fail.
            idle(() -> tab.findViewById(R.id.rl_all_page_bar_fragment).getVisibility() == View.VISIBLE);
            assertTrue(texts(tab).contains("网络开小差了\n刷新\n"));
        } finally {
            data.remove("now"); // the data file has no "now", so start() would keep it
        }
        // Connectivity comes back before refresh, so the reload can reach the server.
        shadowOf(cm).setActiveNetworkInfo(online);
        tap(tab.findViewById(R.id.tv_refresh_no_network));
        idleForList(tab, 10);
        // A successful reload hides the bar again, and the title shows the first station.
        assertEquals(View.GONE, tab.findViewById(R.id.rl_all_page_bar_fragment).getVisibility());
        assertEquals("金山光伏电站", title().getText().toString());
    }
}
