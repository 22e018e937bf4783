/*
 * Checks MaxAnalysisActivity, which takes Analysis objects from the parcelable list extra
 * "analyses" and draws each one as a line of a LineChart that uses a NewMarkerView. analysis
 * builds a series with times at 15-minute steps and launch wraps the series in the intent. One
 * test checks the header, taken from the first analysis, then one data set per analysis, the
 * marker rows and the close button. The other checks that an empty unit is hidden and a zero value
 * reads as no data.
 */
package com.torrelix.photovoltaic.module.homepagemodule.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.module.homepagemodule.bean.basechart.Analysis;
import com.torrelix.photovoltaic.module.homepagemodule.bean.basechart.NewMarkerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MaxAnalysisActivityTest {

    /**
     * Builds one series whose values are given in order and whose times are made from their
     * indices.
     */
    private static Analysis analysis(String type, String unit, String metric, double... values) {
        ArrayList<Analysis.MetricDataEntity> data = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            // Index i becomes hour i/4 and minute (i%4)*15, so i=1 gives 00:15 and i=5 gives
            // 01:15; Locale.ROOT keeps the digits ASCII.
            data.add(new Analysis.MetricDataEntity(values[i], String.format(java.util.Locale.ROOT, "%02d:%02d", i / 4, i % 4 * 15)));
        }
        return new Analysis(type, unit, metric, data);
    }

    /**
     * putParcelableArrayListExtra takes an ArrayList, hence the copy from Arrays.asList.
     */
    private static MaxAnalysisActivity launch(Analysis... analyses) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaxAnalysisActivity.class)
                .putParcelableArrayListExtra("analyses", new ArrayList<>(Arrays.asList(analyses)));
        return Robolectric.buildActivity(MaxAnalysisActivity.class, intent).setup().get();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void drawsOneLinePerAnalysisWithMarkerAndCloses() {
        MaxAnalysisActivity a = launch(analysis("功率曲线", "kW", "有功功率", 1.5, 3.5, 2),
                analysis("辐照曲线", "W/㎡", "辐照度", 100, 250, 300));
        // Name and unit come from the first analysis only; the unit is wrapped as 单位（kW）.
        assertEquals("功率曲线", text(a.findViewById(R.id.tv_chart_name)));
        assertEquals("单位（kW）", text(a.findViewById(R.id.tv_chart_unit)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_chart_unit).getVisibility());

        LineChart chart = a.findViewById(R.id.chart_max);
        LineData data = chart.getData();
        assertEquals(2, data.getDataSetCount());
        ILineDataSet second = data.getDataSetByIndex(1);
        assertEquals(3, second.getEntryCount());
        // The second analysis is the second data set, and its values keep their order.
        assertEquals(250f, second.getEntryForIndex(1).getY(), 0f);
        assertEquals(3.5f, data.getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);

        // Highlighting x=1 fills the marker with that index of every line, 3.5 and 250.
        chart.highlightValue(1, 0);
        NewMarkerView marker = (NewMarkerView) chart.getMarker();
        assertEquals("00:15", text(marker.getTvTime()));
        // Each row reads metric, a full-width colon, then the value as a float.
        assertEquals("有功功率：3.5", text(marker.getTvContent1()));
        assertEquals(View.VISIBLE, marker.getLlContent2().getVisibility());
        assertEquals("辐照度：250.0", text(marker.getTvContent2()));
        // A third row exists but stays hidden when only two analyses are drawn.
        assertEquals(View.GONE, marker.getLlContent3().getVisibility());

        a.findViewById(R.id.rl_close).performClick();
        // The close button finishes the activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyUnitIsHiddenAndZeroReadsNoData() {
        // An empty unit, and a first value of 0 to test how zero is shown.
        MaxAnalysisActivity a = launch(analysis("发电量", "", "发电量", 0, 4));
        assertEquals(View.GONE, a.findViewById(R.id.tv_chart_unit).getVisibility());

        LineChart chart = a.findViewById(R.id.chart_max);
        chart.highlightValue(0, 0);
        // A value of 0 shows 无数据 rather than 0.0.
        assertEquals("发电量：无数据", text(((NewMarkerView) chart.getMarker()).getTvContent1()));
    }
}
