/*
 * Blank test that trims first and also treats "null" in any case as empty, for example " NULL ".
 */
package com.torrelix.common.log;

/**
 * String checks for values that come from the server.
 */
public class StringUtils {

    /**
     * null, "" and the text "null" all count as empty.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0 || "null".equalsIgnoreCase(s.trim());
    }
}
