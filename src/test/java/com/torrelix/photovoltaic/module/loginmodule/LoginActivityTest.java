/*
 * Drives LoginActivity in Robolectric against the server that TestBackend.start() brings up. It
 * checks what a successful login stores in PreferenceCache, how the button and clear icons react
 * to the fields, the password eye toggle, and the two failure toasts. Each test starts with an
 * empty cache and reaches the login screen through SplashActivity, so the login screen is built
 * from the intent the splash sent. submit is the only path to the network: it fills both fields,
 * waits out the button's two-second guard and taps, and each test then polls with
 * TestBackend.idleUntil until the asynchronous reply has been handled.
 */
package com.torrelix.photovoltaic.module.loginmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;

import com.torrelix.common.log.PreferenceCache;
import com.torrelix.photovoltaic.TestBackend;
import com.torrelix.photovoltaic.module.rootview.HomeActivity;
import com.torrelix.photovoltaic.module.rootview.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.PvsStubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Kept as a field so the unreachable-server test can stop this same instance and start it
     * again.
     */
    private PvsStubServer server;
    private LoginActivity login;

    @Before
    public void setUp() {
        // The backend is started before anything is built, and the cache is cleared next. With an
        // empty cache the splash routes to login rather than home, as SplashActivityTest also
        // checks.
        server = TestBackend.start();
        PreferenceCache.clearAll();
        // Where a user who is not logged in starts: the splash screen sends them here.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash opens its next screen only after a delay. Idling the main looper for 600 ms
        // of virtual time runs that posted task; without it getNextStartedActivity returns null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The login screen is built from the intent the splash actually sent, so the test follows
        // the real navigation path.
        login = Robolectric.buildActivity(LoginActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /** Types both fields and taps the login button the way a user would. */
    private void submit(String user, String password) {
        login.phoneInputEt.setText(user);
        login.passwordInputEt.setText(password);
        // The login button ignores taps within two seconds (wall clock) of the previous one.
        try {
            // Sleeping 2100 ms leaves 100 ms over the two-second guard. A shorter sleep makes the
            // tap silently ignored, and the later wait never sees a result.
            Thread.sleep(2100);
        } catch (InterruptedException e) {
            // An interrupt fails the test rather than being swallowed, because a cut-short wait
            // would put the tap inside the guard.
            throw new AssertionError(e);
        }
        tap(login.loginBtn);
    }

    /** Taps a view and lets the binding's click debouncing re-enable clicks. */
    private static void tap(View view) {
        // performClick returns false when no click listener ran, so this assertion catches a view
        // with no handler attached.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rightUserLogsInAndOpensHome() {
        // These are credentials the server accepts. The user number and role name asserted below
        // come from the server's data for this user.
        submit("admin", "123456");
        // The login screen finishing is the sign that the reply was handled and the next screen
        // was started.
        TestBackend.idleUntil(() -> login.isFinishing());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Only the token's length is checked, so any 32-character value passes.
        assertEquals(32, PreferenceCache.getString("token").length());
        assertEquals("admin", PreferenceCache.getString("userName"));
        assertEquals("U0001", PreferenceCache.getString("userNo"));
        assertEquals("系统管理员", PreferenceCache.getString("roleName"));
        // go_type 0 is the value that later routes a splash to home. The failed-login test reads
        // -1 for the same key when nothing was stored.
        assertEquals(0, PreferenceCache.getInt("go_type"));
    }

    @Test
    public void buttonNeedsBothFieldsAndClearIconsEmptyThem() {
        // Both fields start empty, so the button starts disabled.
        assertFalse(login.loginBtn.isEnabled());
        login.phoneInputEt.setText("admin");
        assertFalse(login.loginBtn.isEnabled());
        // The user field's clear icon is visible once the field has text, and tapping it empties
        // the field.
        assertEquals(View.VISIBLE, login.deleteInputIV.getVisibility());
        tap(login.deleteInputIV);
        assertEquals("", login.phoneInputEt.getText().toString());

        // The button stays off with only a password. It turns on once the user field is filled
        // too, and stays on as the password changes.
        login.passwordInputEt.setText("1");
        assertFalse(login.loginBtn.isEnabled());
        login.phoneInputEt.setText("admin");
        assertTrue(login.loginBtn.isEnabled());
        login.passwordInputEt.setText("12");
        assertTrue(login.loginBtn.isEnabled());
        assertEquals(View.VISIBLE, login.deletePwdInputIv.getVisibility());
        // The user field still holds text here, yet its clear icon is INVISIBLE while the
        // password's is VISIBLE. The assertion pins the state the screen leaves after a password
        // edit.
        assertEquals(View.INVISIBLE, login.deleteInputIV.getVisibility());
        tap(login.deletePwdInputIv);
        assertEquals("", login.passwordInputEt.getText().toString());
        // Emptying either field disables the button again.
        assertFalse(login.loginBtn.isEnabled());
    }

    @Test
    public void eyeShowsAndHidesThePassword() {
        login.passwordInputEt.setText("secret");
        // Masking with TYPE_MASK_VARIATION compares only the variation bits and ignores the class
        // bits, such as TYPE_TEXT_CLASS, that share the same int.
        int variation = InputType.TYPE_MASK_VARIATION;
        // The eye is clicked directly rather than through tap, so no looper idle follows; the
        // input type must change synchronously.
        login.forgetEyeIv.performClick();
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, login.passwordInputEt.getInputType() & variation);
        // The selection is at 6, the length of "secret", so showing the password puts the cursor
        // at the end of the text.
        assertEquals(6, login.passwordInputEt.getSelectionStart());
        login.forgetEyeIv.performClick();
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, login.passwordInputEt.getInputType() & variation);
    }

    @Test
    public void wrongPasswordToastsTheServersMessage() {
        // Only the password is wrong here, so the server rejects the login and sends its own
        // message.
        submit("admin", "wrong");
        TestBackend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // No activity was started, and go_type still reads -1 because nothing is stored after a
        // failed login.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(-1, PreferenceCache.getInt("go_type"));
    }

    @Test
    public void unreachableServerToastsLoginError() {
        String url = server.baseUrl();
        // Assumes the base URL ends in port and slash: for a URL ending ":8080/", the substring
        // runs from after the last colon to before the final slash and gives 8080.
        int port = Integer.parseInt(url.substring(url.lastIndexOf(':') + 1, url.length() - 1));
        // The app's Retrofit keeps the stand-in's address, so the stand-in goes away for this
        // request and comes back on the same port for the other tests.
        server.stop();
        // The finally block restarts the server even if the wait fails, so later tests still find
        // it on the same port.
        try {
            submit("admin", "123456");
            TestBackend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            server.start(port);
        }
        // The request never reached a server, so this toast text comes from the app itself and not
        // from a server reply.
        assertEquals("登录错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }
}
