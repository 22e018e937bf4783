/*
 * Returns Glide's RequestManager for the given context through one static call.
 */
package com.torrelix.photovoltaic.common.globalconfig;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The app's one way into Glide.
 */
public class GlideManager {

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
