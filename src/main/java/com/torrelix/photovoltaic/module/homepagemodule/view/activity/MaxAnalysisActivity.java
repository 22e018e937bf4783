/*
 * Full-screen screen that takes a list of Analysis series from the "analyses" intent extra and
 * plots them as filled, smoothed lines on a single chart. initPresenter fills the title and unit
 * from the first series and then calls initChart. initChart turns every series into points keyed
 * by sample index and hands them to drawChart, which sets up the axes and the touch marker. The
 * first series also drives the marker's time text, and the marker reads the matching index from
 * the second and third series when they exist. The only way out of the screen is the close view.
 */
package com.torrelix.photovoltaic.module.homepagemodule.view.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrelix.common.customview.chart.line.LineChartInViewPager;
import com.torrelix.common.log.StringUtils;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.common.baseaction.view.activity.BaseActivity;
import com.torrelix.photovoltaic.module.homepagemodule.bean.basechart.Analysis;
import com.torrelix.photovoltaic.module.homepagemodule.bean.basechart.LineChartEntity;
import com.torrelix.photovoltaic.module.homepagemodule.bean.basechart.NewMarkerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class MaxAnalysisActivity extends BaseActivity {
    @BindView(R.id.chart_max)
    LineChartInViewPager chartMax;
    @BindView(R.id.tv_chart_name)
    TextView tvChartName;
    @BindView(R.id.tv_chart_unit)
    TextView tvChartUnit;
    /**
     * Y-axis labels keep at most one decimal: 12.34 becomes "12.3" and 5.0 becomes "5".
     */
    private NumberFormat numberFormat = new DecimalFormat("#.#");

    /**
     * Held for the whole screen, because the marker callback reads it again on every touch; index
     * 0 supplies the title, the unit and the marker time.
     */
    private ArrayList<Analysis> analyses;

    @OnClick(R.id.rl_close)
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full-screen and no-limits window flags are applied before the base class's onCreate
        // runs.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean hasTitleBar() {
        // No title bar is shown, so the rl_close view bound to onClick is the screen's way to
        // finish.
        return false;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        analyses = getIntent().getParcelableArrayListExtra("analyses");
        // The chart is drawn only when the list has at least one series; with an empty list the
        // views keep their layout defaults.
        if (analyses.size() != 0) {
            tvChartName.setText(analyses.get(0).getTypeName());
            if (StringUtils.isEmpty(analyses.get(0).getUnit())) {
                tvChartUnit.setVisibility(View.GONE);
            } else {
                tvChartUnit.setVisibility(View.VISIBLE);
                // For example, the unit "kW" is shown as "单位（kW）"; an empty unit hides the label
                // entirely.
                tvChartUnit.setText("单位（" + analyses.get(0).getUnit() + "）");
            }
            initChart();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_max_analysis;
    }

    private void initChart() {
        // Each series becomes one list of points with x equal to the sample index and y equal to
        // the value as a float, so the values [1.5, 2.0] give (0, 1.5) and (1, 2.0). Every series
        // shares the same x scale, which lets one touched index select the same sample in all of
        // them.
        List<List<Entry>> values = new ArrayList<>();
        for (int i = 0; i < analyses.size(); i++) {
            List<Analysis.MetricDataEntity> metricData = analyses.get(i).getMetricData();
            List<Entry> value = new ArrayList<>();
            for (int j = 0; j < metricData.size(); j++) {
                Entry entry = new Entry(j, (float) metricData.get(j).getValue());
                value.add(entry);
            }
            values.add(value);
        }

        Drawable[] fillDrawable = new Drawable[]{
                ContextCompat.getDrawable(this, R.drawable.chart_line_blue),
                ContextCompat.getDrawable(this, R.drawable.chart_line_green),
                ContextCompat.getDrawable(this, R.drawable.chart_line_orange)};


        // The three colours are listed in the same order as the three fill drawables (blue, green,
        // orange), so position i in each array belongs to the same series.
        int[] colors = new int[]{Color.parseColor("#0780ED"), Color.parseColor("#4DC74A"), Color.parseColor("#F99536")};

        drawChart(chartMax, values, fillDrawable, colors);
    }

    private void drawChart(LineChart chart, List<List<Entry>> values, Drawable[] fillDrawable, int[] colors) {
        // The series are copied into a raw List array because that is the form the LineChartEntity
        // constructor takes.
        List[] entryArray = new List[values.size()];
        for (int i = 0; i < values.size(); ++i) {
            entryArray[i] = values.get(i);
        }
        LineChartEntity lineChartEntity = new LineChartEntity(chart, entryArray, new String[]{"", "", ""}, colors, Color.parseColor("#999999"), 12f);
        lineChartEntity.drawCircle(true);
        // The minimum x scale of 6 keeps the chart zoomed to about a sixth of its points. Scaling
        // is turned off at the end of drawChart, so the user drags the chart sideways rather than
        // zooming.
        chart.setScaleMinima(6f, 1f);
        applyFillStyle(lineChartEntity, fillDrawable, colors);
        lineChartEntity.setLineMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        chart.getLegend().setEnabled(false);

        lineChartEntity.setAxisFormatter(new IAxisValueFormatter() {
            // Holds the hour printed by the last label, which is used to blank out repeats.
            int last;

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Only whole x values receive a label, and every four indices share one hour.
                // Index 4 prints "1:00", and indices 5 to 7 print "" because they map to the same
                // hour. Since last starts at 0, indices 0 to 3 also come out empty the first time
                // they are asked for.
                if (value % 1 == 0) {
                    int i = (int) (value / 4);
                    if (i == last) {
                        return "";
                    }
                    last = i;
                    return i + ":00";
                }
                return "";
            }
        }, new IAxisValueFormatter() {
            float lastY;
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Blanks a label whose raw value equals the value asked for just before it, so the
                // same y value is not printed twice in a row.
                if (value == lastY) {
                    return "";
                }
                lastY = value;
                return numberFormat.format(value);
            }
        });
        // Returning "" for every point keeps numbers from being drawn on the lines; values appear
        // only in the marker.
        lineChartEntity.setDataValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler v) {
                return "";
            }
        });
        final NewMarkerView marker = new NewMarkerView(this, R.layout.item_maxanalysis_marker);
        marker.setCallBack(new NewMarkerView.CallBack() {

            @Override
            public void onCallBack(float position, String text) {
                // The touched x position is cut down to a sample index, for example 7.6 becomes 7.
                // The index is then checked against each series' own size before it is read.
                int xPosition = (int) position;
                if (xPosition >= 0) {
                    List<Analysis.MetricDataEntity> metricData1 = analyses.get(0).getMetricData();
                    if (xPosition < metricData1.size()) {
                        marker.getTvTime().setText(metricData1.get(xPosition).getTime());
                        double data = metricData1.get(xPosition).getValue();
                        // A value of exactly 0 is shown as "无数据" rather than as a number.
                        if (data == 0) {
                            marker.getTvContent1().setText(analyses.get(0).getMetric() + "：无数据");
                        } else {
                            marker.getTvContent1().setText(analyses.get(0).getMetric() + "：" + data);
                        }
                    }

                    // The second and third rows are visible only when that series exists and has a
                    // sample at this index.
                    if (analyses.size() > 1) {
                        List<Analysis.MetricDataEntity> metricData2 = analyses.get(1).getMetricData();
                        if (xPosition < metricData2.size()) {
                            marker.getLlContent2().setVisibility(View.VISIBLE);
                            double data = metricData2.get(xPosition).getValue();
                            if (data == 0) {
                                marker.getTvContent2().setText(analyses.get(1).getMetric() + "：无数据");
                            } else {
                                marker.getTvContent2().setText(analyses.get(1).getMetric() + "：" + data);
                            }
                        } else {
                            marker.getLlContent2().setVisibility(View.GONE);
                        }
                    }
                    if (analyses.size() > 2) {
                        List<Analysis.MetricDataEntity> metricData3 = analyses.get(2).getMetricData();
                        if (xPosition < metricData3.size()) {
                            marker.getLlContent3().setVisibility(View.VISIBLE);
                            double data = metricData3.get(xPosition).getValue();
                            if (data == 0) {
                                marker.getTvContent3().setText(analyses.get(2).getMetric() + "：无数据");
                            } else {
                                marker.getTvContent3().setText(analyses.get(2).getMetric() + "：" + data);
                            }
                        } else {
                            marker.getLlContent3().setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        lineChartEntity.setMarkView(marker);

        ((LineData) chart.getData()).setHighlightEnabled(true);
        chart.setScaleEnabled(false);
    }

    private void applyFillStyle(LineChartEntity input, Drawable[] drawables, int[] color) {
        // On API 18 and later the gradient drawables fill the area under each line; older versions
        // fall back to the plain colours, because drawable fills need API 18 in this chart
        // library.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            input.toggleFilled(drawables, null, true);
        } else {
            input.toggleFilled(null, color, true);
        }
    }
}
