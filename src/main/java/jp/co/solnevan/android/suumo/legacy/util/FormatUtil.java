/*
 * Turns epoch milliseconds into a 17-digit yyyyMMddHHmmssSSS string. Locale.JAPAN sets only the
 * locale, so the device's default time zone applies.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatUtil {
    public static String formatTimestamp(final long timestamp) {
        final Date date = new Date(timestamp);
        final DateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.JAPAN);
        return fmt.format(date);
    }
}
