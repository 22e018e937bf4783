/*
 * Treats null, empty and whitespace-only strings all as blank.
 */
package com.torrelix.photovoltaic.common.helper;

public class StringUtil {

    public static boolean isBlank(String src) {
        return src == null || src.trim().length() == 0;
    }
}
