/*
 * Binds views to MaxAnalysisActivity: the constructor looks up the chart and the two text views in
 * the source view and stores them in the activity's fields. It also routes clicks on the close
 * view to onClick through a debouncing listener. unbind reverses all of this, and calling it a
 * second time throws.
 */
package com.torrelix.photovoltaic.module.homepagemodule.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.common.customview.chart.line.LineChartInViewPager;
import com.torrelix.photovoltaic.R;

public class MaxAnalysisActivity_ViewBinding<T extends MaxAnalysisActivity> implements Unbinder {
    protected T target;
    private View closeView;

    @UiThread
    public MaxAnalysisActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.chartMax = Utils.findRequiredViewAsType(source, R.id.chart_max, "field 'chartMax'", LineChartInViewPager.class);
        target.tvChartName = Utils.findRequiredViewAsType(source, R.id.tv_chart_name, "field 'tvChartName'", TextView.class);
        target.tvChartUnit = Utils.findRequiredViewAsType(source, R.id.tv_chart_unit, "field 'tvChartUnit'", TextView.class);
        // The close view is kept in a field so that unbind can remove its listener later.
        closeView = Utils.findRequiredView(source, R.id.rl_close, "method 'onClick'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A cleared target marks the bindings as already released, so a second unbind fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.chartMax = null;
        target.tvChartName = null;
        target.tvChartUnit = null;

        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
