// Stand-in for MPAndroidChart 3.0.x (not served by Maven Central): only the members this app calls.
package com.github.mikephil.charting.components;

/** The chart's legend (data set labels and colours). */
public class Legend extends ComponentBase {
}
