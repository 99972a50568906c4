/*
 * Exercises the commute conditions screen opened from the used-condo top: a station is typed and
 * confirmed with enter, a time may be chosen on a separate screen, and a search starts the
 * property list. openFromUsedMansionTop loads three master DAOs, saves prefecture 13, builds the
 * top with flow type 3 and beacon data, and taps its commute button to build the conditions screen
 * from the started intent. typeStation, search and searchButton all act on that screen's
 * conditionsFragment. Results from child screens are handed back by hand with receiveResult,
 * because Robolectric only records started activities and does not run them. The tests check the
 * list request's stations, a refused name, a name that matches several stations, and a third part
 * filled while the second is left empty.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.databinding.BuyBuytopBindingImpl;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.stable.dao.AreaTodofukenMappingDao;
import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.legacy.fragment.ChoiceFragment;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;

/** From the used-mansion top's commute button: a station and a time chosen, the search lists the stations within that time. */
@RunWith(RobolectricTestRunner.class)
public class BuyCommuteConditionsActivityTest {

    @BeforeClass
    public static void startServer() {
        // @BeforeClass runs this once, before any test builds a screen.
        server.StandInApi.start();
    }

    /** The commute conditions as the used-condo top of Tokyo opens them. */
    static BuyCommuteConditionsActivity openFromUsedMansionTop() {
        Application app = RuntimeEnvironment.getApplication();
        // The three master DAOs load before any screen is built, so both the top and the
        // conditions screen start with this data loaded.
        new AreaTodofukenMappingDao(app).load();
        new EnsenEkiMasterDao(app).load();
        new JushoMasterDao(app).load();
        // The code 13 saved here reappears in the beacon data below and is later asserted as the
        // list request's prefectureCd.
        PreferenceUtil.putString(app, "prefecture_cd", "13");
        FlowTypeParamDto flowType = new FlowTypeParamDto();
        flowType.flowType = 3;
        Intent intent = IntentUtil.createParcelableIntent(app, KrTopActivity.class, flowType);
        BeaconFlowData flow = new BeaconFlowData();
        flow.prefectureCode = "13";
        // The beacon data travels on the same intent and carries the same prefecture code as the
        // preferences.
        BeaconFlowManager.putRewriteData(intent, flow);
        KrTopActivity top = Robolectric.buildActivity(KrTopActivity.class, intent).setup().get();
        // Idling after setup lets posted start-up work finish before the commute button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        ((BuyBuytopBindingImpl) top.binding).mCommuteTimeButton2.getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The idle above runs anything that the tap posted, so the started intent can be read now.
        Intent next = shadowOf(top).getNextStartedActivity();
        assertEquals(BuyCommuteConditionsActivity.class.getName(), next.getComponent().getClassName());
        BuyCommuteConditionsActivity activity = Robolectric.buildActivity(BuyCommuteConditionsActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Types a station name into the first part and ends the input with the enter key. */
    private static EditText typeStation(BuyCommuteConditionsActivity activity, String name) {
        // Only the default part's field is used here; the third-part test reaches its own field
        // through addPartArea.
        EditText station = activity.conditionsFragment.defaultPartLayout.findViewById(R.id.commuting_input_eki_text);
        station.setText(name);
        // The lookup runs on enter, not on setText: a dialog, a set station or a started pick list
        // appears only after this key and the idle that follows.
        station.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
        return station;
    }

    /** Taps the search button and waits for the list that it starts. */
    private static Intent search(BuyCommuteConditionsActivity activity) throws InterruptedException {
        searchButton(activity).performClick();
        Intent list = null;
        // Up to 200 passes, each 50 ms of real sleep followed by a looper idle, about 10 s in all.
        // The loop stops at the first started intent, which assertNotNull then requires.
        for (int i = 0; i < 200 && list == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            list = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(list);
        return list;
    }

    private static View searchButton(BuyCommuteConditionsActivity activity) {
        // The button is found by its ButtonsView tag in the fragment's footer, not by a view id.
        return activity.conditionsFragment.footerButtons.findViewWithTag(ButtonsView.Tag.searchTag);
    }

    @Test
    public void stationAndTimeSearchListsTheStationsWithinReach() throws InterruptedException {
        BuyCommuteConditionsActivity activity = openFromUsedMansionTop();
        typeStation(activity, "渋谷");
        // A known station alone enables search; no time has to be chosen for that.
        assertTrue(searchButton(activity).isEnabled());

        // the time row opens the time choice; 10分以内 is set there and comes back
        activity.conditionsFragment.defaultPartLayout.findViewById(R.id.commuting_input_time_area).performClick();
        // This intent is kept because it must be passed back to receiveResult as the request that
        // the result answers.
        Intent timeIntent = shadowOf(activity).getNextStartedActivity();
        BuyCommuteTimeActivity time = Robolectric.buildActivity(BuyCommuteTimeActivity.class, timeIntent).setup().get();
        ChoiceFragment choice = (ChoiceFragment) time.getSupportFragmentManager().findFragmentById(R.id.fragment_choice);
        // Checking row 0 picks the first choice, which the label check below reads as 10分以内.
        choice.listView.setItemChecked(0, true);
        choice.buttonsView.findViewWithTag(ButtonsView.Tag.setTag).performClick();
        assertTrue(time.isFinishing());
        // The time screen's result intent is delivered as the answer to timeIntent, so the
        // conditions screen handles it as the reply to its own request.
        shadowOf(activity).receiveResult(timeIntent, Activity.RESULT_OK, shadowOf(time).getResultIntent());
        assertEquals("10分以内", ((TextView) activity.conditionsFragment.defaultPartLayout
                .findViewById(R.id.commuting_input_time_text)).getText().toString());

        Intent list = search(activity);
        assertEquals(BuyPropertyListActivity.class.getName(), list.getComponent().getClassName());
        // The request is the parcelable extra stored under BuyListParamDto's canonical name.
        BuyListParamDto param = list.getParcelableExtra(BuyListParamDto.class.getCanonicalName());
        // Shibuya, its line's stops within 10 minutes and the first stations of the other lines
        assertEquals(List.of("0005:00551", "0010:01001", "0010:01002", "0010:01003", "0020:02001", "0030:03001",
                "0040:04001"), param.propertyListRequestDto.station);
        // The chosen time goes out as "10", the typed name as commuteStationNm, and the prefecture
        // from preferences as prefectureCd.
        assertEquals("10", param.commuteTime);
        assertEquals("渋谷", param.commuteStationNm);
        assertEquals("13", param.propertyListRequestDto.prefectureCd);
    }

    @Test
    public void unknownStationIsRefusedAndSearchStaysOff() {
        BuyCommuteConditionsActivity activity = openFromUsedMansionTop();
        // Search starts disabled while no station is set.
        assertFalse(searchButton(activity).isEnabled());

        typeStation(activity, "どこでもない");
        // getLatestAlertDialog returns the last dialog shown, and its message is compared with the
        // screen's own string resource.
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.msg_fragment_commuteconditions_no_find_stations),
                shadowOf(alert).getMessage().toString());
        // No station is stored for the first part, so search stays off.
        assertNull(activity.stationOne);
        assertFalse(searchButton(activity).isEnabled());
    }

    @Test
    public void nameOfSeveralStationsIsPickedFromTheList() {
        BuyCommuteConditionsActivity activity = openFromUsedMansionTop();
        // "大" matches more than one station, so instead of setting one the screen starts the pick
        // list.
        EditText station = typeStation(activity, "大");
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyCommuteStationActivity.class.getName(), pick.getComponent().getClassName());
        BuyCommuteStationActivity list = Robolectric.buildActivity(BuyCommuteStationActivity.class, pick).setup().get();
        ListView stations = list.findViewById(R.id.fragment_prefecture_listview);
        assertEquals(2, stations.getAdapter().getCount()); // 大宮 (Saitama), 大久保 (Tokyo), by area code
        // Clicking position 1 picks the second row; the pick screen finishes at once, and its
        // result is handed back below.
        stations.performItemClick(null, 1, 1);
        assertTrue(list.isFinishing());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());

        // The result writes the picked name into the field, sets stationOne's code and enables
        // search.
        assertEquals("大久保", station.getText().toString());
        assertEquals("00552", activity.stationOne.ekiCd);
        assertTrue(searchButton(activity).isEnabled());
    }

    /** A station typed into the third part, with the second part left empty, is searched as well. */
    @Test
    public void thirdPartStationIsSearchedWithTheSecondEmpty() throws InterruptedException {
        BuyCommuteConditionsActivity activity = openFromUsedMansionTop();
        typeStation(activity, "渋谷");
        activity.conditionsFragment.addStationArea.performClick();
        // Two taps add two more parts, and the third part is then read as child index 2 of
        // addPartArea.
        activity.conditionsFragment.addStationArea.performClick();
        EditText third = activity.conditionsFragment.addPartArea.getChildAt(2).findViewById(R.id.commuting_input_eki_text);
        third.setText("横浜");
        third.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
        // The third part's lookup sets stationThree even though the second part was left empty.
        assertEquals("02001", activity.stationThree.ekiCd);

        Intent list = search(activity);
        // Two responses are held, one for the first part and one for the third, while the empty
        // second part adds none.
        assertEquals(2, activity.responses.size());
    }
}
