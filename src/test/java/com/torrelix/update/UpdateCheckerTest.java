/*
 * Robolectric tests of the update check that HomeActivity runs when it starts. Each test starts
 * the stub backend and launches Home. It then waits for the thread named UpdateChecker and runs
 * what that thread posted to the main looper. Finally it checks the latest dialog, the next
 * started activity and the UpdateChecker log. A test changes the backend's reply by editing the
 * JSON from server.data() before a launch. One test points AppConfig's updateUrl at a closed port,
 * and tearDown puts the saved URL back.
 */
package com.torrelix.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import com.torrelix.common.log.PreferenceCache;
import com.torrelix.photovoltaic.TestBackend;
import com.torrelix.photovoltaic.common.globalconfig.AppConfig;
import com.torrelix.photovoltaic.module.rootview.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;
import java.util.stream.Collectors;

import stubserver.PvsStubServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
    private PvsStubServer server;
    private String updateUrl;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // Preferences are cleared and go_type is set before any launch, so the check starts from
        // the same stored state in every test.
        PreferenceCache.clearAll();
        PreferenceCache.putInt("go_type", 0);
        // Saved because AppConfig is a shared singleton whose updateUrl the unreachable-server
        // test overwrites; tearDown writes it back.
        updateUrl = AppConfig.getInstance().updateUrl;
    }

    @After
    public void tearDown() {
        AppConfig.getInstance().updateUrl = updateUrl;
    }

    /** Starts Home (which runs the check), waits at most 5 s for the check's threads, and runs what they posted. */
    private HomeActivity home() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        awaitChecker();
        return home;
    }

    private static void awaitChecker() throws InterruptedException {
        // Only threads alive at this moment are listed, so a thread that has already ended is
        // skipped. join waits at most 5 s per thread and does not fail on a timeout, so a stuck
        // check only shows up as a later failed assertion.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("UpdateChecker")) t.join(5000);
        }
        // Runs the tasks the checker threads posted to the main thread, such as showing the
        // dialog; without this the dialog assertions would see nothing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String logs() {
        // Joins all messages with "|", so contains() searches every line, and assertEquals
        // compares the whole log, which must then hold exactly one message.
        return ShadowLog.getLogsForTag("UpdateChecker").stream().map(l -> l.msg).collect(Collectors.joining("|"));
    }

    private static TextView view(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    @Test
    public void newerVersionShowsDialogAndYesDownloadsAndOpensInstaller() throws Exception {
        HomeActivity home = home();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateDialog && dialog.isShowing());
        assertEquals("1.1.0", view(dialog, R.id.tv_update_version).getText().toString());
        assertTrue(view(dialog, R.id.tv_update_content).getText().toString().startsWith("1. 新增告警推送"));
        assertEquals(View.VISIBLE, view(dialog, R.id.tv_update_no).getVisibility());

        view(dialog, R.id.tv_update_yes).performClick();
        assertFalse(dialog.isShowing());
        // Yes starts the download in the background, so the main looper is idled until the install
        // intent appears. peek leaves the intent in place for getNextStartedActivity.
        TestBackend.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.torrelix.photovoltaic.fileprovider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // 4096 bytes is the APK the backend serves, and the SIZE column read through the
        // FileProvider below must match it.
        assertTrue(logs().contains("downloaded 4096 bytes"));
        // The app's FileProvider resolves the URI to the downloaded APK.
        try (Cursor c = home.getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("update.apk", c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(4096, c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void sameVersionShowsNothingAndForcedUpdateHidesNo() throws Exception {
        // With versionCode 1 no dialog may show, and with 2 one must. The second launch also sets
        // isForce, which must hide No but keep Yes.
        server.data().getAsJsonObject("appVersion").addProperty("versionCode", 1);
        home();
        assertNull(ShadowDialog.getLatestDialog());

        server.data().getAsJsonObject("appVersion").addProperty("versionCode", 2);
        server.data().getAsJsonObject("appVersion").addProperty("isForce", true);
        home();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, view(dialog, R.id.tv_update_no).getVisibility());
        assertEquals(View.VISIBLE, view(dialog, R.id.tv_update_yes).getVisibility());
    }

    @Test
    public void noClosesTheDialogWithoutDownloading() throws Exception {
        HomeActivity home = home();
        Dialog dialog = ShadowDialog.getLatestDialog();
        view(dialog, R.id.tv_update_no).performClick();
        assertFalse(dialog.isShowing());
        // Waits again, so a download started by No, if any, would have finished and logged before
        // the checks below.
        awaitChecker();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(logs().contains("downloaded"));
    }

    @Test
    public void httpErrorReports2005AndUnreachableServerReports2004() throws Exception {
        // Without appVersion the check must fail with code 2005 followed by the HTTP status 500,
        // and show no dialog.
        server.data().remove("appVersion");
        home();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(logs(), logs().contains("update failed: 2005 500"));

        int closedPort;
        // Port 0 picks a free port. Closing the socket at once leaves nothing listening there, so
        // the connection fails and the log holds 2004 with no status.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        AppConfig.getInstance().updateUrl = "http://127.0.0.1:" + closedPort + "/app/update";
        // Drops the first run's log lines so the exact match below sees only the second run.
        ShadowLog.clear();
        home();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("update failed: 2004", logs());
    }
}
