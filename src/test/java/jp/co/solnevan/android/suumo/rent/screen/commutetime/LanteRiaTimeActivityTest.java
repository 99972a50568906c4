package jp.co.solnevan.android.suumo.rent.screen.commutetime;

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
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.databinding.RentRenttopBindingImpl;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.stable.dao.AreaTodofukenMappingDao;
import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.SingleChoiceDialogFragment;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.rent.screen.commutetime.ui.view.LanteRiaTimeDestinationView;
import jp.co.solnevan.android.suumo.rent.screen.commutetimeselectstation.LanteRiaTimeSelectStationActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto;
import jp.co.solnevan.android.suumo.rent.screen.top.RentTopActivity;

/** From the rent top's commute button: a station and a time chosen, the search lists the rent of the stations within that time. */
@RunWith(RobolectricTestRunner.class)
public class LanteRiaTimeActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    /**
     * Loads both masters and stores prefecture 13 before the rent top is built. It then clicks the
     * commute button and builds the commute screen from the intent that click recorded, since
     * Robolectric does not start the next activity by itself. The assert checks that the top
     * opened this screen and not another.
     */
    private static LanteRiaTimeActivity openFromRentTop() {
        Application app = RuntimeEnvironment.getApplication();
        new AreaTodofukenMappingDao(app).load();
        new EnsenEkiMasterDao(app).load();
        PreferenceUtil.putString(app, "prefecture_cd", "13");
        FlowTypeParamDto flowType = new FlowTypeParamDto();
        flowType.flowType = 1;
        Intent intent = IntentUtil.createParcelableIntent(app, RentTopActivity.class, flowType);
        BeaconFlowData flow = new BeaconFlowData();
        flow.prefectureCode = "13";
        BeaconFlowManager.putRewriteData(intent, flow);
        RentTopActivity top = Robolectric.buildActivity(RentTopActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = top.findViewById(R.id.common_tab_frame_content);
        // The rent top shows its page as the first child of the tab frame; its binding gives the
        // commute button.
        RentRenttopBindingImpl binding = DataBindingUtil.getBinding(content.getChildAt(0));
        binding.getCommuteTimeButton().getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(top).getNextStartedActivity();
        assertEquals(LanteRiaTimeActivity.class.getName(), next.getComponent().getClassName());
        LanteRiaTimeActivity activity = Robolectric.buildActivity(LanteRiaTimeActivity.class, next).setup().get();
        // Idling lets work posted during setup finish before the test touches the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static LanteRiaTimeDestinationView destination(LanteRiaTimeActivity activity, int index) {
        // Index i is the i-th child of the container, so the container must hold destination cards
        // only.
        return (LanteRiaTimeDestinationView) activity.getBinding().destinationContainerLayout.getChildAt(index);
    }

    /** Types into a destination and ends the input with the enter key. */
    private static void typeStation(LanteRiaTimeActivity activity, int index, String name) {
        EditText station = destination(activity, index).getBinding().inputStationEditText;
        // Focus comes first, as a user would give it, so focus-driven views such as the clear icon
        // react as they do on a device.
        station.requestFocus();
        station.setText(name);
        // Only the key-up event is sent; the screen acts on it to look the name up, and the idle
        // runs what that lookup posts.
        station.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the destination's time card and sets 10分以内 in the dialog. */
    private static void chooseTenMinutes(LanteRiaTimeActivity activity, int index) {
        destination(activity, index).getBinding().inputTimeCardView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SingleChoiceDialogFragment dialog = (SingleChoiceDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag(LanteRiaTimeActivity.DialogTag.CHANGE_TIME);
        // Item 0 is 10 minutes; the choice takes effect through the Set button of the dialog's
        // ButtonsView.
        dialog.choiceListView.setItemChecked(0, true);
        dialog.getDialog().findViewById(R.id.fragment_singlechoicedialog_buttonsview)
                .findViewWithTag(ButtonsView.Tag.setTag).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Searches and returns the list parameter of the list screen that opens. */
    private static RentListParamDto search(LanteRiaTimeActivity activity) throws InterruptedException {
        activity.getBinding().rentSearchFlowFooter.searchButton.performClick();
        Intent list = null;
        // The list may open only after background work, so this polls up to 200 times at 50 ms,
        // about 10 s of real time, idling the main looper on each pass until a started activity is
        // recorded.
        for (int i = 0; i < 200 && list == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            list = shadowOf(activity).getNextStartedActivity();
        }
        // Fails here with a plain message instead of a null dereference on the next line.
        assertNotNull(list);
        assertEquals(RentPropertyListActivity.class.getName(), list.getComponent().getClassName());
        return list.getParcelableExtra(RentListParamDto.class.getCanonicalName());
    }

    /** The time and transfer words open their dialogs; the add card's word adds destinations up to three, then hides. */
    @Test
    public void wordsOfTheCardsOpenTheirDialogsAndAddDestinations() {
        LanteRiaTimeActivity activity = openFromRentTop();
        // 30分以内 and 指定しない are the cards' starting words for time and transfers; tapping each
        // leaves its dialog in the fragment manager under its tag.
        ScreenTests.tap(activity, "30分以内");
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(LanteRiaTimeActivity.DialogTag.CHANGE_TIME));
        ScreenTests.tap(activity, "指定しない");
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(LanteRiaTimeActivity.DialogTag.CHANGE_LOACTION));

        String add = activity.getString(R.string.label_activity_rentcommutetime_add_station);
        // The screen starts with one destination: the first tap makes two and the add word stays,
        // the second makes three and the word is gone.
        ScreenTests.tap(activity, add);
        assertEquals(2, activity.getViewModel().getDestinations().size());
        assertTrue(ScreenTests.shown(activity.getWindow().getDecorView(), add) != null);
        ScreenTests.tap(activity, add);
        assertEquals(3, activity.getBinding().destinationContainerLayout.getChildCount());
        assertNull(ScreenTests.shown(activity.getWindow().getDecorView(), add));
    }

    @Test
    public void stationAndTimeSearchListsTheStationsWithinReach() throws InterruptedException {
        LanteRiaTimeActivity activity = openFromRentTop();
        typeStation(activity, 0, "渋谷");
        chooseTenMinutes(activity, 0);

        RentListParamDto param = search(activity);
        // Shibuya itself, its line's stops within 10 minutes and the first stations of the other lines
        // (one transfer, 10 minutes); Okubo, Nakano and Kawasaki lie farther.
        assertEquals(List.of("0005:00551", "0010:01001", "0010:01002", "0010:01003", "0020:02001", "0030:03001",
                "0040:04001"), param.getPropertyListRequestDto().station);
        assertEquals("渋谷", param.getCommuteStationNm());
        // The time is handed on as the minutes text, 10 for 10分以内.
        assertEquals("10", param.getCommuteTime());
    }

    @Test
    public void twoDestinationsKeepOnlyTheStationsThatReachBoth() throws InterruptedException {
        LanteRiaTimeActivity activity = openFromRentTop();
        typeStation(activity, 0, "中野");
        chooseTenMinutes(activity, 0);
        activity.getBinding().addStationButtonCardView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second card keeps its starting 30 minutes, so only Nakano's 10-minute reach limits
        // the result.
        typeStation(activity, 1, "渋谷"); // 30分以内: every station

        // within 10 minutes of Nakano lie only the stations of its own line
        assertEquals(List.of("0005:00551", "0005:00552", "0005:00553"), search(activity).getPropertyListRequestDto().station);
    }

    @Test
    public void nameOfSeveralStationsIsPickedFromTheList() {
        LanteRiaTimeActivity activity = openFromRentTop();
        // A single character matching more than one station opens the picker instead of setting
        // the station, so the started intent is read straight after typing.
        typeStation(activity, 0, "大");
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(LanteRiaTimeSelectStationActivity.class.getName(), pick.getComponent().getClassName());
        LanteRiaTimeSelectStationActivity list = Robolectric.buildActivity(LanteRiaTimeSelectStationActivity.class, pick).setup().get();
        ListView stations = list.findViewById(R.id.listview);
        assertEquals(2, stations.getAdapter().getCount()); // 大宮 (Saitama), 大久保 (Tokyo), from the station master
        assertEquals("大久保", stations.getAdapter().getItem(1));
        // Clicks position 1, 大久保; the picker finishes itself with its result.
        stations.performItemClick(null, 1, 1);
        assertTrue(list.isFinishing());
        // Robolectric does not pass results between activities, so the picker's result intent is
        // fed back by hand under the request intent.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("大久保", destination(activity, 0).getBinding().inputStationEditText.getText().toString());
        assertEquals("00552", activity.getViewModel().getDestinations().get(0).getStation().ekiCd);
        // With the first station resolved, search is on.
        assertTrue(activity.getBinding().rentSearchFlowFooter.searchButton.isEnabled());
    }

    @Test
    public void unknownStationIsRefusedAndSearchStaysOff() {
        LanteRiaTimeActivity activity = openFromRentTop();
        assertFalse(activity.getBinding().rentSearchFlowFooter.searchButton.isEnabled());

        typeStation(activity, 0, "どこでもない");
        DialogFragment alert = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("alert");
        // The alert fragment carries its text in its arguments under the key message.
        assertEquals(activity.getString(R.string.msg_rentcommutetime_no_find_stations),
                alert.getArguments().getString("message"));
        // The unknown name leaves the destination with no station, which keeps search off.
        assertNull(activity.getViewModel().getDestinations().get(0).getStation());
        assertFalse(activity.getBinding().rentSearchFlowFooter.searchButton.isEnabled());
    }

    /** The station field shows its clear icon while it has the focus; the icon drops the station. */
    @Test
    public void stationClearIconShowsWhileTheFieldIsFocused() {
        LanteRiaTimeActivity activity = openFromRentTop();
        typeStation(activity, 0, "渋谷");
        View clear = destination(activity, 0).getBinding().inputStationClearIcon;
        // Right after the enter key the icon is hidden; it shows once the field has the focus
        // again.
        assertEquals(View.GONE, clear.getVisibility());

        destination(activity, 0).getBinding().inputStationEditText.requestFocus();
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getViewModel().getDestinations().get(0).getStation());
    }

    /** An added destination is deleted by its delete icon once the dialog is confirmed; the required first has none. */
    @Test
    public void addedDestinationIsDeletedAfterTheConfirm() {
        LanteRiaTimeActivity activity = openFromRentTop();
        activity.getBinding().addStationButtonCardView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.getViewModel().getDestinations().size());
        // The first, required destination hides its delete icon; the same inputStationIcon on the
        // added card deletes that card.
        assertEquals(View.GONE, destination(activity, 0).getBinding().inputStationIcon.getVisibility());

        destination(activity, 1).getBinding().inputStationIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("deleteDestinationConfirm");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getViewModel().getDestinations().size());
        assertEquals(1, activity.getBinding().destinationContainerLayout.getChildCount());
    }
}
