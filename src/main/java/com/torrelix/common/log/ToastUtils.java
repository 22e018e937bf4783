/*
 * Shows a short toast with the application context. Calls from a background thread are re-posted
 * through a main-looper Handler, so those toasts appear after the current main-thread work.
 */
package com.torrelix.common.log;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts, shown on the main thread whichever thread asks.
 */
public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showToast(String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> showToast(msg));
        }
    }
}
