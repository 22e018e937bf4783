// Stand-in for MPAndroidChart 3.0.x (not served by Maven Central): only the members this app calls.
package com.github.mikephil.charting.utils;

/** The drawing area of a chart; this stand-in draws nothing, so it holds nothing. */
public class ViewPortHandler {
}
