/*
 * Every entry point ends in formatMoney(String), which parses the text as a BigDecimal, moves the
 * point two places left and sets scale 2 with half-up rounding. format, formatPrice, formatAmount,
 * formatCoupon and formatCouponAmount only forward to it.
 */
package com.obdelia.honeypot.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Turns integer cents into yuan text with two decimals and no currency sign, e.g. 1999 gives "19.99".
 */
public class MoneyUtils {

    public static String formatMoney(Number cents) {
        return formatMoney(cents.toString());
    }

    public static String formatMoney(String cents) {
        // E.g. "1999.5" gives "20.00"; text that is not a number throws NumberFormatException.
        return new BigDecimal(cents).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String format(Number cents) {
        return formatMoney(cents);
    }

    public static String formatPrice(Number cents) {
        return formatMoney(cents);
    }

    public static String formatAmount(Number cents) {
        return formatMoney(cents);
    }

    public static String formatCoupon(Number cents) {
        return formatMoney(cents);
    }

    public static String formatCouponAmount(Number cents) {
        return formatMoney(cents);
    }
}
