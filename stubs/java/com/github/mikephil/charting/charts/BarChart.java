// Stand-in for MPAndroidChart 3.0.x (not served by Maven Central): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

/** A bar chart. */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean fitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Whether the x range is widened by half a bar on each side so the outer bars fit. */
    public void setFitBars(boolean enabled) {
        // Only stored: nothing in this stub reads it, while MPAndroidChart widens the x range by
        // half a bar width when it is set.
        this.fitBars = enabled;
    }
}
