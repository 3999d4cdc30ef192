package com.obdelia.honeypot.utils;

public class RegexUtil {

    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("^1\\d{10}$");
    }

    /**
     * A WeChat id: 6 to 20 letters, digits, '_' or '-', starting with a letter.
     */
    public static boolean isWechatId(String id) {
        return id != null && id.matches("^[a-zA-Z][-_a-zA-Z0-9]{5,19}$");
    }
}
