/*
 * Builds an explicit Intent for the target class and starts it from the given activity; the
 * two-argument form passes null extras, which skips putExtras.
 */
package com.torrelix.photovoltaic.common.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens another screen, with or without extras.
 */
public class ActivityNavigator {

    public static void navigateTo(Activity activity, Class<?> cls) {
        navigateTo(activity, cls, null);
    }

    public static void navigateTo(Activity activity, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }
}
