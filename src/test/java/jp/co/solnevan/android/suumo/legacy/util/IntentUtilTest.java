/*
 * Checks IntentUtil.createWebIntent through the data string of the intent it builds, against one
 * accepted address and three rejected inputs.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A browser intent opens only http(s) addresses; anything else opens a bare "http://". */
@RunWith(RobolectricTestRunner.class)
public class IntentUtilTest {

    @Test
    public void browserIntentKeepsOnlyHttpAddresses() {
        // An upper-case scheme passes through unchanged, so the scheme check ignores case and the
        // address is not rewritten.
        assertEquals("HTTPS://example.com/a",
                IntentUtil.createWebIntent("HTTPS://example.com/a").getDataString());
        assertEquals("http://", IntentUtil.createWebIntent("ftp://example.com").getDataString());
        assertEquals("http://", IntentUtil.createWebIntent(" ").getDataString());
        assertEquals("http://", IntentUtil.createWebIntent(null).getDataString());
    }
}
