/*
 * Checks that ClearCacheActivity reports the size of the temp folder under AppConfig's rootPath
 * and deletes that folder when tapped. The test points rootPath at a JUnit temporary folder and
 * restores it in tearDown, because AppConfig.getInstance() is shared by every test in the run.
 */
package com.torrelix.photovoltaic.module.memodule.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.TestBackend;
import com.torrelix.photovoltaic.common.globalconfig.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class ClearCacheActivityTest {
    @Rule
    public TemporaryFolder root = new TemporaryFolder();
    private String rootPath;

    @Before
    public void setUp() {
        TestBackend.start();
        // The current value is saved so tearDown can put it back.
        rootPath = AppConfig.getInstance().rootPath;
        AppConfig.getInstance().rootPath = root.getRoot().getPath();
    }

    @After
    public void tearDown() {
        AppConfig.getInstance().rootPath = rootPath;
    }

    @Test
    public void showsTempSizeAndTapDeletesIt() throws Exception {
        File temp = new File(root.getRoot(), "temp/logs");
        temp.mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(new File(temp, "a.log"), "rw")) {
            // setLength makes a file of an exact size without writing any content: 1024 KB here,
            // and 512 KB below.
            f.setLength(1024 * 1024);
        }
        // One file is nested in temp/logs and one sits directly in temp, so the size must include
        // subfolders: 1024 KB + 512 KB = 1536 KB, shown as 1.5MB.
        try (RandomAccessFile f = new RandomAccessFile(new File(root.getRoot(), "temp/b.tmp"), "rw")) {
            f.setLength(512 * 1024);
        }
        ClearCacheActivity a = Robolectric.buildActivity(ClearCacheActivity.class).setup().get();
        TextView size = a.findViewById(R.id.tv_cache_size);
        assertEquals("1.5MB", size.getText().toString());

        a.findViewById(R.id.rl_clear_cache).performClick();
        // Clearing finishes asynchronously, so the test polls until the label reads 0.0MB.
        TestBackend.idleUntil(() -> "0.0MB".equals(size.getText().toString()));
        assertEquals("0.0MB", size.getText().toString());
        assertEquals("缓存清除", ShadowToast.getTextOfLatestToast());
        // The temp folder itself is removed, not just emptied.
        assertFalse(new File(root.getRoot(), "temp").exists());
    }
}
