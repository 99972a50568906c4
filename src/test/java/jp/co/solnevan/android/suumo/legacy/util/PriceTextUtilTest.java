/*
 * Checks that PriceTextUtil.splitByCharacterType cuts a price string into runs of one character
 * class, each returned as a Pair of the run's text and its SectionType, in input order.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import static org.junit.Assert.assertEquals;

import androidx.core.util.Pair;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A price text is split into numeric, wavy-line and text sections, in order. */
@RunWith(RobolectricTestRunner.class)
public class PriceTextUtilTest {

    @Test
    public void splitsRangeIntoSections() {
        // The decimal point stays inside the first numeric run, and every change of character
        // class starts a new section, so "3.5", the wave dash, "4" and the two trailing characters
        // make four sections.
        ArrayList<?> sections = PriceTextUtil.splitByCharacterType("3.5\u301c4\u4e07\u5186");
        assertEquals(4, sections.size());
        assertSection(sections.get(0), "3.5", PriceTextUtil.SectionType.NUMERIC);
        assertSection(sections.get(1), "\u301c", PriceTextUtil.SectionType.WAVY_LINE);
        assertSection(sections.get(2), "4", PriceTextUtil.SectionType.NUMERIC);
        assertSection(sections.get(3), "\u4e07\u5186", PriceTextUtil.SectionType.TEXT);
    }

    @Test
    public void emptyTextGivesNoSections() {
        assertEquals(0, PriceTextUtil.splitByCharacterType("").size());
    }

    private static void assertSection(Object section, String text, PriceTextUtil.SectionType type) {
        // The result is typed loosely, so each section is cast to Pair before its text and type
        // are compared.
        Pair<?, ?> pair = (Pair<?, ?>) section;
        assertEquals(text, pair.first);
        assertEquals(type, pair.second);
    }
}
