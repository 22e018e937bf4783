/*
 * Recursive file-tree helpers. getFolderSize sums file lengths through sizeOf and rounds the total
 * to tenths of a megabyte. deleteRecursive removes the children depth-first before the folder
 * itself.
 */
package com.torrelix.common.log;

import java.io.File;

/**
 * Folder sizes and recursive deletes.
 */
public class FileUtils {

    /**
     * The size of everything under the folder, in MB with one decimal (0.0 when it is missing).
     */
    public static double getFolderSize(String path) {
        // Converts bytes to MB, then rounds to one decimal. For example, 1,600,000 bytes is 1.5259
        // MB; times 10 gives 15.26, which rounds to 15, and dividing by 10 gives 1.5.
        return Math.round(sizeOf(new File(path)) / 1024.0 / 1024.0 * 10) / 10.0;
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for a missing path or an unreadable folder, which then counts as
        // 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Deletes what is under the folder, and the folder itself when deleteSelf is true. True when
     * nothing is left of what was to go.
     */
    public static boolean deleteRecursive(String path, boolean deleteSelf) {
        File file = new File(path);
        if (!file.exists()) {
            return true;
        }
        boolean ok = true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // &= keeps deleting after a failure so that as much as possible goes, while the
                // result still ends up false.
                ok &= deleteRecursive(child.getPath(), true);
            }
        }
        if (deleteSelf) {
            ok &= file.delete();
        }
        return ok;
    }
}
