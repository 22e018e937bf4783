/*
 * Reads Settings.Secure.ANDROID_ID through AppContext's context, so AppContext.setContext must
 * have run first.
 */
package com.torrelix.photovoltaic.common.helper;

import android.provider.Settings;

import com.torrelix.common.log.AppContext;

/**
 * Identifies this device to the server.
 */
public class DeviceUtil {

    public static String getDeviceId() {
        return Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
