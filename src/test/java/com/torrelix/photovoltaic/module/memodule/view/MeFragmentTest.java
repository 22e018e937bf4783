/*
 * Exercises the 我的 tab of HomeActivity: the user fields after a real login, the logout dialog with
 * both answers, and the shortcuts to settings and announcements. meTab builds a home screen from a
 * given intent, switches to the tab and waits until the fragment's logout button exists. Logout is
 * checked on three sides: the cache is emptied, the token leaves the server's session map, and a
 * new splash goes to login. serverTokens reads that map by reflection from a private field named
 * tokens, so renaming the field breaks it.
 */
package com.torrelix.photovoltaic.module.memodule.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.torrelix.common.log.PreferenceCache;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.TestBackend;
import com.torrelix.photovoltaic.module.loginmodule.LoginActivity;
import com.torrelix.photovoltaic.module.memodule.view.activity.SettingActivity;
import com.torrelix.photovoltaic.module.notice.view.activity.AnnounceMessageActivity;
import com.torrelix.photovoltaic.module.rootview.HomeActivity;
import com.torrelix.photovoltaic.module.rootview.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import stubserver.PvsStubServer;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    /**
     * Kept so serverTokens reads the sessions of the very instance the app talks to.
     */
    private PvsStubServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // Each test starts with no stored user.
        PreferenceCache.clearAll();
    }

    /** Starts the screen of the intent and opens its "我的" tab. */
    private static Activity meTab(Intent intent) {
        Activity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        TabHost tabs = home.findViewById(android.R.id.tabhost);
        tabs.setCurrentTabByTag("我的");
        // The tab's views exist only after the switch has been processed, so findViewById returns
        // null until then.
        TestBackend.idleUntil(() -> home.findViewById(R.id.btn_quit_login) != null);
        return home;
    }

    private static void tap(Activity screen, int id) {
        // Fails when the view has no click listener, instead of letting a no-op tap pass quietly.
        assertTrue(screen.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the logout dialog and taps one of its answers. */
    private static void answerLogout(Activity home, int answer) {
        tap(home, R.id.btn_quit_login);
        // The dialog is taken as the most recent one shown, so the logout tap must be what opened
        // it. The title check makes a different dialog fail the test.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("确定退出登录吗？", ((TextView) dialog.findViewById(R.id.tv_quit_title)).getText().toString());
        assertTrue(dialog.findViewById(answer).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        // Either answer must dismiss the dialog.
        assertFalse(dialog.isShowing());
    }

    /** The sessions the stand-in has open (token -> user), to see the logout reach it. */
    @SuppressWarnings("unchecked")
    private Map<String, String> serverTokens() throws ReflectiveOperationException {
        // The field is looked up by its name as a string, so a rename throws NoSuchFieldException.
        // The map returned is the server's own object, which is why later checks see the logout
        // arrive.
        Field tokens = PvsStubServer.class.getDeclaredField("tokens");
        tokens.setAccessible(true);
        return (Map<String, String>) tokens.get(server);
    }

    @Test
    public void loginShowsUserAndLogoutEndsTheSessionUntilNextStart() throws Exception {
        // This login screen is built without an intent from the splash.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_forget_phone_input)).setText("admin");
        ((TextView) login.findViewById(R.id.et_password_input)).setText("123456");
        Thread.sleep(2100); // the login button ignores taps within two seconds of the previous one
        tap(login, R.id.btn_login);
        TestBackend.idleUntil(login::isFinishing);
        // The token the client stored must be a key in the server's open sessions, which ties the
        // cache to server state.
        String token = PreferenceCache.getString("token");
        Map<String, String> sessions = serverTokens();
        assertTrue(sessions.containsKey(token));

        // Home is built from the intent the finished login sent.
        Activity home = meTab(shadowOf(login).getNextStartedActivity());
        assertEquals("admin", text(home, R.id.tv_me_name));
        // The user number appears in the view whose id is tv_footer_size.
        assertEquals("U0001", text(home, R.id.tv_footer_size));
        assertEquals("系统管理员", text(home, R.id.tv_me_position));

        answerLogout(home, R.id.tv_quit_true);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        // The cache is already empty right after the looper idle, so clearing it is synchronous.
        assertEquals("", PreferenceCache.getString("token"));
        assertEquals("", PreferenceCache.getString("userName"));
        // Removal from the server's map happens only once the logout request is processed, so this
        // is polled rather than asserted at once.
        TestBackend.idleUntil(() -> !sessions.containsKey(token));
        assertFalse(sessions.containsKey(token));

        // The next start asks for the login again.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 600 ms of virtual time lets the splash's delayed navigation run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelKeepsTheUserLoggedIn() {
        // These stored values mimic a logged-in user without going through the server. The checks
        // at the end expect them unchanged.
        PreferenceCache.putString("userName", "operator");
        PreferenceCache.putInt("go_type", 0);
        // An empty intent is enough to build the home screen.
        Activity home = meTab(new Intent());
        answerLogout(home, R.id.tv_quit_cancel);
        // Cancel starts no screen and keeps home open.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
        assertEquals("operator", PreferenceCache.getString("userName"));
        assertEquals(0, PreferenceCache.getInt("go_type"));
    }

    @Test
    public void settingsRowAndBellOpenTheirScreens() {
        Activity home = meTab(new Intent());
        tap(home, R.id.tvw_me_setting);
        // getNextStartedActivity consumes the intent it returns, so the next check sees only the
        // screen the bell opened.
        assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tap(home, R.id.iv_tips);
        assertEquals(AnnounceMessageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
