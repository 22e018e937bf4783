/*
 * Checks AnnounceListActivity with the server's three announcements, the detail screen a row
 * opens, and the empty view. The list test waits for both a bound first row and a count of 3. It
 * then follows the click intent into AnnounceInfoActivity, which loads its own content and is
 * polled until the text is not empty.
 */
package com.torrelix.photovoltaic.module.notice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.TestBackend;
import com.torrelix.photovoltaic.module.notice.view.activity.AnnounceInfoActivity;
import com.torrelix.photovoltaic.module.notice.view.activity.AnnounceListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.PvsStubServer;

@RunWith(RobolectricTestRunner.class)
public class AnnounceListActivityTest {
    private PvsStubServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void listsAnnouncementsAndOpensOne() {
        AnnounceListActivity a = Robolectric.buildActivity(AnnounceListActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_equipment_fragment);
        // Both conditions are needed: a count of 3 without a bound row would leave first null
        // below.
        TestBackend.idleUntil(() -> rv.findViewHolderForAdapterPosition(0) != null
                && rv.getAdapter().getItemCount() == 3);
        assertEquals("电站公告", text(a, R.id.tv_mid_title));
        assertEquals(3, rv.getAdapter().getItemCount());
        // Newest first: N1.
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2026-12-10 09:00:00", ((TextView) first.findViewById(R.id.time)).getText().toString());
        assertEquals("监控系统将于12月20日00:00-02:00升级维护，期间数据可能延迟。",
                ((TextView) first.findViewById(R.id.content)).getText().toString());

        first.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AnnounceInfoActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen is built from the click's intent, so that intent alone must identify
        // the announcement.
        AnnounceInfoActivity info = Robolectric.buildActivity(AnnounceInfoActivity.class, next).setup().get();
        // The detail content arrives asynchronously, so the test waits for any text at all.
        TestBackend.idleUntil(() -> text(info, R.id.content).length() > 0);
        assertEquals("公告详情", text(info, R.id.tv_mid_title));
        // The detail shows the same text as the list row.
        assertEquals("监控系统将于12月20日00:00-02:00升级维护，期间数据可能延迟。", text(info, R.id.content));
    }

    @Test
    public void noAnnouncementsShowsTheEmptyView() {
        // An empty announcements array makes the first load return nothing.
        server.data().add("announcements", new JsonArray());
        AnnounceListActivity a = Robolectric.buildActivity(AnnounceListActivity.class).setup().get();
        TestBackend.idleUntil(() -> a.findViewById(R.id.tv_empty_name) != null);
        // The empty text here differs from the alarm list's.
        assertEquals("这里空空如也", text(a, R.id.tv_empty_name));
    }
}
