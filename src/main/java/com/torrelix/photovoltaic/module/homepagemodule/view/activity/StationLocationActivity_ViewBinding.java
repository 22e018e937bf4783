/*
 * Binds StationLocationActivity: the constructor finds the required map view in the source view
 * and stores it in the activity's mapView field. unbind sets that field back to null, and calling
 * unbind again throws IllegalStateException.
 */
package com.torrelix.photovoltaic.module.homepagemodule.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.torrelix.photovoltaic.R;

public class StationLocationActivity_ViewBinding<T extends StationLocationActivity> implements Unbinder {
    protected T target;

    @UiThread
    public StationLocationActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mapView = null;

        this.target = null;
    }
}
