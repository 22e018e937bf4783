/*
 * Pop-up marker for an MPAndroidChart chart. The constructor inflates the given layout and looks
 * up its text rows. The chart calls refreshContent each time a point is highlighted, and the
 * marker passes that point's x value and formatted y value to an optional callback. The callback
 * owner fills the text views through the getters, because refreshContent itself writes none of
 * them. getOffset lifts the marker by its own height, and setViewVisibility hides or shows the
 * inner container.
 */
package com.torrelix.photovoltaic.module.homepagemodule.bean.basechart;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrelix.photovoltaic.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public class NewMarkerView extends MarkerView {
    private TextView tvTime;
    private TextView tvContent1;
    private TextView tvContent2;
    private TextView tvContent3;
    private LinearLayout llContent2;
    private LinearLayout llContent3;

    private CallBack mCallBack;
    private LinearLayout llMarker;

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     *
     * @param context
     * @param layoutResource the layout resource to use for the MarkerView
     */
    public NewMarkerView(Context context, int layoutResource) {
        // The superclass inflates layoutResource into this view, so every id looked up below must
        // exist in that layout or the field stays null and later calls through its getter fail.
        super(context, layoutResource);
        tvTime = findViewById(R.id.tv_marker_time);
        tvContent1 = findViewById(R.id.tv_marker_content1);
        tvContent2 = findViewById(R.id.tv_marker_content2);
        tvContent3 = findViewById(R.id.tv_marker_content3);
        llContent2 = findViewById(R.id.ll_marker_content2);
        llContent3 = findViewById(R.id.ll_marker_content3);
        llMarker = findViewById(R.id.ll_marker);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        String value;
        // A candle entry has no single y, so its high is shown; any other entry uses getY,
        // formatted with no decimal places and with thousands grouping.
        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

            value = Utils.formatNumber(ce.getHigh(), 0, true) + "";
        } else {
            value = Utils.formatNumber(e.getY(), 0, true) + "";
        }
        // The callback runs before super.refreshContent, which measures and lays out the marker,
        // so text the callback sets is measured at its new size.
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
        // An x offset of zero and a y offset of minus the height put the marker's left edge at the
        // point and its bottom edge on it; the height is the one measured in the last
        // refreshContent.
        return new MPPointF(0, -getHeight());
    }

    /**
     * Only one callback is kept: a later call replaces it, and passing null stops the
     * notifications.
     */
    public void setCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public interface CallBack {
        public void onCallBack(float xValue, String value);
    }

    public TextView getTvTime() {
        return tvTime;
    }

    public TextView getTvContent1() {
        return tvContent1;
    }

    public TextView getTvContent2() {
        return tvContent2;
    }

    public TextView getTvContent3() {
        return tvContent3;
    }

    public LinearLayout getLlContent2() {
        return llContent2;
    }

    public LinearLayout getLlContent3() {
        return llContent3;
    }

    /**
     * Changes only the inner ll_marker container, not this MarkerView, so the chart still draws
     * the marker but its content follows the given View visibility constant.
     */
    public void setViewVisibility(int visibility){
        llMarker.setVisibility(visibility);
    }
}
