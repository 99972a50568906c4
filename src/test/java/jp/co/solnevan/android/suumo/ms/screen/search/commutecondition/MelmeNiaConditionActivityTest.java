/*
 * Tests the commute-condition screen as the new-mansion top's commute button opens it.
 * openFromNewMansionTop loads three master tables, stores home prefecture "13" and builds the top
 * with rewrite data carrying the requested prefecture. It then clicks the commute button and
 * builds the screen from the intent the top started. The other helpers reach the first destination
 * view, type a station name the way a user leaves the field, and find the search button by its
 * tag. Tests cover a station-and-time search, a prefecture change after a no-hit search, a partial
 * name picked from a station list, an unknown name refused, and the clear icon. Where an answer
 * arrives later, tests poll with bounded loops that sleep and idle the main looper.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.commutecondition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.databinding.MsTopActivityBinding;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.SearchTopPrefectureActivity;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.stable.dao.AreaTodofukenMappingDao;
import jp.co.solnevan.android.suumo.legacy.dto.app.PrefectureDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity;
import jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.ui.view.MelmeNiaConditionDestinationView;
import jp.co.solnevan.android.suumo.ms.screen.search.commutestationlist.MelmeNiaStationListActivity;
import jp.co.solnevan.android.suumo.ms.screen.top.MsTopActivity;
import jp.co.solnevan.android.suumo.ms.ui.view.MsButtonView;

/** From the new-mansion top's commute button: a station and a time chosen, the search lists the stations within that time. */
@RunWith(RobolectricTestRunner.class)
public class MelmeNiaConditionActivityTest {

    @BeforeClass
    public static void startServer() {
        // Started once before any test in the class.
        server.StandInApi.start();
    }

    private static MelmeNiaConditionActivity openFromNewMansionTop() {
        // The default uses "13", the same code the helper stores as home, so the home prefecture
        // and the requested prefecture agree.
        return openFromNewMansionTop("13");
    }

    /** The commute screen, from the new-mansion top of the prefecture as home opens it. */
    private static MelmeNiaConditionActivity openFromNewMansionTop(String prefectureCode) {
        Application app = RuntimeEnvironment.getApplication();
        // The three master tables are loaded before any screen is built; every test calls this
        // helper, so they are loaded again for each test.
        new AreaTodofukenMappingDao(app).load();
        new EnsenEkiMasterDao(app).load();
        new JushoMasterDao(app).load();
        // Home is always stored as "13", whatever code is passed. Only the rewrite data carries
        // prefectureCode, so with "27" the top follows the rewrite while the stored home stays
        // "13".
        PreferenceUtil.putString(app, "prefecture_cd", "13");
        FlowTypeParamDto flowType = new FlowTypeParamDto();
        flowType.flowType = 2;
        Intent intent = IntentUtil.createParcelableIntent(app, MsTopActivity.class, flowType);
        BeaconFlowData flow = new BeaconFlowData();
        flow.screenId = "010";
        flow.prefectureCode = prefectureCode;
        BeaconFlowManager.putRewriteData(intent, flow);
        MsTopActivity top = Robolectric.buildActivity(MsTopActivity.class, intent).setup().get();
        // Lets the top finish inflating before its content view is searched.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = top.findViewById(R.id.common_tab_frame_content);
        // The top's binding is attached to the first child of common_tab_frame_content. If none is
        // attached, getBinding gives null and the click below throws.
        MsTopActivityBinding binding = DataBindingUtil.getBinding(content.getChildAt(0));
        binding.commuteBinding.getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The commute screen is built from the exact intent the top started, so it sees the same
        // extras.
        Intent next = shadowOf(top).getNextStartedActivity();
        assertEquals(MelmeNiaConditionActivity.class.getName(), next.getComponent().getClassName());
        MelmeNiaConditionActivity activity = Robolectric.buildActivity(MelmeNiaConditionActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static MelmeNiaConditionDestinationView destination(MelmeNiaConditionActivity activity) {
        // Only the first destination, child 0 of the container, is ever used by these tests.
        return (MelmeNiaConditionDestinationView) activity.binding.destinationContainerLayout.getChildAt(0);
    }

    /** Types into the first destination and moves the focus away, as a tap outside the field does. */
    private static void typeStation(MelmeNiaConditionActivity activity, String name) {
        EditText station = destination(activity).getBinding().inputStationEditText;
        // The order matters. The text is set while the field has focus, and then focus moves to
        // scrollContentLayout, as a tap outside the field would. The idle runs whatever that focus
        // change posts before the caller checks the result.
        station.requestFocus();
        station.setText(name);
        activity.binding.scrollContentLayout.requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View searchButton(MelmeNiaConditionActivity activity) {
        // Looked up by the search tag rather than by position in the footer; if no view carries
        // the tag, this is null.
        return activity.binding.footerButton.findViewWithTag(MsButtonView.Tag.INSTANCE.getSearchKey());
    }

    /** The footer's words read in full; a station and a time chosen, the search lists the stations within that time. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void stationAndTimeSearchListsTheStationsWithinReach() throws InterruptedException {
        MelmeNiaConditionActivity activity = openFromNewMansionTop();
        ScreenTests.assertEachReadsInFull(activity.binding.footerButton);
        typeStation(activity, "渋谷");
        // A known station alone turns the search on; the time is chosen afterwards.
        assertTrue(searchButton(activity).isEnabled());

        destination(activity).getBinding().inputTimeCardView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The time picker is a dialog fragment found by its tag "time".
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("time");
        RecyclerView choices = dialog.getDialog().findViewById(R.id.recyclerView);
        // The RecyclerView is measured and laid out by hand in a 1000 by 2000 box so that it
        // creates its rows. Without this, getChildAt(0) is null.
        choices.measure(0, 0);
        choices.layout(0, 0, 1000, 2000);
        choices.getChildAt(0).performClick(); // 10分以内
        dialog.getDialog().findViewById(R.id.setButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The chosen time is stored as the string "10", and the list intent below carries the same
        // value.
        assertEquals("10", activity.viewModel.getDestinations().get(0).getTime().getValue());

        searchButton(activity).performClick();
        Intent list = null;
        // Up to 200 rounds of 50 ms, about 10 s of real sleep, waiting for the search to start the
        // list.
        for (int i = 0; i < 200 && list == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            list = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(list);
        assertEquals(MsPropertyListActivity.class.getName(), list.getComponent().getClassName());
        // The search's stations are read from the BuyListParamDto parcelable, under its canonical
        // class name.
        BuyListParamDto param = list.getParcelableExtra(BuyListParamDto.class.getCanonicalName());
        // Shibuya, its line's stops within 10 minutes and the first stations of the other lines
        assertEquals(List.of("0005:00551", "0010:01001", "0010:01002", "0010:01003", "0020:02001", "0030:03001",
                "0040:04001"), param.propertyListRequestDto.station);
        assertEquals("渋谷", param.commuteStationNm);
        assertEquals("10", param.commuteTime);
    }

    /**
     * Under prefecture "27", a search from 渋谷 finds nothing, and the screen offers to change the
     * prefecture through a dialog tagged "changePrefecture".
     */
    @Test
    public void prefectureChangedAfterNoHitsShowsOnTheTop() throws Exception {
        // Osaka's top: no new mansion within reach of Shibuya there, so the search offers another prefecture.
        MelmeNiaConditionActivity activity = openFromNewMansionTop("27");
        typeStation(activity, "渋谷");
        searchButton(activity).performClick();
        DialogFragment change = null;
        // If the dialog never appears, change stays null and the button lookup below throws.
        for (int i = 0; i < 200 && change == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            change = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("changePrefecture");
        }
        ((AlertDialog) change.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button starts the prefecture picker, which is built from that intent.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        SearchTopPrefectureActivity prefectures = Robolectric.buildActivity(SearchTopPrefectureActivity.class, pick).setup().get();
        ListView list = prefectures.findViewById(R.id.fragment_prefecture_listview);
        // Scans the picker's adapter for prefectureCd "13" and clicks that position; a null view
        // is passed because only the position and id are given.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("13".equals(((PrefectureDto) list.getAdapter().getItem(i)).prefectureCd)) {
                list.performItemClick(null, i, i);
            }
        }
        // Hands the picker's result back to the commute screen with RESULT_OK, as the framework
        // would when the picker finishes.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(prefectures).getResultIntent());

        // The toolbar's up button: back to the top, which now shows Tokyo.
        ScreenTests.clickable(activity.binding.toolbar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The up button starts the top again, and the flags and launch mode of that intent are
        // checked below.
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(MsTopActivity.class.getName(), back.getComponent().getClassName());
        // CLEAR_TOP on a standard screen: the old top under this one closes and a top made anew takes the intent (the
        // old one's onNewIntent would keep its prefecture), so back does not show the old prefecture
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        assertEquals(ActivityInfo.LAUNCH_MULTIPLE, activity.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        // A top built from the up intent shows Tokyo, the prefecture picked after the no-hit
        // search.
        MsTopActivity top = Robolectric.buildActivity(MsTopActivity.class, back).setup().get();
        assertEquals("東京都 新築マンション", top.binding.prefectureNameTextView.getText().toString());
    }

    @Test
    public void nameOfSeveralStationsIsPickedFromTheList() {
        MelmeNiaConditionActivity activity = openFromNewMansionTop();
        // "大" matches more than one station, so instead of filling the field, the screen starts
        // the station list.
        typeStation(activity, "大");
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(MelmeNiaStationListActivity.class.getName(), pick.getComponent().getClassName());
        MelmeNiaStationListActivity list = Robolectric.buildActivity(MelmeNiaStationListActivity.class, pick).setup().get();
        ListView stations = list.findViewById(R.id.listview);
        assertEquals(2, stations.getAdapter().getCount()); // 大宮 (Saitama), 大久保 (Tokyo), by area code
        // Position 1 is 大久保 in the area-code order noted above.
        stations.performItemClick(null, 1, 1);
        // A tap on a row finishes the station list at once, so its result can be handed back.
        assertTrue(list.isFinishing());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("大久保", destination(activity).getBinding().inputStationEditText.getText().toString());
        // The chosen station's ekiCd is stored on the first destination, alongside the name shown
        // in the field.
        assertEquals("00552", activity.viewModel.getDestinations().get(0).getStation().ekiCd);
        assertTrue(searchButton(activity).isEnabled());
    }

    @Test
    public void unknownStationIsRefusedAndSearchStaysOff() {
        MelmeNiaConditionActivity activity = openFromNewMansionTop();
        // With no station typed, the search is off from the start.
        assertFalse(searchButton(activity).isEnabled());

        typeStation(activity, "どこでもない");
        // The refusal is an alert fragment tagged "alert", whose text is in its arguments under
        // "message".
        DialogFragment alert = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("alert");
        assertEquals(activity.getString(R.string.msg_mscommutecondition_no_find_stations),
                alert.getArguments().getString("message"));
        // After the refusal, no station is kept, so the search stays off.
        assertNull(activity.viewModel.getDestinations().get(0).getStation());
        assertFalse(searchButton(activity).isEnabled());
    }

    /** The station field shows its clear icon while it has the focus. */
    @Test
    public void stationClearIconShowsWhileTheFieldIsFocused() {
        MelmeNiaConditionActivity activity = openFromNewMansionTop();
        View clear = destination(activity).getBinding().inputStationClearImageView;
        assertEquals(View.GONE, clear.getVisibility());
        // No idle runs between the focus changes, so the icon's visibility must follow focus at
        // once.
        destination(activity).getBinding().inputStationEditText.requestFocus();
        assertEquals(View.VISIBLE, clear.getVisibility());
        activity.binding.scrollContentLayout.requestFocus();
        assertEquals(View.GONE, clear.getVisibility());
    }
}
