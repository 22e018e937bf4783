/*
 * Checks the settings screen: its title and version text, the size it shows for the app's cache
 * directory, clearing that cache, and the About row. The test seeds the cache with one 1.5 MB
 * file, builds the screen and compares the size string. Clearing depends on a static click guard
 * in AppUtil, which the test resets first.
 */
package com.torrelix.photovoltaic.module.memodule.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.TestBackend;
import com.torrelix.photovoltaic.common.helper.AppUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsVersionAndCacheSizeClearsItAndOpensAbout() throws Exception {
        // The img subfolder puts the file one level down, so the size must count subfolders.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img");
        dir.mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(new File(dir, "a.jpg"), "rw")) {
            // 1536 KB is 1.5 MB, which this screen shows with two decimals as 1.50MB.
            f.setLength(1536 * 1024);
        }
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("设置", text(a, R.id.tv_mid_title));
        assertEquals("1.0.0", text(a, R.id.tv_setting_version));
        assertEquals("1.50MB", text(a, R.id.tv_me_clear_cache_num));

        // Clearing is ignored within 2 s of the previous tap (AppUtil.isFastClick); start clear.
        AppUtil.lastClickTime = 0;
        a.findViewById(R.id.rl_setting_clear_cache).performClick();
        TestBackend.idleUntil(() -> "缓存清除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("缓存清除", ShadowToast.getTextOfLatestToast());
        // After clearing, the empty size reads 0K, a different format from the 1.50MB shown
        // before.
        assertEquals("0K", text(a, R.id.tv_me_clear_cache_num));
        assertFalse(dir.exists());

        a.findViewById(R.id.rl_setting_about_me).performClick();
        // The About row's intent is followed into AboutActivity, whose title is compared with a
        // string resource rather than a literal.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
        assertEquals(about.getString(R.string.setting_about_me), text(about, R.id.tv_mid_title));
    }
}
