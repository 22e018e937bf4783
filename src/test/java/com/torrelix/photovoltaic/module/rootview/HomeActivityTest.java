/*
 * Checks HomeActivity's shell. It starts UsrEnergyMQTTService, shows an UpdateDialog, and builds
 * three tabs whose text color and icon follow the selected tab. It keeps each tab's fragment
 * across switches by hiding it rather than replacing it, and shows a toast on the first back
 * press. setUp stores go_type 0 in an empty cache before the screen is built, and assertTab reads
 * each tab's label and icon from the custom views in mTabHost's TabWidget.
 */
package com.torrelix.photovoltaic.module.rootview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrelix.common.log.PreferenceCache;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.TestBackend;
import com.torrelix.photovoltaic.common.service.UsrEnergyMQTTService;
import com.torrelix.update.UpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        PreferenceCache.clearAll();
        PreferenceCache.putInt("go_type", 0);
    }

    private void assertTab(HomeActivity home, int index, String title, int icon, int color) {
        View tab = home.mTabHost.getTabWidget().getChildAt(index);
        TextView text = tab.findViewById(R.id.tv_txt);
        assertEquals(title, text.getText().toString());
        // The selected tab's text uses blue_108EE9 and the others use gray_8F9095, compared as
        // resolved colors.
        assertEquals(home.getResources().getColor(color), text.getCurrentTextColor());
        ImageView image = tab.findViewById(R.id.iv_img);
        // getCreatedFromResId gives the drawable resource the icon was loaded from, so resource
        // ids are compared rather than images.
        assertEquals(icon, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    /** The shell's tabs, tab switching that keeps each tab, the MQTT service, the update check and the first back press. */
    @Test
    public void homeShellShowsTabsKeepsTheirStateAndStartsItsServices() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // getNextStartedService consumes the intent it returns, so it is read once, right after
        // setup.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UsrEnergyMQTTService.class.getName(), service.getComponent().getClassName());
        // The update check is asynchronous, so the dialog appears only after its reply.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateDialog);

        assertEquals(3, home.mTabHost.getTabWidget().getChildCount());
        assertTab(home, 0, "首页", R.drawable.tab_home, R.color.blue_108EE9);
        assertTab(home, 1, "设备", R.drawable.tab_equipment, R.color.gray_8F9095);
        assertTab(home, 2, "我的", R.drawable.tab_me, R.color.gray_8F9095);
        // The first tab's fragment is kept to show later that the very same instance comes back.
        Fragment first = home.getSupportFragmentManager().findFragmentByTag("首页");

        home.mTabHost.getTabWidget().getChildAt(2).performClick();
        TestBackend.idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("我的") != null);
        assertTab(home, 0, "首页", R.drawable.tab_home, R.color.gray_8F9095);
        assertTab(home, 2, "我的", R.drawable.tab_me, R.color.blue_108EE9);
        // Switching hides the previous fragment instead of removing it.
        assertTrue(first.isHidden());

        home.mTabHost.getTabWidget().getChildAt(0).performClick();
        TestBackend.idleUntil(() -> !first.isHidden());
        // assertSame rather than assertEquals: the original instance is reused, so its state
        // survives the round trip.
        assertSame(first, home.getSupportFragmentManager().findFragmentByTag("首页"));
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("我的").isHidden());
        assertTab(home, 0, "首页", R.drawable.tab_home, R.color.blue_108EE9);

        // Only one press: a second one within 2 s ends the process.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first press only shows a toast and does not finish the screen.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // Other keys keep their default handling.
        assertFalse(home.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }
}
