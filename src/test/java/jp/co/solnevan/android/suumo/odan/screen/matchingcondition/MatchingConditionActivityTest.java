/*
 * Drives the matching-condition screen under Robolectric in the state a first start opens it in,
 * and checks what the user sees. Each test builds the activity from a MatchingConditionParamDto,
 * then lets the main looper run before it taps rows or buttons and reads back views, pager
 * position and the view model's answers. The helpers share one pattern: find the property-type
 * fragment, force a layout pass on its RecyclerView, then act through the row's data-binding click
 * listener. StandInApi is started once for the class, before any test builds an activity. The last
 * test runs at a 320 dp width with native graphics so that button text is really measured.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.databinding.MatchingConditionPrefectureItemBinding;
import jp.co.solnevan.android.suumo.databinding.MatchingConditionPropertyTypeFragmentBinding;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.databinding.MatchingConditionPropertyTypeItemBinding;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionPageType;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionParamDto;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.propertytype.MatchingConditionPropertyTypeFragment;
import server.StandInApi;

/** The first matching question on a first start: a kind must be chosen to go on; the next question follows. */
@RunWith(RobolectricTestRunner.class)
public class MatchingConditionActivityTest {

    @BeforeClass
    public static void startServer() {
        // Static and run once for the class, so every test's activity starts with StandInApi
        // already running.
        StandInApi.start();
    }

    /**
     * Alternates a short real sleep with advancing the paused main looper, so work finishing on
     * other threads can post back and be run. Twenty rounds give about 600 ms of wall time and
     * 2000 ms of looper time (20 × 100 ms).
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The shown list of the property types. */
    private static RecyclerView types(MatchingConditionActivity activity) {
        // Keeps the last property-type fragment in the manager's list; the fragment must be
        // attached, since page stays null otherwise.
        MatchingConditionPropertyTypeFragment page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MatchingConditionPropertyTypeFragment) {
                page = (MatchingConditionPropertyTypeFragment) f;
            }
        }
        MatchingConditionPropertyTypeFragmentBinding binding = DataBindingUtil.getBinding(page.requireView());
        return binding.propertyTypeBottomRecyclerView;
    }

    /** The property-type row of the shown list at position, as the user taps it. */
    private static void tapType(MatchingConditionActivity activity, int position) {
        RecyclerView list = types(activity);
        // Robolectric runs no layout pass on its own, so the list is scrolled, measured and laid
        // out at a fixed 1080 × 1920 before a view holder for the position can exist.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        MatchingConditionPropertyTypeItemBinding row = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(position).itemView);
        // Calls the row's bound click listener directly with its root view instead of performClick
        // on the view.
        row.getClickListener().onClick(row.getRoot());
    }

    /** The screen as the home screen opens it for a new user. */
    private static MatchingConditionActivity openForNewUser() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // FirstResponse coming from Welcome, with the remaining arguments left null or zero.
        MatchingConditionParamDto param = new MatchingConditionParamDto(MatchingConditionParamDto.AnswerStatus.FirstResponse,
                MatchingConditionParamDto.FromScreenName.Welcome, null, null, 0, 0, 0, 0, null);
        Intent intent = IntentUtil.createParcelableIntent(context, MatchingConditionActivity.class, param);
        // setup() takes the activity through create, start and resume, and idle() then lets its
        // first page settle.
        MatchingConditionActivity activity = Robolectric.buildActivity(MatchingConditionActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void aKindMustBeChosenAndTheAnswersGoOn() throws InterruptedException {
        MatchingConditionActivity activity = openForNewUser();
        // the first question's page is on the screen (not squeezed out by the views above it)
        assertTrue(activity.binding.matchingConditionPager.getHeight() > 0);

        // Position 2 toggles: the first tap selects it and enables the next button, the second
        // deselects it and disables the button again.
        tapType(activity, 2);
        assertTrue(activity.binding.s2OdanStatusSetting.isEnabled());
        tapType(activity, 2);
        assertFalse(activity.binding.s2OdanStatusSetting.isEnabled());

        // Selected a third time, so the next button is enabled for the step below.
        tapType(activity, 2);
        // a first start (the top not seen yet): the button under the kinds, tapped on its word, goes on to the region
        ScreenTests.shown(activity.getWindow().getDecorView(),
                activity.getString(R.string.label_matching_condition_next_button_text)).performClick();
        // Lets the pager finish moving before its current item is read.
        idle();
        assertEquals(MatchingConditionPageType.Region.INSTANCE, activity.getPagerAdapter().getPages().get(activity.viewPager.getCurrentItem()));
        // Only the one kind tapped is kept, so the stored list has a single code.
        assertEquals(List.of("011"), activity.viewModel.getDto().getTypes());
        assertFalse(activity.isFinishing());
    }

    /** A kind's card shows its icon above its word, and a chosen kind's check picture beside them, over neither. */
    @Test
    public void aKindsCardShowsItsIconAboveItsWordAndItsCheckOverNeither() throws InterruptedException {
        MatchingConditionActivity activity = openForNewUser();
        tapType(activity, 2);
        RecyclerView list = types(activity);
        // Lays out the list as drawn so the card's child views have real positions to compare.
        ScreenTests.layout(list);
        MatchingConditionPropertyTypeItemBinding card = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(2).itemView);
        Rect icon = ScreenTests.onScreen(card.imageView);
        Rect word = ScreenTests.onScreen(card.textView);
        Rect check = ScreenTests.onScreen(card.checkImageView);
        // The icon's bottom edge may meet the word's top edge but must not pass below it.
        assertTrue(icon.bottom <= word.top);
        assertTrue(check.width() > 0);
        assertFalse(Rect.intersects(check, word));
        assertFalse(Rect.intersects(check, icon));
    }

    /** The prefecture's row shows it chosen (its word on the chosen colour, the check picture beside it) or not. */
    private static void assertShowsChosen(MatchingConditionActivity activity, String name, boolean chosen) {
        // Finds the view showing the name, then findBinding walks up from it to the prefecture row
        // that holds it.
        View word = ScreenTests.shown(activity.getWindow().getDecorView(), name);
        MatchingConditionPrefectureItemBinding row = DataBindingUtil.findBinding(word);
        assertTrue(ScreenTests.onScreen(row.linearLayout).contains(ScreenTests.onScreen(word)));
        // The expected colour is read from the select or unselect shape drawable, so the test
        // follows whatever colour those resources define.
        int colour = ((GradientDrawable) activity.getDrawable(chosen ? R.drawable.shape_ui_matching_condition_property_type_button_select
                : R.drawable.shape_ui_matching_condition_property_type_button_unselect)).getColor().getDefaultColor();
        assertEquals(colour, ((GradientDrawable) row.linearLayout.getBackground()).getColor().getDefaultColor());
        // Chosen means the check is shown, has a picture, has width and sits clear of the word;
        // all four must hold, and none of them for an unchosen row.
        assertEquals(chosen, row.checkImageView.isShown() && row.checkImageView.getDrawable() != null
                && row.checkImageView.getWidth() > 0 && !Rect.intersects(ScreenTests.onScreen(row.checkImageView), ScreenTests.onScreen(word)));
    }

    /** On the prefecture page the prefectures tapped show chosen and the others not; tapped again, one shows unchosen. */
    @Test
    public void chosenPrefecturesShowChosen() throws InterruptedException {
        // The prefecture page lists entries from the address and station masters, so they are
        // loaded before the activity opens.
        ScreenTests.loadAddressAndStationMasters();
        MatchingConditionActivity activity = openForNewUser();
        tapType(activity, 2);
        ScreenTests.shown(activity.getWindow().getDecorView(),
                activity.getString(R.string.label_matching_condition_next_button_text)).performClick();
        idle();
        ScreenTests.tap(activity, activity.getString(R.string.label_matching_condition_region_area_kanto_text));
        idle();
        ScreenTests.tap(activity, "東京都");
        ScreenTests.tap(activity, "神奈川県");
        idle();
        assertShowsChosen(activity, "東京都", true);
        assertShowsChosen(activity, "神奈川県", true);
        assertShowsChosen(activity, "千葉県", false);
        // A second tap on the same prefecture deselects only that one; the other choice stays
        // selected.
        ScreenTests.tap(activity, "神奈川県");
        idle();
        assertShowsChosen(activity, "神奈川県", false);
        assertShowsChosen(activity, "東京都", true);
    }

    /** Back on the first question of an unanswered condition asks before leaving: at 320 dp both buttons' words read whole. */
    @Test
    @Config(qualifiers = "w320dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theLeaveConfirmationsButtonsReadWhole() throws InterruptedException {
        // Unanswered rather than FirstResponse, which is the status under which back raises the
        // confirmation.
        MatchingConditionParamDto param = new MatchingConditionParamDto(MatchingConditionParamDto.AnswerStatus.Unanswered,
                MatchingConditionParamDto.FromScreenName.Welcome, null, null, 0, 0, 0, 0, null);
        MatchingConditionActivity activity = Robolectric.buildActivity(MatchingConditionActivity.class,
                IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), MatchingConditionActivity.class, param)).setup().get();
        idle();
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        // The confirmation is a DialogFragment found by its tag; its dialog is cast to AlertDialog
        // so both buttons can be read.
        AlertDialog confirm = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("cancelConfirm")).getDialog();
        for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            Button button = confirm.getButton(which);
            // Every line of each button's text layout must have no ellipsised characters, and the
            // failure message is the button's own text so a failure names the button.
            for (int line = 0; line < button.getLayout().getLineCount(); line++) {
                assertEquals(button.getText().toString(), 0, button.getLayout().getEllipsisCount(line));
            }
            ScreenTests.assertReadsInFull(button);
        }
    }
}
