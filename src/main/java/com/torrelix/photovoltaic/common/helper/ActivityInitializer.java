/*
 * Stores the activity in AppContext, which DeviceUtil.getDeviceId reads, so this must run before
 * that call.
 */
package com.torrelix.photovoltaic.common.helper;

import android.app.Activity;

import com.torrelix.common.log.AppContext;

/**
 * What the app sets up once, from its first screen.
 */
public class ActivityInitializer {

    public static void setup(Activity activity) {
        AppContext.setContext(activity);
    }
}
