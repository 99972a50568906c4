/*
 * Tests MatchingConditionAreaActivity under Robolectric, with the StandInApi server started once
 * for the class. Each test saves an earlier answer through MatchingConditionUtil, opens the
 * activity and walks it from the region page to the prefecture page to the station-and-city page
 * by calling bindings' click listeners and buttons directly. It then checks which buttons are
 * enabled and what was stored. The second test also opens MatchingPropertyListActivity to check
 * the request it built and the names the server returned. The address and line/station master DAOs
 * are loaded before the util and the activity read them, and both are closed after every test.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingconditionarea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.databinding.MatchingConditionPrefectureItemBinding;
import jp.co.solnevan.android.suumo.databinding.MatchingConditionPrefecturesFragmentBinding;
import jp.co.solnevan.android.suumo.databinding.MatchingConditionRegionFragmentBinding;
import jp.co.solnevan.android.suumo.databinding.MatchingConditionRegionItemBinding;
import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.databinding.MatchingConditionStationAndCityFragmentBinding;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.odan.data.MatchingConditionDto;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.prefectures.MatchingConditionPrefecturesFragment;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.region.MatchingConditionRegionFragment;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.MatchingConditionStationAndCityFragment;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.data.MatchingConditionEnsenItem;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListActivity;
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil;
import server.StandInApi;

/** The area edit (SelnoLio's area card): a station chosen and saved; a prefecture swapped and searched. */
@RunWith(RobolectricTestRunner.class)
public class MatchingConditionAreaActivityTest {

    /**
     * Runs once before any test, so the server is already answering when the screens and the
     * matched list make their requests.
     */
    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    /**
     * Runs after each test, so app data and the master databases opened by one test are closed
     * before the next test opens them again.
     */
    @After
    public void closeDatabase() {
        ScreenTests.closeAppData();
        ScreenTests.closeMasterDatabases();
    }

    /**
     * Ten rounds of a 30 ms real sleep followed by 100 ms of main-looper time, about 300 ms real
     * and 1 s looper time in all. Work on other threads gets real time to post to the main looper,
     * and the looper then runs what was posted plus anything delayed up to 100 ms.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Keeps the last fragment of the given type that is resumed, or returns null if there is none.
     * The resumed check skips pages of the same type that are still held by the fragment manager
     * but are no longer in front.
     */
    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F page(MatchingConditionAreaActivity activity, Class<F> type) {
        F found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isResumed()) {
                found = (F) f;
            }
        }
        return found;
    }

    /**
     * Measures and lays out at exactly 1080×1920 px so the list builds its visible rows. Until
     * then, a lookup by adapter position or by child index finds nothing.
     */
    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void aStationChosenOnTheStationTabIsSaved() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // Both masters are loaded before the util and the activity are created, because the
        // prefecture and line/station data they read comes from them.
        new JushoMasterDao(context).load();
        new EnsenEkiMasterDao(context).load();
        MatchingConditionUtil answers = new MatchingConditionUtil(context, new JushoMasterDao(context), new EnsenEkiMasterDao(context));
        // answered before: used condominiums anywhere in Tokyo, up to 50 million yen, two adults
        answers.save(new MatchingConditionDto(List.of("011"), "030",
                List.of(new MatchingConditionDto.Prefecture("13", null, null)), null, 50000000, 2, 0));
        // setup() takes the activity through create, start and resume; the idle that follows lets
        // the first region page load.
        MatchingConditionAreaActivity activity = Robolectric.buildActivity(MatchingConditionAreaActivity.class).setup().get();
        idle();
        // Kanto (Tokyo stays chosen), then on to Tokyo's page
        MatchingConditionRegionFragmentBinding regions = DataBindingUtil.getBinding(page(activity, MatchingConditionRegionFragment.class).requireView());
        layOut(regions.regionRecyclerView);
        // Adapter position 2 of the region list is the row the test treats as Kanto. The holder
        // exists only because the list was just laid out.
        MatchingConditionRegionItemBinding kanto = DataBindingUtil.getBinding(regions.regionRecyclerView.findViewHolderForAdapterPosition(2).itemView);
        kanto.getClickListener().onClick(kanto.getRoot());
        idle();
        // From the prefecture page this button leads to the chosen prefecture's station-and-city
        // page.
        activity.binding.buttonAllStation.performClick();
        idle();

        // the station tab lists Tokyo's lines from the station master; the first line's first station is chosen
        MatchingConditionStationAndCityFragmentBinding area = page(activity, MatchingConditionStationAndCityFragment.class).binding;
        area.clearTextView.performClick();
        idle();
        ExpandableListView lines = area.stationListView;
        assertEquals(View.VISIBLE, lines.getVisibility());
        assertEquals(View.GONE, area.cityRecyclerView.getVisibility());
        // Keeps the adapter's own group object, so the later isChecked assertion reads the same
        // item the click changes.
        MatchingConditionEnsenItem chuo = (MatchingConditionEnsenItem) lines.getExpandableListAdapter().getGroup(0);
        assertEquals("中央線", chuo.getLineName());
        lines.expandGroup(0);
        layOut(lines);
        // With group 0 expanded and the list unscrolled, flat position 0 is the line's header and
        // position 1 is its first station. Child view 1 is therefore that station's row, and the
        // id 0 passed with it is not used by this check.
        lines.performItemClick(lines.getChildAt(1), 1, 0);
        idle();
        assertTrue(chuo.getStations().get(0).isChecked());

        // done saves the station as the prefecture's
        activity.binding.buttonContinue.performClick();
        idle();
        // isFinishing shows that done closed the screen rather than leaving it open.
        assertTrue(activity.isFinishing());
        // Each stored entry is "prefecture:line:station", for example "13:<ensen code>:<station
        // code>". The empty default list makes a missing key fail the equality check instead of
        // returning null.
        assertEquals(List.of("13:" + chuo.getStations().get(0).getEnsenCode() + ":" + chuo.getStations().get(0).getStationCode()),
                PreferenceUtil.getList(context, "matching_condition_stationcodes", new ArrayList<String>()));
    }

    @Test
    public void noPrefectureLeftTickedCannotGoOnAndAnotherTickedIsSearched() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        new JushoMasterDao(context).load();
        new EnsenEkiMasterDao(context).load();
        // answered before: used condominiums anywhere in Tokyo, up to 70 million yen, two adults
        new MatchingConditionUtil(context, new JushoMasterDao(context), new EnsenEkiMasterDao(context)).save(new MatchingConditionDto(List.of("011"), "030",
                List.of(new MatchingConditionDto.Prefecture("13", null, null)), null, 70000000, 2, 0));
        MatchingConditionAreaActivity activity = Robolectric.buildActivity(MatchingConditionAreaActivity.class).setup().get();
        idle();
        MatchingConditionRegionFragmentBinding regions = DataBindingUtil.getBinding(page(activity, MatchingConditionRegionFragment.class).requireView());
        layOut(regions.regionRecyclerView);
        MatchingConditionRegionItemBinding kanto = DataBindingUtil.getBinding(regions.regionRecyclerView.findViewHolderForAdapterPosition(2).itemView);
        kanto.getClickListener().onClick(kanto.getRoot());
        idle();
        // Tokyo is still ticked from the saved answer, so next is enabled before anything is
        // tapped.
        assertTrue(activity.binding.buttonAllStation.isEnabled());

        // the saved Tokyo unticked: next is off until a prefecture is ticked again
        RecyclerView list = ((MatchingConditionPrefecturesFragmentBinding) DataBindingUtil.getBinding(
                page(activity, MatchingConditionPrefecturesFragment.class).requireView())).prefecturesRecyclerView;
        layOut(list);
        MatchingConditionPrefectureItemBinding tokyo = null;
        MatchingConditionPrefectureItemBinding kanagawa = null;
        // Only the laid-out child rows are searched, so prefecture codes "13" and "14" must both
        // be visible; a row not found stays null.
        for (int i = 0; i < list.getChildCount(); i++) {
            MatchingConditionPrefectureItemBinding row = DataBindingUtil.getBinding(list.getChildAt(i));
            if (row.getPrefectureItem().getPrefectureCode().equals("13")) {
                tokyo = row;
            } else if (row.getPrefectureItem().getPrefectureCode().equals("14")) {
                kanagawa = row;
            }
        }
        // Tapping the saved Tokyo unticks it, which leaves no prefecture ticked and turns next
        // off.
        tokyo.getClickListener().onClick(tokyo.getRoot());
        idle();
        assertFalse(activity.binding.buttonAllStation.isEnabled());
        // Kanagawa ticked instead: next; on its page done is off until the whole prefecture is ticked
        kanagawa.getClickListener().onClick(kanagawa.getRoot());
        idle();
        assertTrue(activity.binding.buttonAllStation.isEnabled());
        activity.binding.buttonAllStation.performClick();
        idle();
        // Nothing has been chosen yet on Kanagawa's page, so done starts off there.
        assertFalse(activity.binding.buttonContinue.isEnabled());
        // the row "not decided yet" (the whole prefecture), tapped by its word
        ScreenTests.tap(activity, activity.getString(R.string.label_matching_condition_station_and_city_undecided));
        idle();
        assertTrue(activity.binding.buttonContinue.isEnabled());
        activity.binding.buttonContinue.performClick();
        idle();
        assertTrue(activity.isFinishing());

        // the matched list, as the personalised top opens it, asks the server for Kanagawa
        Intent intent = new Intent(context, MatchingPropertyListActivity.class);
        // The extra makes the list open as it does from the personalised top, which is where the
        // saved answers become the request.
        intent.putExtra("key_from_screen_name", "Plcm2_personalize");
        MatchingPropertyListActivity matched = Robolectric.buildActivity(MatchingPropertyListActivity.class, intent).setup().get();
        // A longer wait than idle(), for the list's request to the server and the reply to arrive.
        ScreenTests.idle(40);
        List<String> names = new ArrayList<>();
        // The item list mixes kinds of rows; only property rows contribute names.
        for (Object item : matched.viewModel.getItemList().getValue()) {
            if (item instanceof MatchingPropertyListActivity.PropertyItemVariable) {
                names.add(((MatchingPropertyListActivity.PropertyItemVariable) item).getPropertyName());
            }
        }
        // Only "14" is sent, so the unticked Tokyo really was dropped from the saved answer.
        assertEquals(List.of("14"), matched.viewModel.getRequestDto().getPrefectures());
        // the server's used condominiums in Kanagawa up to 70 million yen, none of Tokyo's
        assertEquals(List.of("パーク横浜6", "パーク川崎7"), names);
    }
}
