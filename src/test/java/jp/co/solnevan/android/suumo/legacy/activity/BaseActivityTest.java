/*
 * A screen started with flow data keeps it, and hands it to a screen it starts unless the start is
 * marked as coming from a fragment.
 */
package jp.co.solnevan.android.suumo.legacy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.testing.EmptyTestActivity;

/** A screen keeps the flow data it was started with and hands it to the screens it starts. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void flowDataIsHandedOnUnlessAFragmentSetItAlready() {
        BeaconFlowData flow = new BeaconFlowData();
        flow.screenId = "S1";
        Intent start = new Intent().putExtra(BeaconFlowManager.Extra.FLOW_EXTRA, flow);
        // setup runs the whole start of the screen, and by its end the flow data from the starting
        // intent is held in beaconFlowData.
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, start).setup().get();
        assertEquals("S1", activity.beaconFlowData.screenId);

        activity.startActivity(new Intent(activity, EmptyTestActivity.class));
        BeaconFlowData passed = shadowOf(activity).getNextStartedActivity()
                .getParcelableExtra(BeaconFlowManager.Extra.FLOW_EXTRA);
        assertEquals("S1", passed.screenId);

        // A fragment's start carries the fragment's own flow data, which the screen keeps.
        activity.startActivity(new Intent(activity, EmptyTestActivity.class)
                .putExtra(BeaconFlowManager.Extra.FROM_FRAGMENT_EXTRA, true));
        // The fragment-marked intent was given no flow data here, so null shows that the screen
        // added none of its own.
        assertNull(shadowOf(activity).getNextStartedActivity()
                .getParcelableExtra(BeaconFlowManager.Extra.FLOW_EXTRA));
    }
}
