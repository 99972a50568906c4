/*
 * Exercises the review request on the home screen through shared preferences and the StandInApi
 * server. startHome presets the counters a launch reads, opens HomeActivity, and polls for the
 * dialog under the "reviewPopup" tag. Each test then presses one of the dialog's buttons and
 * checks the preference keys that button writes. It then starts home again to see whether a later
 * start is asked. Every call to startHome overwrites the start count and timestamp, while the
 * other keys carry over between calls within a test.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.home.HomeActivity;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;

/**
 * Home asks for a review on the start that reaches the server's start threshold (the stand-in
 * answers: not suppressed, from the 3rd start, up to 3 declines); each choice is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewPopupDialogFragmentTest {

    /**
     * Runs once, so home can fetch the thresholds it compares the counters against.
     */
    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    /** Opens home as a start after {@code earlierStarts} counted ones; returns the review dialog, or null. */
    private static ReviewPopupDialogFragment startHome(int earlierStarts, HomeActivity[] home) throws InterruptedException {
        // The initial boot flag is set to true and the start count is preset. Note that
        // PreferenceUtil.putInt takes the value before the key.
        Context app = RuntimeEnvironment.getApplication();
        PreferenceUtil.putBoolean(app, "initial_boot_flg", true);
        PreferenceUtil.putInt(app, earlierStarts, "review_popup_app_start_count");
        // the last counted start was long ago
        PreferenceUtil.putLong(app, "review_popup_last_app_start_timestamp", 0L);
        // The created activity is handed back through the one-slot array, because the method's
        // return value is the dialog.
        home[0] = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ReviewPopupDialogFragment dialog = null;
        // Polls at most 40 idle steps; if the dialog never appears, null is returned, which is how
        // the tests see "not asked".
        for (int i = 0; i < 40 && dialog == null; i++) {
            ScreenTests.idle(1);
            dialog = (ReviewPopupDialogFragment) home[0].getSupportFragmentManager().findFragmentByTag("reviewPopup");
        }
        return dialog;
    }

    /**
     * The tests read back, from the default shared preferences, the keys that PreferenceUtil
     * writes.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void yesOpensTheStoreAndMarksReviewed() throws InterruptedException {
        HomeActivity[] home = new HomeActivity[1];
        // With 1 earlier start, this launch is the 2nd, which is below the 3rd-start threshold.
        // The stored count then reads 2, so the launch was counted.
        assertNull("not before the 3rd start", startHome(1, home));
        assertEquals(2, prefs().getInt("review_popup_app_start_count", 0));

        // With 2 earlier starts, this launch is the 3rd and reaches the threshold, so the dialog
        // is shown.
        ReviewPopupDialogFragment dialog = startHome(2, home);
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
        // it asks its question above its buttons
        View question = ScreenTests.shown(dialog.getDialog().getWindow().getDecorView(), home[0].getString(R.string.msg_fragment_reviewpopupdialog_body));
        // The question's bottom edge must not go below the top of the yes button.
        assertTrue(question.getBottom() <= dialog.yesButton.getTop());
        // Empties the queue of started activities, so the next read returns the intent the yes
        // button started.
        while (shadowOf(home[0]).getNextStartedActivity() != null) {
            // drop what home started on its own
        }
        dialog.yesButton.performClick();
        ScreenTests.idle(2);

        Intent store = shadowOf(home[0]).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent is a plain view of the URL held in the string resource.
        assertEquals(home[0].getString(R.string.google_play_url), store.getDataString());
        assertTrue(prefs().getBoolean("review_popup_reviewed_flag", false));
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());
        // Even with 5 earlier starts, past the threshold, a set reviewed flag keeps the dialog
        // away.
        assertNull("a reviewer is not asked again", startHome(5, home));
    }

    @Test
    public void noCountsADeclineAndHoldsTheNextStartsBack() throws InterruptedException {
        HomeActivity[] home = new HomeActivity[1];
        // The dialog opened on the 3rd start is declined with the no button.
        startHome(2, home).noButton.performClick();
        ScreenTests.idle(2);
        // One decline counts 1 and holds the next 3 starts back; the reviewed flag stays false.
        assertEquals(1, prefs().getInt("review_popup_decline_count", 0));
        assertEquals(3, prefs().getInt("review_popup_decline_suppress_remaining", 0));
        assertFalse(prefs().getBoolean("review_popup_reviewed_flag", false));

        // The next start is held back, and it uses up one held start, so 3 becomes 2.
        assertNull("held back after a decline", startHome(3, home));
        assertEquals(2, prefs().getInt("review_popup_decline_suppress_remaining", 0));

        // once the server's decline threshold (3) is reached, it is not shown again
        PreferenceUtil.putInt(RuntimeEnvironment.getApplication(), 0, "review_popup_decline_suppress_remaining");
        // With no held starts left and 2 declines, which is below the threshold of 3, the dialog
        // is shown again.
        PreferenceUtil.putInt(RuntimeEnvironment.getApplication(), 2, "review_popup_decline_count");
        assertNotNull(startHome(6, home));
        PreferenceUtil.putInt(RuntimeEnvironment.getApplication(), 0, "review_popup_decline_suppress_remaining");
        // At 3 declines the threshold is reached, so the dialog is not shown even with nothing
        // held back.
        PreferenceUtil.putInt(RuntimeEnvironment.getApplication(), 3, "review_popup_decline_count");
        assertNull(startHome(7, home));
    }

    @Test
    public void neverStopsTheRequests() throws InterruptedException {
        HomeActivity[] home = new HomeActivity[1];
        // The never button sets the strong decline flag, and it does not add to the decline count.
        startHome(2, home).noNaverShowButton.performClick();
        ScreenTests.idle(2);
        assertTrue(prefs().getBoolean("review_popup_strong_decline_flag", false));
        assertEquals(0, prefs().getInt("review_popup_decline_count", 0));
        // Once that flag is set, even an 8th start is not asked.
        assertNull(startHome(8, home));
    }
}
