/*
 * Small app-wide helpers for the installed version name, trimmed EditText input and a two-second
 * click throttle.
 */
package com.torrelix.photovoltaic.common.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.widget.EditText;

public class AppUtil {
    /**
     * 获取应用的版本名称
     */
    public static String getVersionName(Context context) {
        // Falls back to "0" when the package lookup throws.
        String versionName = "0";
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }


    /**
     * Shared by every caller of isFastClick, so taps on different views throttle each other.
     */
    public static long lastClickTime = 0;

    /**
     * 防止快速点击
     *
     * @return 距上次调用是否已超过2秒
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Updated even when false is returned, so after an idle spell taps at 10000, 11000 and
        // 12500 ms give true, false, false. Each gap is measured from the previous tap, not the
        // last accepted one.
        lastClickTime = time;
        if (timeD > 2000) {
            return true;
        } else {
            return false;
        }
    }
}
