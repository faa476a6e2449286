package com.sx.gymlink.utils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class FormatUtils {
    /**
     * A mainland mobile number: 11 digits, starting with 13 to 19.
     */
    public static boolean isMobilePhoneNum(String phone) {
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /**
     * True when the text holds anything but letters, digits, CJK characters and the underscore.
     */
    public static boolean compileExChar(CharSequence text) {
        return Pattern.compile("[^a-zA-Z0-9_\\u4e00-\\u9fa5]").matcher(text).find();
    }

    /**
     * The value rounded half-up to scale decimals, without trailing zeros: getDecimal(2.340, 2) is "2.34".
     */
    public static String getDecimal(double value, int scale) {
        BigDecimal decimal = new BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        return decimal.scale() < 0 ? decimal.setScale(0).toPlainString() : decimal.toPlainString();
    }
}
