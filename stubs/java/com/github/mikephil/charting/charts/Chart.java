// Stand-in for MPAndroidChart 3.0.x (not served by Maven Central): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * Base of the charts. This stand-in keeps the data, components and settings it is given and
 * draws nothing; {@link #highlightValue} hands the value to the marker as a tap would.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {
    private T data;
    private final XAxis xAxis = new XAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private IMarker marker;
    private Highlight highlighted;
    private boolean highlightPerTapEnabled = true;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        // Only stored: this stub handles no touches, so taps never highlight anything.
        this.highlightPerTapEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTapEnabled;
    }

    /** Nothing is drawn, so there is nothing to animate: the chart shows its final state at once. */
    public void animateY(int durationMillis) {
        // Nothing redraws here, so the marker is refreshed at once, while MPAndroidChart refreshes
        // it when it draws the highlight.
        invalidate();
    }

    /**
     * Highlights the entry of that data set closest to x and refreshes the marker with it; an
     * invalid index or a data set that may not be highlighted clears the highlight.
     */
    public void highlightValue(float x, int dataSetIndex) {
        Entry entry = null;
        if (data != null && dataSetIndex >= 0 && dataSetIndex < data.getDataSetCount()
                && data.getDataSetByIndex(dataSetIndex).isHighlightEnabled()) {
            entry = data.getDataSetByIndex(dataSetIndex).getEntryForXValue(x, Float.NaN);
        }
        highlighted = entry == null ? null : new Highlight(entry.getX(), entry.getY(), dataSetIndex);
        if (highlighted != null && marker != null) {
            marker.refreshContent(entry, highlighted);
        }
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return highlighted == null ? null : new Highlight[]{highlighted};
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
