/*
 * Robolectric tests drive the inquiry input activity through its back button and its leave dialog,
 * with the activity opened as the list opens it for one property. Each test loads the address
 * masters and builds the activity from a parcelable parameter. It then presses back and idles the
 * main looper so the dialog fragment is attached. Finally it finds that fragment among the
 * fragment manager's fragments and taps the dialog's words by their text. The first test also
 * checks that a second back after dismissing finishes the activity without asking again; the
 * second reopens the form and polls until the typed surname comes back.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.ds.master.Loader;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.stable.dao.AreaTodofukenMappingDao;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity;

/** Leaving the inquiry form midway asks first, in words: "keep editing" stays on the form; once asked, back closes it; leaving keeps the entries, as the dialog says, for the next visit. */
@RunWith(RobolectricTestRunner.class)
public class RalvoVelInputCancelPopupDialogFragmentTest {

    /**
     * Runs once before any test, so the server that the activity's requests reach is up before any
     * form loads its answers.
     */
    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @After
    public void closeDatabases() {
        // Runs after every test, failed ones included, so the master databases opened by the
        // loaders are not left open for the next test.
        ScreenTests.closeMasterDatabases();
    }

    /**
     * Walks every fragment the support manager holds and returns the first cancel popup; null
     * means the dialog was dismissed or never shown, and the tests assert on that null.
     */
    private static RalvoVelInputCancelPopupDialogFragment popup(RalvoVelInputActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof RalvoVelInputCancelPopupDialogFragment) {
                return (RalvoVelInputCancelPopupDialogFragment) f;
            }
        }
        return null;
    }

    /** The form as the list opens it for one property, once its answers are in. */
    private static RalvoVelInputActivity openForm(Context context) throws InterruptedException {
        RalvoVelInputParamDto param = new RalvoVelInputParamDto();
        // A single project code, so the form is about one property.
        param.projectCds.add("2000000000");
        param.fromCd = RalvoVelInputParamDto.From.LIST;
        Intent intent = IntentUtil.createParcelableIntent(context, RalvoVelInputActivity.class, param);
        RalvoVelInputActivity activity = Robolectric.buildActivity(RalvoVelInputActivity.class, intent).setup().get();
        // Gives the form 40 of ScreenTests' idle turns to get its answers in before a test acts on
        // it.
        ScreenTests.idle(40);
        return activity;
    }

    @Test
    public void leavingTheFormAsksFirst() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // Both loaders run before the activity is built, so their data is in place when the form
        // opens.
        for (Loader loader : new Loader[] {new JushoMasterDao(context), new AreaTodofukenMappingDao(context)}) {
            loader.load();
        }
        RalvoVelInputActivity activity = openForm(context);

        activity.onBackPressed();
        // Runs the work that back posted to the main looper, such as the transaction showing the
        // dialog, before popup() looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        RalvoVelInputCancelPopupDialogFragment shown = popup(activity);
        assertNotNull(shown);
        // The first back only asks; the activity must still be alive.
        assertFalse(activity.isFinishing());
        // it asks whether to leave, and "keep editing", tapped by its word, stays
        View popup = shown.getDialog().getWindow().getDecorView();
        assertNotNull(ScreenTests.shown(popup, context.getString(R.string.label_msinquiry_leave_question)));
        assertNotNull(ScreenTests.shown(popup, context.getString(R.string.label_msinquiry_leave_confirm)));
        ScreenTests.shown(popup, context.getString(R.string.label_msinquiry_leave_keep)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is gone, so "keep editing" dismissed the dialog without leaving.
        assertNull(popup(activity));
        assertFalse(activity.isFinishing());

        // asked once: the next back closes the form
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(popup(activity));
        // Having asked once in this activity, back now finishes it, and no second dialog appears.
        assertTrue(activity.isFinishing());
    }

    /** The dialog says that leaving keeps the entries, and it does: the form opened again shows them. */
    @Test
    public void leavingKeepsTheEntriesAsTheDialogSays() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        for (Loader loader : new Loader[] {new JushoMasterDao(context), new AreaTodofukenMappingDao(context)}) {
            loader.load();
        }
        RalvoVelInputActivity activity = openForm(context);
        ((TextView) activity.findViewById(R.id.question_name_sei_editText)).setText("山田");
        // The surname is typed first, so leaving has an entry to keep.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        View popup = popup(activity).getDialog().getWindow().getDecorView();
        assertNotNull(ScreenTests.shown(popup, "Leave the inquiry? What you have entered is kept for your next inquiry."));
        ScreenTests.shown(popup, "Leave and keep entries").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping leave finishes the activity.
        assertTrue(activity.isFinishing());

        TextView name = openForm(context).findViewById(R.id.question_name_sei_editText);
        // The kept surname can reach the new form after it opens, so this polls up to 100 idle
        // turns before the assertion instead of failing at once.
        for (int i = 0; i < 100 && !"山田".contentEquals(name.getText()); i++) {
            ScreenTests.idle(1);
        }
        assertEquals("山田", name.getText().toString());
    }
}
