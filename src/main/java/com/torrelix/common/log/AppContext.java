/*
 * Static holder of the context. setContext stores getApplicationContext() rather than the given
 * activity, so holding it does not keep a screen alive; getContext is null until setContext is
 * first called.
 */
package com.torrelix.common.log;

import android.content.Context;

/**
 * Holds the application context for the helpers that have no context of their own.
 */
public class AppContext {
    private static Context context;

    public static void setContext(Context context) {
        AppContext.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
