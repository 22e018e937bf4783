/*
 * Thin wrappers over android.util.Log at debug, error and info levels. String.valueOf prints a
 * null message as "null", and the one-argument log uses the fixed app tag.
 */
package com.torrelix.common.log;

import android.util.Log;

/**
 * Logging under the app's tags.
 */
public class LogUtils {
    private static final String TAG = "photovoltaic";

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        log(TAG, msg);
    }
}
