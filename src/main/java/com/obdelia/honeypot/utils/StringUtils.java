package com.obdelia.honeypot.utils;

public class StringUtils {

    /**
     * Hides the middle four digits, e.g. 13812345678 gives 138****5678.
     */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
