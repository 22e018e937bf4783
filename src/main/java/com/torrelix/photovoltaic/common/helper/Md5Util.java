/*
 * Computes MD5 digests of strings and renders bytes as lowercase hex, two characters per byte.
 */
package com.torrelix.photovoltaic.common.helper;

import java.security.MessageDigest;

public class Md5Util {
    private static final String HEX_DIGITS[] = {"0", "1", "2", "3", "4", "5",
            "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    public static String bytesToHex(byte[] b) {
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            resultSb.append(byteToHex(b[i]));
        }
        return resultSb.toString();
    }

    private static String byteToHex(byte b) {
        // Bytes are signed, so -1 becomes 255 here and maps to "ff"; 10 stays 10 and maps to "0a",
        // keeping the leading zero.
        int n = b;
        if (n < 0)
            n = 256 + n;
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }

    public static String md5(String origin) {
        String resultString = null;
        try {
            resultString = new String(origin);
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, and the 16-byte digest becomes 32 hex
            // characters. A null origin throws in the String constructor, and null is returned.
            resultString = bytesToHex(md.digest(resultString.getBytes()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return resultString;
    }

}
