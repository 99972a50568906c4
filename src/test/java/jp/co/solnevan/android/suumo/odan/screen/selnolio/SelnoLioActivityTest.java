/*
 * Saves a set of matching-condition answers through MatchingConditionUtil, then opens the answers
 * screen and reads the texts of its four cards through the data-binding fields. Card clicks are
 * checked one at a time against the started activity, and the delete button is tapped twice
 * through its "alert" dialog fragment. The first tap is refused and the second confirmed, and
 * hasTypes on the same util shows whether the saved answers survived. The main looper is idled
 * after each step so that posted UI work, such as showing the dialog, has run before anything is
 * asserted.
 */
package jp.co.solnevan.android.suumo.odan.screen.selnolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.databinding.SelnoLioBindingImpl;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.odan.data.MatchingConditionDto;
import jp.co.solnevan.android.suumo.odan.screen.matchingconditionarea.MatchingConditionAreaActivity;
import jp.co.solnevan.android.suumo.odan.screen.matchingconditionpeople.MatchingConditionPeopleActivity;
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil;

/** The answered matching conditions: each answer shown, its card opens its edit, and the delete button clears them. */
@RunWith(RobolectricTestRunner.class)
public class SelnoLioActivityTest {

    /**
     * Closes the app data and master databases the test opened, so they are not left open into the
     * next test.
     */
    @After
    public void closeDatabase() {
        ScreenTests.closeAppData();
        ScreenTests.closeMasterDatabases();
    }

    @Test
    public void theAnswersAreShownEditedAndDeleted() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // Loads the address master so the saved prefecture and city codes can be shown as names on
        // the area card.
        new JushoMasterDao(context).load();
        MatchingConditionUtil answers = new MatchingConditionUtil(context, new JushoMasterDao(context), new EnsenEkiMasterDao(context));
        // the answers as the matching questions save them: used condominiums, Shinjuku, up to 50 million yen, two adults
        answers.save(new MatchingConditionDto(List.of("011"), "030",
                List.of(new MatchingConditionDto.Prefecture("13", List.of("104"), null)), null, 50000000, 2, 0));
        // The screen reads the answers saved above while it is being set up, so the save must come
        // first.
        SelnoLioActivity activity = Robolectric.buildActivity(SelnoLioActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Cast to the generated binding implementation to reach the card and text views as fields.
        SelnoLioBindingImpl binding = (SelnoLioBindingImpl) activity.binding;

        assertEquals("中古マンション", binding.firstText.getText().toString());
        assertEquals("東京都 | 新宿区", binding.secondText.getText().toString());
        // The expected price is built with the use case's own formatter, so the test does not
        // depend on the exact price format.
        assertEquals("下限なし〜" + SelnoLioUseCase.Companion.formatPrice(50000000), binding.thirdText.getText().toString());
        assertEquals("大人 2", binding.fourthText.getText().toString());

        // Each click is checked straight away because getNextStartedActivity pops one intent at a
        // time from the shadow's queue.
        binding.fourthCard.performClick();
        assertEquals(MatchingConditionPeopleActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // the area card (its text the area) opens the area edit
        binding.secondCard.performClick();
        assertEquals(MatchingConditionAreaActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // delete (the button below the cards): a first tap answered "no" keeps all
        binding.thirdButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation is a DialogFragment found by its "alert" tag; the idle before this lets
        // the fragment transaction run, without which the lookup would be null.
        Dialog asked = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("alert")).getDialog();
        ((AlertDialog) asked).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // After a refusal the screen stays open and the saved answer types are still present.
        assertTrue(answers.hasTypes());

        // then confirmed in the dialog
        binding.thirdButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("alert")).getDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A confirmed delete both finishes the screen and clears the saved types.
        assertTrue(activity.isFinishing());
        assertFalse(answers.hasTypes());
    }
}
