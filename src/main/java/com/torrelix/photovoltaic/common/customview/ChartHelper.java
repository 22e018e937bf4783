/*
 * Fills MPAndroidChart charts from plain value lists. Each series becomes a data set whose x
 * values are list indexes, lineDataSet styles every line the same way, and setAxes finishes both
 * chart kinds with bottom index labels and value axes that start at zero. The labels, names,
 * colours and fills are read by the same index as their series, so each array must be at least as
 * long as its series list. Each call replaces the chart's data.
 */
package com.torrelix.photovoltaic.common.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the operating-data charts from value lists. The point at index i of every series has
 * x = i, and the x axis labels index i with xLabels.get(i).
 */
public class ChartHelper {

    /**
     * Several lines on one chart, each with its label, colour (ARGB) and fill drawable. The last
     * rightAxisLines lines are measured on the right axis (e.g. radiation beside two powers).
     */
    public static void setStackLinesChart(LineChart chart, List<String> xLabels, List<List<Float>> lines,
                                          int rightAxisLines, List<String> labels, int[] colors,
                                          Drawable[] fills, MarkerView marker) {
        List<ILineDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            // A line goes on the right axis when its index falls in the last rightAxisLines. With
            // 3 lines and rightAxisLines 1, only i = 2 passes (2 >= 2); with 0, every line stays
            // on the left.
            LineDataSet line = lineDataSet(lines.get(i), labels.get(i), colors[i],
                    i >= lines.size() - rightAxisLines);
            // A null fills array leaves every line unfilled. Otherwise it needs one drawable per
            // line.
            if (fills != null) {
                line.setDrawFilled(true);
                line.setFillDrawable(fills[i]);
            }
            dataSets.add(line);
        }
        chart.setData(new LineData(dataSets));
        setAxes(chart, xLabels);
        // The marker is passed on even when it is null, unlike in setCombineChart.
        chart.setMarker(marker);
    }

    /**
     * Bars on the left axis and lines on the right axis of one chart. The colours are colour
     * resource ids; a marker, if given, is set on the chart.
     */
    public static void setCombineChart(CombinedChart chart, List<String> xLabels, List<List<Float>> bars,
                                       String[] barNames, int[] barColorRes, List<List<Float>> lines,
                                       String[] lineNames, int[] lineColorRes, MarkerView marker) {
        // Colours here are resource ids, resolved against the chart's context, not the ARGB ints
        // that setStackLinesChart takes.
        Context context = chart.getContext();
        List<IBarDataSet> barSets = new ArrayList<>();
        for (int i = 0; i < bars.size(); i++) {
            List<BarEntry> entries = new ArrayList<>();
            List<Float> values = bars.get(i);
            for (int j = 0; j < values.size(); j++) {
                // Bar j sits at x = j, the same x as line point j and the label xLabels.get(j).
                entries.add(new BarEntry(j, values.get(j)));
            }
            BarDataSet barSet = new BarDataSet(entries, barNames[i]);
            barSet.setColor(ContextCompat.getColor(context, barColorRes[i]));
            barSet.setDrawValues(false);
            barSets.add(barSet);
        }
        List<ILineDataSet> lineSets = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            // Every line of this chart goes on the right axis, so the bars and the lines keep
            // separate scales.
            lineSets.add(lineDataSet(lines.get(i), lineNames[i],
                    ContextCompat.getColor(context, lineColorRes[i]), true));
        }
        // CombinedData holds one BarData and one LineData; the two setData calls fill one kind
        // each.
        CombinedData data = new CombinedData();
        data.setData(new BarData(barSets));
        data.setData(new LineData(lineSets));
        chart.setData(data);
        setAxes(chart, xLabels);
        if (marker != null) {
            chart.setMarker(marker);
        }
    }

    /**
     * Shared line styling: no point circles, no value text, and the axis side chosen by rightAxis.
     */
    private static LineDataSet lineDataSet(List<Float> values, String label, int color, boolean rightAxis) {
        List<Entry> entries = new ArrayList<>();
        for (int j = 0; j < values.size(); j++) {
            entries.add(new Entry(j, values.get(j)));
        }
        LineDataSet line = new LineDataSet(entries, label);
        line.setColor(color);
        line.setDrawCircles(false);
        line.setDrawValues(false);
        line.setAxisDependency(rightAxis ? YAxis.AxisDependency.RIGHT : YAxis.AxisDependency.LEFT);
        return line;
    }

    /**
     * X labels at the bottom, one per whole index (none between points); both value axes start at
     * zero.
     */
    private static void setAxes(BarLineChartBase<?> chart, final List<String> xLabels) {
        // The description text is turned off on every chart built here.
        chart.getDescription().setEnabled(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // The axis may ask for labels at fractional or out-of-range x values, and only whole
        // indexes inside xLabels get text. For example, 2.0 gives xLabels.get(2), while 2.5 or -1
        // gives "".
        xAxis.setValueFormatter((value, axis) -> {
            int index = (int) value;
            return index == value && index >= 0 && index < xLabels.size() ? xLabels.get(index) : "";
        });
        // Without these minimums the bottom of each axis would follow the smallest value; here
        // zero is always shown.
        chart.getAxisLeft().setAxisMinimum(0f);
        chart.getAxisRight().setAxisMinimum(0f);
    }
}
