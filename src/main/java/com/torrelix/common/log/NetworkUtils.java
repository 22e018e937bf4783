/*
 * Reports whether the active network from ConnectivityManager is connected, and returns false when
 * there is no manager or no active network. AppContext must be set first, or getContext() returns
 * null and the call throws.
 */
package com.torrelix.common.log;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a connected network.
 */
public class NetworkUtils {

    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) AppContext.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
