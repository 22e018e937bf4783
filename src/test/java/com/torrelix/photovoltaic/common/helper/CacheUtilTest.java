/*
 * Checks CacheUtil's size text and its clearing under Robolectric. sizeWith empties the cache,
 * writes one file of a chosen length into a subfolder, and reads back the formatted total. Each
 * assertion therefore sees exactly one file's bytes, and the size is only counted if the subfolder
 * is walked.
 */
package com.torrelix.photovoltaic.common.helper;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class CacheUtilTest {

    /** The cache size text with one file of that many bytes (in a subfolder) in the cache. */
    private static String sizeWith(long bytes) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing first keeps each call apart from the earlier ones; without it the sizes would
        // add up across the assertions.
        CacheUtil.clearAllCache(context);
        File dir = new File(context.getCacheDir(), "sub");
        dir.mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(new File(dir, "f.bin"), "rw")) {
            // setLength makes the file that long without writing data, so even the 1024³-byte case
            // stays cheap.
            f.setLength(bytes);
        }
        return CacheUtil.getTotalCacheSize(context);
    }

    @Test
    public void formatsTheSizeInTheFirstUnitBelow1024() throws Exception {
        // 1023 bytes is below one kilobyte and comes out as 0K. 1536 = 1.5 × 1024 gives 1.50KB,
        // and the same ratio repeats one unit up.
        assertEquals("0K", sizeWith(1023));
        assertEquals("1.00KB", sizeWith(1024));
        assertEquals("1.50KB", sizeWith(1536));
        assertEquals("1.00MB", sizeWith(1024L * 1024));
        assertEquals("1.50MB", sizeWith(1536L * 1024));
        assertEquals("1.00GB", sizeWith(1024L * 1024 * 1024));
    }

    /** Storage reported mounted while the external cache folder can't be had. */
    @Test
    public void clearingWithoutAnExternalCacheClearsTheInternalOne() throws Exception {
        sizeWith(2048);
        // With the state reported as mounted, clearAllCache takes its external branch. The wrapper
        // still returns null for that folder, and the internal 2048 bytes must still be removed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public File getExternalCacheDir() {
                return null;
            }
        };
        CacheUtil.clearAllCache(context);
        assertEquals("0K", CacheUtil.getTotalCacheSize(context));
    }
}
