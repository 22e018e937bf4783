/*
 * Binds HomeActivity's tab host field to the view with id android.R.id.tabhost and clears it again
 * on unbind.
 */
package com.torrelix.photovoltaic.module.rootview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrelix.photovoltaic.common.customview.NoRefreshFragmentTabHost;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {

    protected T target;

    @UiThread
    public HomeActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or has another type, and names the
        // field in the message.
        target.mTabHost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'mTabHost'", NoRefreshFragmentTabHost.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first one nulls the target reference at its
        // end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTabHost = null;

        this.target = null;
    }
}
