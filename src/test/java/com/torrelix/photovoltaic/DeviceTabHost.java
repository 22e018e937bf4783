/*
 * Registers do-nothing Robolectric shadows for TabHost and TabSpec, so the tab bar is built by the
 * framework's code.
 */
package com.torrelix.photovoltaic;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost and TabSpec shadows add each tab's indicator to the host instead of
 * its TabWidget. These empty shadows take their place (robolectric.properties), so the
 * framework's own TabHost code runs, as on a device.
 */
@Implements(TabHost.class)
public class DeviceTabHost extends ShadowViewGroup {

    /**
     * Has no members, so every TabSpec method runs the framework's own code.
     */
    @Implements(TabHost.TabSpec.class)
    public static class DeviceTabSpec {
    }
}
