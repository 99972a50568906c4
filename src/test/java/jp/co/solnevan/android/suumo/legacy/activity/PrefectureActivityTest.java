/*
 * Drives home, the prefecture choice and the search tops under Robolectric to check the route from
 * a home button through a prefecture row to a search top. fromHome builds a HomeActivity, drains
 * whatever it started by itself, clicks a button and returns the intent that the click started.
 * choose finds a row by prefecture code, clicks it and returns the next started intent, and
 * flowType reads the FlowTypeParamDto that an intent carries. The tests share app preferences:
 * laterStart sets initial_boot_flg before each test, and later steps read the prefecture_cd and
 * prefecture_fix_flg values that earlier steps write.
 */
package jp.co.solnevan.android.suumo.legacy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrTopActivity;
import jp.co.solnevan.android.suumo.legacy.activity.home.HomeActivity;
import jp.co.solnevan.android.suumo.legacy.dto.app.PrefectureDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.rent.screen.top.RentTopActivity;

/** A prefecture chosen from home opens the search top of the kind that home's button named. */
@RunWith(RobolectricTestRunner.class)
public class PrefectureActivityTest {

    /**
     * Runs before every test and marks the first boot as done, so home is built as on a later
     * start rather than a first one.
     */
    @Before
    public void laterStart() {
        PreferenceUtil.putBoolean(RuntimeEnvironment.getApplication(), "initial_boot_flg", true);
    }

    /** The intent that home's button starts. */
    private static Intent fromHome(int buttonId) {
        // setup() takes the activity through create, start and resume, so anything home starts
        // during its own start-up is already in the queue.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Started intents queue in order and each call takes one, so reading until null empties
        // the queue and the intent returned below is the button's own.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drop what home started on its own
        }
        home.findViewById(buttonId).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Taps the row of the prefecture with the given code; returns the intent that the screen started. */
    private static Intent choose(Activity screen, String prefectureCd) {
        ListView list = screen.findViewById(R.id.fragment_prefecture_listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are matched by the code in their PrefectureDto rather than by position, so the
            // helper does not depend on the list's order.
            if (prefectureCd.equals(((PrefectureDto) list.getAdapter().getItem(i)).prefectureCd)) {
                // A null view is allowed here; the list's item-click listener gets position i and
                // id i.
                list.performItemClick(null, i, i);
                // Idling the main looper runs anything the click posted, so a start that the
                // screen posts rather than makes at once is also in the queue.
                shadowOf(Looper.getMainLooper()).idle();
                return shadowOf(screen).getNextStartedActivity();
            }
        }
        // Reached only when no row holds the code, and it fails the calling test with that code in
        // its message.
        throw new AssertionError("no row " + prefectureCd);
    }

    private static int flowType(Intent intent) {
        // The extra is keyed by FlowTypeParamDto's canonical name; an intent without it yields
        // null here, and the field read then throws.
        return ((FlowTypeParamDto) intent.getParcelableExtra(FlowTypeParamDto.class.getCanonicalName())).flowType;
    }

    @Test
    public void chosenPrefectureOpensTheKindsTop() {
        Intent choice = fromHome(R.id.home_used_mansion_button);
        // With no prefecture fixed yet, the used-condo button opens the prefecture choice rather
        // than a top.
        assertEquals(PrefectureActivity.class.getName(), choice.getComponent().getClassName());
        PrefectureActivity prefecture = Robolectric.buildActivity(PrefectureActivity.class, choice).setup().get();
        // The list is full as soon as setup returns: its adapter already holds 47 rows with no
        // looper wait.
        assertEquals(47, ((ListView) prefecture.findViewById(R.id.fragment_prefecture_listview)).getAdapter().getCount());

        Intent top = choose(prefecture, "27");
        assertEquals(KrTopActivity.class.getName(), top.getComponent().getClassName());
        // The used-condo button's route carries flow type 3; the rent route below carries 1.
        assertEquals(3, flowType(top));
        // The choice is saved under prefecture_cd, and this screen stays open, unlike the
        // search-top choice in the last test.
        assertEquals("27", PreferenceUtil.getString(prefecture, "prefecture_cd"));
        assertFalse(prefecture.isFinishing());

        KrTopActivity krTop = Robolectric.buildActivity(KrTopActivity.class, top).setup().get();
        assertFalse(krTop.isFinishing());
        // The top built from that intent labels its kind as used condos, so the flow type reaches
        // the screen.
        assertEquals("中古マンション", ((TextView) krTop.findViewById(R.id.buy_buytop_type_description_textview)).getText().toString());

        // The same route from the rent button, with a different code, ends at the rent top
        // instead.
        Intent rentTop = choose(Robolectric.buildActivity(PrefectureActivity.class, fromHome(R.id.home_rent_button)).setup().get(), "13");
        assertEquals(RentTopActivity.class.getName(), rentTop.getComponent().getClassName());
        assertEquals(1, flowType(rentTop));
    }

    @Test
    public void fixedPrefectureSkipsTheChoiceNextTime() {
        // The switch turned on and left with no prefecture chosen fixes nothing: the choice opens again.
        PrefectureActivity unchosen = Robolectric.buildActivity(PrefectureActivity.class, fromHome(R.id.home_rent_button)).setup().get();
        unchosen.fixSwitch.setChecked(true);
        // Back is sent through the dispatcher, as a system back would be, while no row has been
        // chosen.
        unchosen.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(unchosen.isFinishing());
        // Turning on the switch alone writes no fix flag.
        assertFalse(PreferenceUtil.getBoolean(unchosen, "prefecture_fix_flg", false));

        Intent again = fromHome(R.id.home_rent_button);
        assertEquals(PrefectureActivity.class.getName(), again.getComponent().getClassName());
        PrefectureActivity prefecture = Robolectric.buildActivity(PrefectureActivity.class, again).setup().get();
        prefecture.fixSwitch.setChecked(true);
        choose(prefecture, "13");
        // With the switch on, the choice finishes the screen.
        assertTrue(prefecture.isFinishing());

        Intent top = fromHome(R.id.home_rent_button);
        // Home now skips the choice and opens the rent top directly, because the fix flag and the
        // code were saved by the choice above.
        assertEquals(RentTopActivity.class.getName(), top.getComponent().getClassName());
    }

    @Test
    public void searchTopChoiceClosesItself() {
        FlowTypeParamDto param = new FlowTypeParamDto();
        // Flow type 1 leads to the rent top, just as the rent button's intent did in the first
        // test.
        param.flowType = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchTopPrefectureActivity.class)
                .putExtra(FlowTypeParamDto.class.getCanonicalName(), param);
        SearchTopPrefectureActivity searchTop = Robolectric.buildActivity(SearchTopPrefectureActivity.class, intent).setup().get();

        Intent top = choose(searchTop, "14");
        assertEquals(RentTopActivity.class.getName(), top.getComponent().getClassName());
        // Unlike PrefectureActivity, this screen closes itself once a row is chosen.
        assertTrue(searchTop.isFinishing());
        // It saves the choice under the same prefecture_cd key as the home route.
        assertEquals("14", PreferenceUtil.getString(searchTop, "prefecture_cd"));
    }
}
