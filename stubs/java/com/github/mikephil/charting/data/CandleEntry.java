// Stand-in for MPAndroidChart 3.0.x (not served by Maven Central): only the members this app calls.
package com.github.mikephil.charting.data;

/** One candle; its y is the middle of its shadow. */
public class CandleEntry extends Entry {
    private final float shadowHigh;

    public CandleEntry(float x, float shadowHigh, float shadowLow, float open, float close) {
        super(x, (shadowHigh + shadowLow) / 2f);
        // Low, open and close are discarded, unlike the library.
        this.shadowHigh = shadowHigh;
    }

    public float getHigh() {
        return shadowHigh;
    }
}
