/*
 * Wraps one LineChart. The constructor builds one data set per entry list, styles the axes and
 * attaches the data, and the other methods then restyle all those sets together through the kept
 * lines list. Only toggleFilled redraws the chart, so changes from the other methods appear at the
 * next redraw, such as the one toggleFilled makes.
 */
package com.torrelix.photovoltaic.module.homepagemodule.bean.basechart;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts one line per entry list on a line chart (label and colour by index; value and axis texts in
 * valueColor) and then styles those lines.
 */
public class LineChartEntity {
    private final LineChart chart;
    private final LineData lineData;
    /**
     * Holds the same set objects as lineData, typed as LineDataSet so the setters below can reach
     * them.
     */
    private final List<LineDataSet> lines = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public LineChartEntity(LineChart chart, List[] entries, String[] labels, int[] colors, int valueColor, float textSize) {
        this.chart = chart;
        List<ILineDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < entries.length; i++) {
            LineDataSet line = new LineDataSet((List<Entry>) entries[i], labels[i]);
            line.setColor(colors[i]);
            line.setValueTextColor(valueColor);
            line.setValueTextSize(textSize);
            lines.add(line);
            dataSets.add(line);
        }
        lineData = new LineData(dataSets);
        chart.getDescription().setEnabled(false);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setTextColor(valueColor);
        chart.getAxisLeft().setTextColor(valueColor);
        // The right axis is turned off, so setAxisFormatter formats only the bottom and left axes.
        chart.getAxisRight().setEnabled(false);
        chart.setData(lineData);
    }

    public void drawCircle(boolean drawCircle) {
        for (LineDataSet line : lines) {
            line.setDrawCircles(drawCircle);
        }
    }

    public void setLineMode(LineDataSet.Mode mode) {
        for (LineDataSet line : lines) {
            line.setMode(mode);
        }
    }

    public void setAxisFormatter(IAxisValueFormatter xFormatter, IAxisValueFormatter yFormatter) {
        chart.getXAxis().setValueFormatter(xFormatter);
        chart.getAxisLeft().setValueFormatter(yFormatter);
    }

    public void setDataValueFormatter(IValueFormatter formatter) {
        lineData.setValueFormatter(formatter);
    }

    /**
     * setChartView comes first so the marker can place itself against this chart before the chart
     * starts drawing it.
     */
    public void setMarkView(MarkerView markerView) {
        markerView.setChartView(chart);
        chart.setMarker(markerView);
    }

    /**
     * Fills the area under each line with its drawable, or, without drawables, with its colour.
     */
    public void toggleFilled(Drawable[] drawables, int[] colors, boolean filled) {
        for (int i = 0; i < lines.size(); i++) {
            LineDataSet line = lines.get(i);
            line.setDrawFilled(filled);
            if (drawables != null && i < drawables.length) {
                line.setFillDrawable(drawables[i]);
            } else if (colors != null && i < colors.length) {
                line.setFillColor(colors[i]);
            }
        }
        chart.invalidate();
    }
}
