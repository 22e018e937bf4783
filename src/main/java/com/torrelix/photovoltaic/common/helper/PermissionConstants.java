/*
 * Fine and coarse location are grouped here so a screen can request both in one call.
 */
package com.torrelix.photovoltaic.common.helper;

import android.Manifest;

/**
 * Permission groups the screens ask for.
 */
public class PermissionConstants {
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
}
