/*
 * Exercises the feedback form through its send button and its help link. Opinions are written to
 * the SDS database first and posted later by a WorkManager worker. `runWork()` makes that work run
 * in the test's own process, and `networkIsUp()` tells the worker that the network is up. The
 * tests check the send button against blank text, storage and posting, refusal of over-long text,
 * and opening and closing of the help dialog.
 */
package jp.co.solnevan.android.suumo.legacy.activity.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import calvizo.sds.internal.data.persistence.Feedback;
import calvizo.sds.internal.data.persistence.SdsDatabase;
import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.WorkManagerTestSetup;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import server.Sds;

/** The opinion form: sending needs some text; a sent opinion is stored, then posted by its worker with the types chosen. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    /**
     * Runs before each test, so every opinion sent has a work manager that executes its worker
     * here.
     */
    @Before
    public void runWork() throws ReflectiveOperationException {
        WorkManagerTestSetup.runWorkInThisProcess();
    }

    /** Tells the network listeners (the worker's constraint) that the device is online, as the system does. */
    private static void networkIsUp(Context context) {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        // This set of capabilities is what a validated, unrestricted internet connection reports.
        for (int capability : new int[] {NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, NetworkCapabilities.NET_CAPABILITY_TRUSTED, NetworkCapabilities.NET_CAPABILITY_NOT_VPN}) {
            shadowOf(capabilities).addCapability(capability);
        }
        // Each callback registered on the shadow manager gets the change, including any the
        // worker's network constraint registered.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(manager.getActiveNetwork(), capabilities);
        }
    }

    private static View sendButton(FeedbackActivity activity) {
        // The send button is the `ButtonsView` button tagged `other1Tag`; the tests reach it by
        // its tag, not by its text.
        return activity.buttonsView.findViewWithTag(ButtonsView.Tag.other1Tag);
    }

    @Test
    public void blankTextWaitsAndAnOpinionIsStoredThenSentByItsWorker() throws InterruptedException {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertFalse(sendButton(activity).isEnabled());
        // Text made only of spaces and a newline still leaves the send button disabled, so
        // whitespace counts as empty.
        activity.feedbackEditText.setText("  \n ");
        assertFalse(sendButton(activity).isEnabled());
        activity.feedbackEditText.setText("the map is slow");
        assertTrue(sendButton(activity).isEnabled());
        sendButton(activity).performClick();
        // Runs the click's posted work on the main looper, so the dialog is added before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("alertBack"));

        SdsDatabase.FeedbackDao dao = SdsDatabase.Companion.getInstance(activity).feedbackDao();
        List<Feedback> stored = dao.getAll();
        assertEquals(1, stored.size());
        assertEquals("the map is slow", stored.get(0).getOpinion());
        String unselected = activity.getString(R.string.label_feedback_feedback_type_unselected);
        // No type was chosen, so the stored `type` extra is the label for "unselected".
        assertEquals(unselected, stored.get(0).getExt().get("type"));

        // Each round reports the network up again, sleeps 50 ms of real time for the worker
        // thread, and advances the main looper by 100 ms. It stops when the table is empty or
        // after 200 rounds, roughly 10 seconds of real sleep.
        for (int i = 0; i < 200 && dao.count() > 0; i++) {
            networkIsUp(activity);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(0, dao.count());
        // The worker's post is the last entry recorded in `Sds.OPINIONS`, keyed by form field.
        Map<String, List<String>> posted = Sds.OPINIONS.get(Sds.OPINIONS.size() - 1);
        assertEquals("the map is slow", posted.get("opinionInfo").get(0));
        assertEquals(unselected, posted.get("exItems(type)").get(0));
    }

    @Test
    public void textOverTheLimitIsRefusedWithTheExcess() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // 1003 characters against a message built with `"3"` means that the excess shown is the
        // count beyond a limit of 1000 (1003 − 1000 = 3).
        activity.feedbackEditText.setText("a".repeat(1003));
        sendButton(activity).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment alert = activity.getSupportFragmentManager().findFragmentByTag("alert");
        String excess = activity.getString(R.string.msg_feedback_feedback_character_limit_over, "3");
        // The alert carries the text (DialogUtil.showAlertDialog's last argument: its message or its button label).
        Bundle shown = alert.requireArguments();
        assertTrue(excess.equals(shown.getString("msg")) || excess.equals(shown.getString("positiveButtonText")));
        // A refused opinion is neither stored nor queued.
        assertEquals(0, SdsDatabase.Companion.getInstance(activity).feedbackDao().count());
        // The screen stays open so the user can shorten the text.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void helpLinkShowsItsDialogAndCloseDismissesIt() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        activity.findViewById(R.id.feedback_feedback_help_textview).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The help dialog is looked up under the tag `"rent_condition_save"`, which the screen
        // uses for it.
        DialogFragment help = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("rent_condition_save");
        assertTrue(help.getDialog().isShowing());
        Button close = help.getDialog().findViewById(R.id.fragment_feedback_feedback_dialog_feedbacktutrialdialog_footer_buttonsview)
                .findViewWithTag(ButtonsView.Tag.other1Tag);
        assertEquals(activity.getString(R.string.label_fragment_feedback_feedback_dialog_feedbacktutrialdialog_close), close.getText().toString());
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After close, the dialog fragment is removed, not merely hidden.
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("rent_condition_save"));
        assertFalse(activity.isFinishing());
    }
}
