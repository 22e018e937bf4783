// Stand-in for MPAndroidChart 3.0.x (not served by Maven Central): only the members this app calls.
package com.github.mikephil.charting.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public abstract class Utils {
    /**
     * The number with digitCount decimals (decimal comma); with separateThousands, thousands are
     * separated by a dot, e.g. (1234.5f, 1, true) gives "1.234,5".
     */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(',');
        symbols.setGroupingSeparator('.');
        DecimalFormat format = new DecimalFormat("0", symbols);
        format.setMinimumFractionDigits(digitCount);
        format.setMaximumFractionDigits(digitCount);
        format.setGroupingSize(3);
        format.setGroupingUsed(separateThousands);
        return format.format(number);
    }
}
