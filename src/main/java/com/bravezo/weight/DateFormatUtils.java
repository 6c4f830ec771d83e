/*
 * Both methods build a new SimpleDateFormat on every call, so no format object is shared between
 * calls. They use the same two patterns, so a string from long2Str parses back with str2Long when
 * both get the same withTime flag.
 */
package com.bravezo.weight;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Converts between timestamps in milliseconds and date strings. Without time the format is
 * "yyyy-MM" (e.g. "2019-03"), with time it is "yyyy-MM-dd HH:mm".
 */
public class DateFormatUtils {

    private static final String DATE_FORMAT_PATTERN_YM = "yyyy-MM";
    private static final String DATE_FORMAT_PATTERN_YMD_HM = "yyyy-MM-dd HH:mm";

    /**
     * Parses a date string in the local time zone. "2019-03" gives 2019-03-01 00:00. A string that
     * does not match the format gives 0.
     */
    public static long str2Long(String dateStr, boolean withTime) {
        SimpleDateFormat format = new SimpleDateFormat(
                withTime ? DATE_FORMAT_PATTERN_YMD_HM : DATE_FORMAT_PATTERN_YM, Locale.CHINA);
        try {
            return format.parse(dateStr).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Formats a timestamp in the local time zone, e.g. "2019-03" without time.
     */
    public static String long2Str(long timestamp, boolean withTime) {
        SimpleDateFormat format = new SimpleDateFormat(
                withTime ? DATE_FORMAT_PATTERN_YMD_HM : DATE_FORMAT_PATTERN_YM, Locale.CHINA);
        // Fields beyond the pattern are dropped, e.g. 2019-03-15 10:30 formats as "2019-03"
        // without time.
        return format.format(new Date(timestamp));
    }
}
