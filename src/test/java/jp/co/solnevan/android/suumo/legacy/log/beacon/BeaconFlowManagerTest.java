/*
 * Checks how BeaconFlowManager builds the next screen's flow from an intent. Flow data put on the
 * intent is inherited, and rewrite data overlays only its non-null fields on top of it. With clear
 * data, nothing is inherited and only that data's own fields are kept.
 */
package jp.co.solnevan.android.suumo.legacy.log.beacon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The next screen's flow: inherited from the caller, overlaid by the rewrite, dropped in clear mode. */
@RunWith(RobolectricTestRunner.class)
public class BeaconFlowManagerTest {

    @Test
    public void rewriteOverlaysInheritedFlowAndClearModeDropsIt() {
        // The current flow sets three fields, while the rewrite sets only the screen id, so the
        // test can tell overlaid fields from inherited ones.
        BeaconFlowData current = new BeaconFlowData();
        current.screenId = "S1";
        current.sortType = "1";
        current.prefectureCode = "13";
        BeaconFlowData rewrite = new BeaconFlowData();
        rewrite.screenId = "S2";

        Intent inherit = new Intent();
        BeaconFlowManager.putFlowData(inherit, current);
        BeaconFlowManager.putRewriteData(inherit, rewrite);
        BeaconFlowData next = BeaconFlowManager.fromIntent(inherit);
        // The screen id comes from the rewrite, replacing "S1" with "S2".
        assertEquals("S2", next.screenId);
        // A null in the rewrite keeps the inherited value.
        assertEquals("1", next.sortType);
        // The prefecture code is not set in the rewrite, so it too keeps the inherited "13".
        assertEquals("13", next.prefectureCode);

        // A second intent carries the same current flow, but with the data put as clear data.
        Intent clear = new Intent();
        BeaconFlowManager.putFlowData(clear, current);
        BeaconFlowManager.putClearData(clear, rewrite);
        BeaconFlowData cleared = BeaconFlowManager.fromIntent(clear);
        assertEquals("S2", cleared.screenId);
        // In clear mode the fields that were only inherited come back null, while the clear data's
        // screen id is kept.
        assertNull(cleared.sortType);
        assertNull(cleared.prefectureCode);
    }
}
