/*
 * Checks the query string the beacon parameter classes write through toParams(). A single pair
 * writes "key=value". List parameters write every value of one key before moving to the next key,
 * in the order the entries were added, and an empty list writes nothing.
 */
package jp.co.solnevan.android.suumo.legacy.log.beacon.param;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** How the beacon parameters write themselves into the beacon's query part. */
public class BeaconParamsTest {

    @Test
    public void pairWritesKeyEqualsValueAndNothingWhenBothAreEmpty() {
        assertEquals("hankyo_type=telok", new Param("hankyo_type", "telok").toParams());
        // An empty key with a null value writes the empty string, not a lone "=".
        assertEquals("", new Param("", null).toParams());
    }

    @Test
    public void listsGroupTheirValuesByKey() {
        KissParam kiss = new KissParam("b1", "k1");
        kiss.add(new KissParam.Entry("b2", "k2"));
        // The constructor's entry comes first, then the added one, and all kiss values are written
        // before all bc values.
        assertEquals("kiss=k1&kiss=k2&bc=b1&bc=b2", kiss.toParams());

        KrSnetParam snet = new KrSnetParam();
        snet.add(new KrSnetParam.Entry("b1", "s1", "n1"));
        snet.add(new KrSnetParam.Entry("b2", "s2", "n2"));
        // Only bc and krsnetid are written at first; each entry's third value stays out of the
        // string.
        assertEquals("bc=b1&bc=b2&krsnetid=s1&krsnetid=s2", snet.toParams());
        snet.ncIncluded = true;
        // Setting ncIncluded appends the nc group, again holding both entries in the order they
        // were added.
        assertEquals("bc=b1&bc=b2&krsnetid=s1&krsnetid=s2&nc=n1&nc=n2", snet.toParams());
    }

    @Test
    public void ncCodesAreRepeatedOrCommaJoinedAndAnEmptyListWritesNothing() {
        NcParam nc = new NcParam("a");
        nc.add(new NcParam.Entry("b"));
        // By default each code is written as its own nc pair.
        assertEquals("nc=a&nc=b", nc.toParams());
        nc.commaJoined = true;
        // With commaJoined set, the same two codes become a single pair with their values joined
        // by a comma.
        assertEquals("nc=a,b", nc.toParams());
        // Lists with no entries write the empty string.
        assertEquals("", new NcParam().toParams());
        assertEquals("", new KissParam().toParams());
    }
}
