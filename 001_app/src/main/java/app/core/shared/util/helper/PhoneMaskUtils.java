/*
 * Formats values for display. mask hides the middle digits of a phone number, the two time methods
 * both forward to DateUtils.formatTime, and formatMoney rounds a price to cents.
 */
package app.core.shared.util.helper;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.common.core.util.time.DateUtils;

/**
 * Display formatting: masked phone numbers, dates and prices.
 */
public final class PhoneMaskUtils {

    /** Digits kept in clear at the start and at the end of a masked number. */
    private static final int KEEP_HEAD = 3;
    private static final int KEEP_TAIL = 4;

    private PhoneMaskUtils() {
    }

    /**
     * Hides the middle of a phone number, e.g. "13812345678" becomes "138****5678". Null gives
     * "", and a number too short to keep both ends is returned as it is.
     */
    public static String mask(String phone) {
        if (phone == null) {
            return "";
        }
        // With seven characters or fewer, such as "1234567", nothing would be hidden, so the
        // string comes back unchanged.
        if (phone.length() <= KEEP_HEAD + KEEP_TAIL) {
            return phone;
        }
        StringBuilder masked = new StringBuilder(phone.substring(0, KEEP_HEAD));
        // One star for each hidden character keeps the masked string the same length as the input.
        for (int i = KEEP_HEAD; i < phone.length() - KEEP_TAIL; i++) {
            masked.append('*');
        }
        return masked.append(phone.substring(phone.length() - KEEP_TAIL)).toString();
    }

    public static String formatDate(long timeMillis, String pattern) {
        return DateUtils.formatTime(timeMillis, pattern);
    }

    public static String formatTime(long timeMillis, String pattern) {
        return DateUtils.formatTime(timeMillis, pattern);
    }

    /**
     * A price with at most two decimals and no trailing zeros: 30.0 gives "30", 19.9 gives
     * "19.9".
     */
    public static String formatMoney(float money) {
        // Float.toString gives the short decimal "19.9" rather than the float's exact binary
        // value, and toPlainString keeps 30 from printing as "3E+1" after stripTrailingZeros.
        return new BigDecimal(Float.toString(money)).setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }
}
