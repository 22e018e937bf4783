/*
 * Listens for connectivity broadcasts and republishes them on the default EventBus as a
 * NetWorkChangeEvent. Subscribers can then learn whether the device currently lacks a network
 * without registering their own receiver.
 */
package com.torrelix.photovoltaic.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torrelix.photovoltaic.common.bean.event.NetWorkChangeEvent;

import org.simple.eventbus.EventBus;

/**
 * 网络改变广播
 */

public class NetChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo gprs = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
        // Only the active network decides the event: a non-null active network posts false, and no
        // active network posts true, so the flag reads as 'no network'.
        if (activeNetworkInfo != null) {
            EventBus.getDefault().post(new NetWorkChangeEvent(false));
        } else {
            EventBus.getDefault().post(new NetWorkChangeEvent(true));
        }
    }
}
