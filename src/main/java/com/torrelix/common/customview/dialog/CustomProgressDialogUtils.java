/*
 * Keeps one dialog reference. dismissProgress closes the dialog when it is still showing, then
 * clears the reference, so a repeated call does nothing.
 */
package com.torrelix.common.customview.dialog;

import android.app.Dialog;

/**
 * Holds a progress dialog and closes it when the screen goes.
 */
public class CustomProgressDialogUtils {
    private Dialog dialog;

    public void dismissProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
