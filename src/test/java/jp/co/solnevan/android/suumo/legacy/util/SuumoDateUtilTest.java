/*
 * Exercises SuumoDateUtil's range check on times parsed with a pattern the caller passes, and its
 * today-or-future and today-or-past checks on yyyy/MM/dd dates built from the current clock.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Date rules: inclusive ranges, and today counting as both future and past. */
@RunWith(RobolectricTestRunner.class)
public class SuumoDateUtilTest {

    @Test
    public void rangeIncludesBothBoundsOnly() {
        assertTrue(SuumoDateUtil.isDateBetween("07:00", "07:00", "19:59", "HH:mm"));
        assertTrue(SuumoDateUtil.isDateBetween("19:59", "07:00", "19:59", "HH:mm"));
        // One minute past either bound falls outside, so both bounds are inclusive at minute
        // precision.
        assertFalse(SuumoDateUtil.isDateBetween("20:00", "07:00", "19:59", "HH:mm"));
        assertFalse(SuumoDateUtil.isDateBetween("06:59", "07:00", "19:59", "HH:mm"));
    }

    @Test
    public void blankOrUnparsableInputIsNotInRange() {
        // An empty string or text the HH:mm pattern cannot parse gives false rather than an
        // exception.
        assertFalse(SuumoDateUtil.isDateBetween("", "07:00", "19:59", "HH:mm"));
        assertFalse(SuumoDateUtil.isDateBetween("noon", "07:00", "19:59", "HH:mm"));
    }

    @Test
    public void todayIsBothFutureAndPast() {
        // This is formatted from the clock at run time, in the slash pattern the checks read, so
        // it names the current day whenever the test runs.
        String today = new SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN).format(new Date());
        assertTrue(SuumoDateUtil.isTodayOrFuture(today));
        assertTrue(SuumoDateUtil.isTodayOrPast(today));
        assertFalse(SuumoDateUtil.isTodayOrFuture("2000/01/01"));
        assertFalse(SuumoDateUtil.isTodayOrPast("2999/01/01"));
        // A null date is reported as not past; only isTodayOrPast is called with null here.
        assertFalse(SuumoDateUtil.isTodayOrPast(null));
    }
}
