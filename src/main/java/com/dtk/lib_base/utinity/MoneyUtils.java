/*
 * Parses amounts that arrive as decimal strings and prints them back without trailing zeros.
 */
package com.dtk.lib_base.utinity;

import java.math.BigDecimal;

/**
 * Amounts of money as the API sends them: decimal strings.
 */
public class MoneyUtils {

    /** The amount, or 0 when it is missing or not a number. */
    public static double toDouble(String money) {
        try {
            return Double.parseDouble(money);
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    /** The amount without trailing zeros: "10.00" gives "10", "9.90" gives "9.9". */
    public static String formatPrice(String money) {
        // "10.00" parses to 10.0 and BigDecimal.valueOf gives 10.0. stripTrailingZeros turns that
        // into 1E+1, which toPlainString prints as 10. Missing input gives "0".
        return BigDecimal.valueOf(toDouble(money)).stripTrailingZeros().toPlainString();
    }
}
