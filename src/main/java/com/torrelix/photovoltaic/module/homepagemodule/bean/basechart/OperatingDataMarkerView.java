/*
 * Pop-up marker for an MPAndroidChart chart that shows time, power, rated power and radiation
 * rows. The constructor inflates the layout and finds those four text views. On each highlight,
 * refreshContent sends the point's x value and formatted y value to an optional callback, which
 * fills the rows through the getters. getOffset then places the marker above the touched point.
 */
package com.torrelix.photovoltaic.module.homepagemodule.bean.basechart;

import android.content.Context;
import android.widget.TextView;

import com.torrelix.photovoltaic.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public class OperatingDataMarkerView extends MarkerView {
    private TextView tvTime;
    private TextView tvPower;
    private TextView tvRatedPower;
    private TextView tvRadiation;

    private CallBack mCallBack;

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     *
     * @param context
     * @param layoutResource the layout resource to use for the MarkerView
     */
    public OperatingDataMarkerView(Context context, int layoutResource) {
        // The ids looked up here, including tv_marker_time_t, must exist in the inflated layout or
        // the matching getter returns null.
        super(context, layoutResource);
        tvTime = findViewById(R.id.tv_marker_time_t);
        tvPower = findViewById(R.id.tv_marker_power);
        tvRatedPower = findViewById(R.id.tv_marker_rated_power);
        tvRadiation = findViewById(R.id.tv_marker_radiation);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        String value;
        // A candle entry shows its high; any other entry shows getY, rounded to no decimals and
        // with thousands grouping.
        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

            value = Utils.formatNumber(ce.getHigh(), 0, true) + "";
        } else {
            value = Utils.formatNumber(e.getY(), 0, true) + "";
        }
        // Calling back before super.refreshContent lets the new texts be counted when the marker
        // is measured and laid out.
        if (mCallBack != null) {
            /**
             * 对外提供一个点击回调CallBack
             * 调用onCallBack方法将YVal传递出去
             */
            mCallBack.onCallBack(e.getX(), value);
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // The marker's bottom sits on the highlighted point, using the height from the latest
        // measure.
        return new MPPointF(0, -getHeight());
    }

    public void setCallBack(CallBack mCallBack) {
        // A single callback is held; a new one replaces the old, and null turns notifications off.
        this.mCallBack = mCallBack;
    }

    public interface CallBack {
        public void onCallBack(float xValue, String value);
    }

    public TextView getTvTime() {
        return tvTime;
    }

    public TextView getTvPower() {
        return tvPower;
    }

    public TextView getTvRatedPower() {
        return tvRatedPower;
    }

    public TextView getTvRadiation() {
        return tvRadiation;
    }
}
