/*
 * Progress bar that paints its own percentage label next to the edge of the fill. setProgress
 * recomputes the label and stores the value before handing it to the base class. onDraw then draws
 * the label over the bar with a paint prepared at construction. While progress is at most half of
 * max, the label is blue and sits right of the edge. Past half, it is white and sits inside the
 * fill.
 */
package com.torrelix.photovoltaic.common.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.torrelix.photovoltaic.common.helper.DensityUtil;

import java.math.BigDecimal;

public class HomeProgressBar extends ProgressBar {
    private Paint mPaint;
    private Context context;
    private String text;
    private int homeProgress;

    public HomeProgressBar(Context context) {
        super(context);
        this.context = context;
        initText();
    }

    public HomeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initText();
    }

    public HomeProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initText();
    }

    @Override
    public synchronized void setProgress(int progress) {
        setText(progress);
        this.homeProgress = progress;
        super.setProgress(progress);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.drawText(canvas);
    }

    private void drawText(Canvas canvas) {
        Rect rect = new Rect();
        mPaint.getTextBounds(this.text, 0, this.text.length(), rect);
        // Pixel position of the fill edge; for example, width 300, progress 40 and max 100 give x
        // = 120. A max of zero throws ArithmeticException here.
        int x = (getWidth() * (this.homeProgress)) / this.getMax();
        // The text bounds are measured from the baseline, so centerY is negative; subtracting it
        // lowers the baseline until the text is centred vertically.
        int y = getHeight() / 2 - rect.centerY();
        if ((this.homeProgress) > (this.getMax() / 2)) {
            mPaint.setColor(Color.WHITE);
            // centerX is roughly half the label width, so this moves the label about one and a
            // half widths left of the edge; a 20px label starts about 30px before it.
            x = x - rect.centerX() * 3;
        } else {
            mPaint.setColor(Color.BLUE);
            x = x + rect.centerX();
        }

        canvas.drawText(this.text, x, y, mPaint);
    }

    /**
     * The initial white is overwritten on every draw; the 10dp text size is converted to pixels
     * once here.
     */
    private void initText() {
        this.mPaint = new Paint();
        this.mPaint.setColor(Color.WHITE);
        this.mPaint.setTextSize(DensityUtil.dp2px(context, 10));
    }

    private void setText() {
        setText(this.getProgress());
    }

    private void setText(int progress) {
        BigDecimal progressValue =new BigDecimal(progress);
        BigDecimal hundred=new BigDecimal(100);
        BigDecimal maxValue=new BigDecimal(getMax());
        // Percentage of max in whole percent; for example, progress 40 and max 200 give "20%", and
        // progress 1 and max 3 give "33%".
        this.text = (progressValue.multiply(hundred)).divide(maxValue, 0, BigDecimal.ROUND_HALF_UP) + "%";
    }
}
