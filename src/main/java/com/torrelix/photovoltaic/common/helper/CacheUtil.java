/*
 * Reports and clears the app's cache. The size is the sum of the internal cache directory and,
 * when external storage is mounted, the external one, both walked recursively by getFolderSize.
 * formatSize then turns that sum into a KB, MB, GB or TB label. Clearing deletes both trees
 * through deleteDir under the same mount check.
 */
package com.torrelix.photovoltaic.common.helper;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 本类主要用于显示和删除缓存
 */
public class CacheUtil {

    /**
     * 获取缓存
     */
    public static String getTotalCacheSize(Context context) {
        long cacheSize = 0;

        // 读取内存缓存
        try {
            // A failure here leaves the total at zero and still lets the external cache be
            // counted.
            cacheSize = getFolderSize(context.getCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 如果SD卡是安装好的
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            try {
                // Adds onto the internal total; if this fails, the exception is logged and the
                // internal figure is kept.
                cacheSize += getFolderSize(context.getExternalCacheDir());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return formatSize(cacheSize);
    }

    /**
     * 清理缓存
     */
    public static void clearAllCache(Context context) {
        // The boolean from deleteDir is ignored, so a partial deletion is not reported.
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }

    }

    /**
     * 删除文件
     */
    private static boolean deleteDir(File dir) {
        // Depth-first: children go before their parent because File.delete only removes an empty
        // directory. The first child that fails stops the walk and returns false.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // This also deletes the emptied directory itself, so the cache root is removed too. A
        // missing directory (no external cache) leaves nothing to delete.
        return dir != null && dir.delete();
    }

    /**
     * 获取某文件夹的内存大小
     */
    public static long getFolderSize(File file) {

        long size = 0;
        try {
            // listFiles gives null for a non-directory or unreadable one; the exception that
            // follows is caught and the size gathered so far is returned.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果是子文件夹,递归调用
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    private static String formatSize(double size) {
        String suffix = "KB";
        // Under 1024 bytes the label is "0K". For example, 1536 bytes gives k = 1.5 and "1.50KB",
        // and 5242880 bytes gives m = 5.0 and "5.00MB".
        double k = size / 1024;
        if (k < 1) {
            return "0K";
        }
        double m = k / 1024;
        if (m < 1) {
            // Going through Double.toString gives BigDecimal the short decimal form, so HALF_UP
            // rounds the shown digits rather than the exact binary expansion.
            BigDecimal bg = new BigDecimal(Double.toString(k));
            return bg.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + suffix;
        }
        double g = m / 1024;
        suffix = "MB";
        if (g < 1) {
            BigDecimal bg = new BigDecimal(Double.toString(m));
            return bg.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + suffix;
        }
        double t = g / 1024;
        suffix = "GB";
        if (t < 1) {
            BigDecimal bg = new BigDecimal(Double.toString(g));
            return bg.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + suffix;
        }
        suffix = "TB";
        BigDecimal bg = new BigDecimal(t);
        return bg.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + suffix;
    }
}
