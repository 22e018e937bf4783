/*
 * Checks where SplashActivity sends the user: to LoginActivity when the cache is empty, and to
 * HomeActivity with three tabs when go_type is 0. next() builds the splash, advances the main
 * looper past its delay, checks that the splash finished and returns the intent it started.
 */
package com.torrelix.photovoltaic.module.rootview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.torrelix.common.log.PreferenceCache;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.TestBackend;
import com.torrelix.photovoltaic.module.loginmodule.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        PreferenceCache.clearAll();
    }

    /** Starts the splash screen, lets its delay pass and returns the screen it opened. */
    private Intent next() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // 600 ms of virtual time is past the splash's delay; with too little, the splash has not
        // finished and the intent is missing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The splash finishes itself when it navigates, so it does not stay behind the next
        // screen.
        assertTrue(splash.get().isFinishing());
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    @Test
    public void nobodyLoggedInGoesToLogin() {
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void loggedInGoesHomeWithThreeTabs() {
        // go_type 0 alone, with no token stored, is enough to route to home.
        PreferenceCache.putInt("go_type", 0);
        Intent intent = next();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        TestBackend.idleUntil(() -> false);
        assertEquals(3, home.mTabHost.getTabWidget().getChildCount());
        // The first tab, 首页, is selected by default, and its text is blue.
        assertEquals("首页", home.mTabHost.getCurrentTabTag());
        TextView first = home.mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.tv_txt);
        assertEquals(home.getResources().getColor(R.color.blue_108EE9), first.getCurrentTextColor());
    }
}
