/*
 * Two form checks. One flags names that contain punctuation. The other validates an 18-character
 * resident ID by shape, then birth date, then check character, stopping at the first failure.
 */
package com.bravezo.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegexUtil {

    /**
     * ASCII and full-width punctuation that names may not hold. The middle dot "·" of minority
     * names is not in it.
     */
    private static final String LIMIT_EX = "[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?\\\\\"~！@#￥%…&*（）—+|{}【】‘；：”“’。，、？]";

    /**
     * Weights of the first 17 digits of a resident ID number (GB 11643).
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Check character for each weighted sum modulo 11.
     */
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * True if the text holds any special character.
     */
    public static boolean compileExChar(String str) {
        // find() looks for a match anywhere, so one forbidden character in an otherwise plain name
        // returns true; the pattern is compiled again on each call.
        return Pattern.compile(LIMIT_EX).matcher(str).find();
    }

    /**
     * True for an 18-character resident ID number: 17 digits then a digit or X (either case), a
     * real birth date in characters 7-14, and the check character that matches the weighted sum.
     */
    public static boolean isRealIDCard(String idCard) {
        // The shape check also guarantees that the first 17 characters are digits, which the
        // weighted sum below relies on.
        if (idCard == null || !idCard.matches("^[1-9]\\d{16}[0-9Xx]$")) {
            return false;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects impossible values such as month 13 or day 32 instead of
        // rolling them over into the next month or year.
        sdf.setLenient(false);
        try {
            sdf.parse(idCard.substring(6, 14));
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // Example: a weighted sum of 189 gives 189 % 11 = 2, so the last character must be X, and
        // toUpperCase lets x pass as well.
        return ID_CHECK[sum % 11] == Character.toUpperCase(idCard.charAt(17));
    }
}
