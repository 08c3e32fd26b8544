/*
 * Small text and number conversions for goods rows.
 */
package com.alnovan.shoppingguide.util.format;

import java.math.BigDecimal;

/**
 * Number texts of the goods rows.
 */
public class FormatUtil {

    /** 5 → "05". */
    public static String toTwoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /** A number text without trailing zeros: "29.90" → "29.9", "120" → "120". */
    public static String formatNumber(String number) {
        // BigDecimal throws NumberFormatException on text that is not a number; toPlainString
        // keeps "100" from showing as "1E+2" after stripping.
        return new BigDecimal(number).stripTrailingZeros().toPlainString();
    }

    public static int toInt(float value) {
        return Math.round(value);
    }
}
