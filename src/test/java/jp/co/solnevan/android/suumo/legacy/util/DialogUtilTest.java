/*
 * Shows alert dialogs through DialogUtil.showAlertDialog on a Host activity that records each
 * listener callback with its tag. It reads the shown AlertDialog back from the fragment registered
 * under that tag. One test clicks OK and checks that the positive answer carries the tag. The
 * other shows a second alert under the same tag and checks that the first dialog object is still
 * the one shown.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment;

/** Dialogs shown through DialogUtil: the alert's label and answer, and one dialog per tag. */
@RunWith(RobolectricTestRunner.class)
public class DialogUtilTest {

    /**
     * Records the callbacks in call order as "kind:tag", so the tests can check both which button
     * fired and under which tag.
     */
    public static class Host extends BaseActivity implements AlertDialogFragment.DialogListener {
        final List<String> answers = new ArrayList<>();
        @Override public void onPositiveClick(String tag) { answers.add("positive:" + tag); }
        @Override public void onCancelled2(String tag) { answers.add("cancel:" + tag); }
    }

    /**
     * Idles first so the fragment transaction and the dialog creation have run before the lookup
     * by tag.
     */
    private static AlertDialog shownAlert(FragmentManager fm, String tag) {
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ((AlertDialogFragment) fm.findFragmentByTag(tag)).getDialog();
    }

    @Test
    public void alertShowsTheMessageWithAnOkButtonAndReportsTheClickUnderItsTag() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        FragmentManager fm = host.getSupportFragmentManager();
        DialogUtil.showAlertDialog(fm, null, "alert", "Title", "Connection failed");
        AlertDialog dialog = shownAlert(fm, "alert");
        assertEquals("Connection failed", shadowOf(dialog).getMessage().toString());
        // The positive button carries the label "OK".
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling delivers the click to the listener before the answers are read.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("positive:alert"), host.answers);
    }

    @Test
    public void aSecondDialogUnderAShowingTagIsDropped() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        FragmentManager fm = host.getSupportFragmentManager();
        DialogUtil.showAlertDialog(fm, null, "alert", "First", "OK");
        AlertDialog first = shownAlert(fm, "alert");
        DialogUtil.showAlertDialog(fm, null, "alert", "Second", "OK");
        // assertSame requires the same dialog object, so the second call must not replace the
        // first.
        assertSame(first, shownAlert(fm, "alert"));
    }
}
