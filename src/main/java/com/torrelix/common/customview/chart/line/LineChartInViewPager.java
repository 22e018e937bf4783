/*
 * Line chart that keeps its parent from intercepting touches during a gesture. Every dispatched
 * event sends the parent a disallow request, and that request is lifted on up or cancel so the
 * parent can scroll again afterwards.
 */
package com.torrelix.common.customview.chart.line;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.github.mikephil.charting.charts.LineChart;

/**
 * A line chart inside a ViewPager (or another scrolling parent): while a finger is on the chart,
 * the parent may not take the touches, so dragging moves the chart and not the page.
 */
public class LineChartInViewPager extends LineChart {

    public LineChartInViewPager(Context context) {
        super(context);
    }

    public LineChartInViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        if (parent != null) {
            int action = ev.getActionMasked();
            // True for down and move, false for up and cancel. For example, a horizontal drag on
            // the chart keeps the pager still until the finger lifts.
            parent.requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }
}
