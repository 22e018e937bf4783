/*
 * Sets the status bar colour on API 21 and later. The added flag lets the window draw the system
 * bar background, which setStatusBarColor needs. Older versions are left unchanged.
 */
package com.torrelix.common.log;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * Colours the status bar where the system allows it (Android 5.0 and later).
 */
public class StatusBarUtils {

    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
