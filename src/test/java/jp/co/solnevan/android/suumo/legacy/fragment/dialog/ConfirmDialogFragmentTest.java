/*
 * Checks that ConfirmDialogFragment reports each button press to its host activity through
 * DialogListener, tagged with the tag the dialog was shown under. The Host activity records every
 * call as "kind:tag" in order, and the test compares that list after two dialogs have been
 * answered in turn.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.dialog;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;

/** The confirm dialog reports each answer to its host under the dialog's tag. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogFragmentTest {

    /**
     * Host is the activity that receives the callbacks; each one appends "kind:tag", so both the
     * order and the tag can be checked.
     */
    public static class Host extends BaseActivity implements ConfirmDialogFragment.DialogListener {
        final List<String> answers = new ArrayList<>();
        @Override public void onDialogPositive(String tag) { answers.add("positive:" + tag); }
        @Override public void onDialogNegative(String tag) { answers.add("negative:" + tag); }
        @Override public void onDialogCancel(String tag) { answers.add("cancel:" + tag); }
    }

    @Test
    public void answersReachTheHostWithTheTag() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // One fresh dialog is shown per button, each under the same tag "confirm", so every answer
        // comes from a dialog of its own.
        for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            ConfirmDialogFragment.newInstance(null, "title", "msg", null, "No")
                    .show(host.getSupportFragmentManager(), "confirm");
            // Idling commits the show transaction, so the fragment can be found by its tag.
            ShadowLooper.idleMainLooper();
            ConfirmDialogFragment shown = (ConfirmDialogFragment)
                    host.getSupportFragmentManager().findFragmentByTag("confirm");
            ((AlertDialog) shown.getDialog()).getButton(button).performClick();
            // Lets the click's callback and the dismissal run before the next dialog is shown
            // under the same tag.
            ShadowLooper.idleMainLooper();
        }
        // The positive answer comes first and the negative second, in loop order, and each carries
        // the tag "confirm".
        assertEquals(List.of("positive:confirm", "negative:confirm"), host.answers);
    }
}
