/*
 * Drives MatchingPropertyConditionsActivity under Robolectric from a saved request and checks its
 * footer count, its type and room-layout choices, its clear confirmation and the request it hands
 * back on search. Each test builds a fresh screen with open(), which loads the address master,
 * puts the request in the intent under the DTO's canonical class name and idles so the first count
 * can arrive. footer() then reads the search button's label. Search results are read from the
 * shadow's result intent under that same key, so the screen's write and the test's read must agree
 * on it.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;
import android.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanButtonsView;
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListRequestDto;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area.MatchingPropertyConditionsAreaActivity;
import server.StandInApi;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;

/** The matching conditions: a changed kind changes the server's count, and search hands the changed conditions back. */
@RunWith(RobolectricTestRunner.class)
public class MatchingPropertyConditionsActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @After
    public void closeDatabase() {
        ScreenTests.closeAppData();
    }

    /**
     * Every wait in this class goes through this helper, so changing the argument changes it for
     * all tests at once.
     */
    private static void idle() throws InterruptedException {
        ScreenTests.idle(30);
    }

    /**
     * The search button is found by the tag OdanButtonsView gives it, then its label by id. Tests
     * compare this label with the footer string formatted with a count, or with "-" when there is
     * none.
     */
    private static String footer(MatchingPropertyConditionsActivity activity) {
        return ((TextView) activity.binding.buttonsFooterView.findViewWithTag(OdanButtonsView.Tag.INSTANCE.getSearchTag())
                .findViewById(R.id.ui_odan_odanbuttonsview_textview)).getText().toString();
    }

    /**
     * Every expected number in these tests rests on this request: type 011, prefecture 13 and 5000
     * as the upper price give a count of 8, and adding used houses gives 14.
     */
    private static MatchingPropertyConditionsActivity open() throws InterruptedException {
        // The address master is loaded before setup(), so it is in place when the activity's
        // lifecycle runs and the area row can name prefecture 13.
        new JushoMasterDao(RuntimeEnvironment.getApplication()).load();
        // as the personalised top opens it with the saved request: used condominiums in Tokyo, 50 million yen at most
        MatchingPropertyListRequestDto request = new MatchingPropertyListRequestDto("uu", "", "", "", "20", "", "", List.of(),
                List.of("011"), "", List.of("13"), List.of(), "", "", "", "", "", "", "5000", List.of());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchingPropertyConditionsActivity.class);
        // The key is the DTO's canonical class name. The edited request comes back under the same
        // key in the result intent.
        intent.putExtra(MatchingPropertyListRequestDto.class.getCanonicalName(), request);
        // setup() takes the activity through create, start, resume and visible, so its binding and
        // view model exist when get() returns.
        MatchingPropertyConditionsActivity activity = Robolectric.buildActivity(MatchingPropertyConditionsActivity.class, intent).setup().get();
        // Lets the initial count request finish before the caller reads the footer.
        idle();
        return activity;
    }

    /**
     * At 320 dp the area that the area row opens reads Back (a step back to the prefectures, then the area closed) and the
     * conditions read Close, whole; each tap closes its screen.
     */
    @Test
    @Config(qualifiers = "w320dp-h640dp")
    public void theAreaReadsBackAndTheConditionsCloseWholeAndTheirTapsCloseThem() throws Exception {
        MatchingPropertyConditionsActivity activity = open();
        // Tapping the area row by its text starts the area screen. ScreenTests.next takes that
        // started activity so the test can drive it.
        ScreenTests.tap(activity, "東京都");
        MatchingPropertyConditionsAreaActivity area = (MatchingPropertyConditionsAreaActivity) ScreenTests.next(activity);
        idle();
        // The first Back keeps the area screen open: the view model's getCitySelectionShown() is
        // still true and the activity is not finishing. Only the second Back finishes it.
        ScreenTests.tapNavigation(area, "Back");
        assertTrue(area.viewModel.getCitySelectionShown());
        assertFalse(area.isFinishing());
        ScreenTests.tapNavigation(area, "Back");
        assertTrue(area.isFinishing());

        // The @Config qualifier applies only to this test: a screen 320 dp wide and 640 dp high.
        ScreenTests.tapNavigation(activity, "Close");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aKindAddedChangesTheCountAndIsSearched() throws InterruptedException {
        MatchingPropertyConditionsActivity activity = open();
        // The area label is the name for prefecture code 13 in the saved request.
        assertEquals("東京都", activity.viewModel.getArea().getValue());
        // The footer shows the server's count for the opening request, 8.
        assertEquals(activity.getString(R.string.label_matching_property_conditions_area_footer_search, "8"), footer(activity));
        // no lower price (empty in the request) puts the price slider's lower thumb at its open end, 5000万円 the upper
        assertEquals(List.of(0f, 10f), activity.binding.occupiedAreaSliderView.getBinding().slider.getValues());

        // used houses added
        activity.binding.typeView.getBinding().oldHouseCheck.performClick();
        // This idle lets the recount for the added type arrive. Without it the footer would still
        // read 8.
        idle();
        // the server's used condominiums and used houses in Tokyo at 50 million yen or less
        assertEquals(activity.getString(R.string.label_matching_property_conditions_area_footer_search, "14"), footer(activity));

        // Search finishes the screen with RESULT_OK and puts the edited request in the result
        // intent.
        activity.binding.buttonsFooterView.findViewWithTag(OdanButtonsView.Tag.INSTANCE.getSearchTag()).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        MatchingPropertyListRequestDto searched = shadowOf(activity).getResultIntent()
                .getParcelableExtra(MatchingPropertyListRequestDto.class.getCanonicalName());
        // The types keep their order: the saved 011 first, then 021 from the used-house check just
        // added.
        assertEquals(List.of("011", "021"), searched.getTypes());
    }

    @Test
    public void noKindLeftCannotBeSearched() throws InterruptedException {
        MatchingPropertyConditionsActivity activity = open();
        // Unchecking the request's only type leaves no type selected.
        activity.binding.typeView.getBinding().oldMansionCheck.performClick();
        idle();
        // With no type selected, the footer shows "-" in place of a count and the search button is
        // disabled, so an empty type list cannot be handed back.
        assertEquals(activity.getString(R.string.label_matching_property_conditions_area_footer_search, "-"), footer(activity));
        assertFalse(activity.binding.buttonsFooterView.findViewWithTag(OdanButtonsView.Tag.INSTANCE.getSearchTag()).isEnabled());
    }

    @Test
    public void aRoomLayoutAndAKindTappedByTheirWordsAreSearched() throws InterruptedException {
        MatchingPropertyConditionsActivity activity = open();
        // a user taps the cards' words, not their check boxes
        ScreenTests.tap(activity, activity.getString(R.string.label_matching_property_conditions_room_layout_2));
        // Both taps find their target by label text through ScreenTests.tap, so it is the card's
        // words that toggle the choice, not its check box.
        ScreenTests.tap(activity, activity.getString(R.string.label_matching_condition_property_type_list_item_used_house_text));
        idle();
        activity.binding.buttonsFooterView.findViewWithTag(OdanButtonsView.Tag.INSTANCE.getSearchTag()).performClick();
        MatchingPropertyListRequestDto searched = shadowOf(activity).getResultIntent()
                .getParcelableExtra(MatchingPropertyListRequestDto.class.getCanonicalName());
        // Room layout 2 comes back as the single code "2".
        assertEquals(List.of("2"), searched.getRoomLayout());
        assertEquals(List.of("011", "021"), searched.getTypes());
    }

    @Test
    public void theClearWordTappedAndConfirmedClearsTheConditions() throws InterruptedException {
        MatchingPropertyConditionsActivity activity = open();
        // A room layout is set first, so the clear has more to undo than the saved price cap.
        ScreenTests.tap(activity, activity.getString(R.string.label_matching_property_conditions_room_layout_2));
        ScreenTests.tap(activity, activity.getString(R.string.label_common_clear_button));
        idle();
        // The clear asks first, through a DialogFragment tagged clearConfirm. The test presses
        // that dialog's positive button.
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("clearConfirm");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        activity.binding.buttonsFooterView.findViewWithTag(OdanButtonsView.Tag.INSTANCE.getSearchTag()).performClick();
        MatchingPropertyListRequestDto searched = shadowOf(activity).getResultIntent()
                .getParcelableExtra(MatchingPropertyListRequestDto.class.getCanonicalName());
        // the saved 50 million yen cap and the one room layout tapped are both gone
        assertEquals("9999999", searched.getPriceHigh());
        assertEquals(List.of(), searched.getRoomLayout());
    }
}
