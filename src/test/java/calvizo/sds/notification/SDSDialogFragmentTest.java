/*
 * Robolectric test of the version-update dialog on home. The version list served by server.Sds
 * decides whether SDSDialogFragment appears. The helper opens a new HomeActivity and polls its
 * fragments until the dialog shows or the rounds run out.
 */
package calvizo.sds.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.legacy.activity.home.HomeActivity;
import jp.co.solnevan.android.suumo.legacy.WorkManagerTestSetup;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;

import calvizo.sds.internal.data.persistence.SdsPreference;
import calvizo.sds.util.NotificationUtil;

/** A newer version that the server lists is offered once on home; cancelling it keeps it from being offered again. */
@RunWith(RobolectricTestRunner.class)
public class SDSDialogFragmentTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the whole class, before any test opens home.
        server.StandInApi.start();
    }

    @After
    public void noVersions() {
        // Clearing the list after each test keeps a version added by one test from being offered
        // in the next.
        server.Sds.VERSIONS.clear();
    }

    /** Opens home with a fresh request to the server; returns the update dialog that it shows, or null. */
    private static SDSDialogFragment updateDialogOnHome() throws InterruptedException {
        NotificationUtil.lastUpdatedTime = 0L;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // There are up to 100 rounds. Each sleeps 50 ms of real time for work off the main thread
        // and advances the main looper by 100 ms, giving about 5 s of real waiting before null is
        // returned.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof SDSDialogFragment) {
                    return (SDSDialogFragment) fragment;
                }
            }
        }
        return null;
    }

    @Test
    public void newerVersionIsOfferedUntilCancelled() throws Exception {
        WorkManagerTestSetup.runWorkInThisProcess();
        PreferenceUtil.putBoolean(RuntimeEnvironment.getApplication(), "initial_boot_flg", true);
        // Version 99.0 is expected to be offered by home.
        server.Sds.VERSIONS.add(new String[] {"99.0", "1", "新しいバージョンがあります。"});

        SDSDialogFragment fragment = updateDialogOnHome();
        assertNotNull(fragment);
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        assertNotNull(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets the cancel click's handlers finish before the preference is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling records 99.0 under "notified".
        assertEquals("99.0", SdsPreference.INSTANCE.getPreferences(RuntimeEnvironment.getApplication()).getString("notified", ""));

        // With the same list still served, a new launch shows no dialog within the polling window.
        assertNull(updateDialogOnHome());
    }
}
