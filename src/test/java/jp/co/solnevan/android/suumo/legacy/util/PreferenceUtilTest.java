/*
 * Round-trips lists, ints, strings and longs through PreferenceUtil on the Robolectric application
 * context. Each getter is read before any write, after a write, and again after a remove or a null
 * list. Robolectric resets application state between tests, so the keys start empty in both tests.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Values put into the default preferences are read back under the same key. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void listRoundTripsAndNullIsStoredEmpty() {
        List<String> fallback = Collections.singletonList("fallback");
        // Nothing is stored under "codes" yet, so the caller's fallback list comes back as it was
        // passed.
        assertEquals(fallback, PreferenceUtil.getList(context, "codes", fallback));

        PreferenceUtil.putList(context, "codes", Arrays.asList("13", "14"));
        assertEquals(Arrays.asList("13", "14"), PreferenceUtil.getList(context, "codes", fallback));

        // Storing null does not bring the fallback back: the read afterwards gives an empty list
        // instead.
        PreferenceUtil.putList(context, "codes", null);
        assertTrue(PreferenceUtil.getList(context, "codes", fallback).isEmpty());
    }

    @Test
    public void scalarsRoundTripWithTheirDefaults() {
        // getInt takes the default before the key, unlike getList, and putInt keeps the same order
        // with the value before the key.
        assertEquals(-1, PreferenceUtil.getInt(context, -1, "count"));
        PreferenceUtil.putInt(context, 3, "count");
        assertEquals(3, PreferenceUtil.getInt(context, -1, "count"));

        // getString and getLong take no default from the caller; an absent key reads as the value
        // asserted here.
        assertEquals("", PreferenceUtil.getString(context, "prefecture_cd"));
        PreferenceUtil.putString(context, "prefecture_cd", "13");
        assertEquals("13", PreferenceUtil.getString(context, "prefecture_cd"));
        // After remove, the read gives the same result as for a key that was never written.
        PreferenceUtil.remove(context, "prefecture_cd");
        assertEquals("", PreferenceUtil.getString(context, "prefecture_cd"));

        assertEquals(0L, PreferenceUtil.getLong(context, "updated"));
        PreferenceUtil.putLong(context, "updated", 42L);
        assertEquals(42L, PreferenceUtil.getLong(context, "updated"));
    }
}
