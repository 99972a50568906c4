/*
 * Holds two tests of BuyStationConditionActivity. The first opens KrConditionsActivity with one
 * station and follows the station row to this screen. It changes the ticks within the first
 * expanded line and hands the result back. It then checks the new count on the search button and
 * the station list in the returned request. The second builds the screen directly from a
 * StationConditionParamDto and beacon flow data whose prefecture code differs from its source id,
 * then checks the first line in the station fragment's adapter.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.condition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrConditionsActivity;
import jp.co.solnevan.android.suumo.legacy.dto.app.StationChoiceLineDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.StationConditionParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.fragment.StationChoiceFragment;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;

/** The stations of a used-condo search, changed from its conditions: a station added there adds its used condos to the server's count. */
@RunWith(RobolectricTestRunner.class)
public class BuyStationConditionActivityTest {

    /**
     * Runs once for the class, so the server answers the first count request.
     */
    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    /**
     * Closes the master databases after each test, so neither test leaves them open for the other.
     */
    @After
    public void closeDatabases() {
        ScreenTests.closeMasterDatabases();
    }

    @Test
    public void addedStationAddsItsUsedCondosToTheCount() throws Exception {
        // the conditions of a used-condo search at 新宿 (中央線), as the station list opens them
        BuyListParamDto param = new BuyListParamDto();
        param.propertyListRequestDto = new PropertyListRequestDto();
        param.propertyListRequestDto.type.add("011");
        param.propertyListRequestDto.station.add("0005:00551");
        param.searchType = 6;
        Activity conditions = ConditionScreenTests.openKrConditions(param);
        TextView search = ConditionScreenTests.searchButton(conditions);
        assertEquals(conditions.getString(R.string.label_buy_krconditions_hits_count, "1"), search.getText().toString());

        // the station row opens this screen with 新宿 checked
        Intent next = ConditionScreenTests.openKrRow(conditions, KrConditionsActivity.ConditionId.STATION);
        Activity stations = Robolectric.buildActivity(BuyStationConditionActivity.class, next).setup().get();
        // Lets the screen finish loading before its list is looked up and expanded.
        ScreenTests.idle(30);
        ExpandableListView list = stations.findViewById(R.id.fragment_stationchoice_listview);
        // Only an expanded group has child rows, so group 0 must be expanded before its stations
        // can be clicked.
        list.expandGroup(0);
        ScreenTests.idle(10);
        // the first line's stations: 新宿, 大久保
        // 新宿 unticked, no station left: the screen's own check keeps 設定 off
        int shinjuku = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        // The flat position is used directly as the getChildAt index, which holds while the list
        // is unscrolled and its first visible position is 0.
        list.performItemClick(list.getChildAt(shinjuku), shinjuku, list.getItemIdAtPosition(shinjuku));
        assertFalse(ScreenTests.withText(stations.getWindow().getDecorView(),
                stations.getString(R.string.label_common_set_button)).isEnabled());
        // The same click re-ticks 新宿, so both stations end up chosen.
        list.performItemClick(list.getChildAt(shinjuku), shinjuku, list.getItemIdAtPosition(shinjuku));
        int okubo = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1));
        list.performItemClick(list.getChildAt(okubo), okubo, list.getItemIdAtPosition(okubo));
        ScreenTests.tap(stations, stations.getString(R.string.label_common_set_button));
        ShadowActivity done = shadowOf(stations);
        assertTrue(stations.isFinishing());

        // Plays the conditions screen's onActivityResult with the picker's result, as Robolectric
        // does not deliver it on its own.
        shadowOf(conditions).receiveResult(next, done.getResultCode(), done.getResultIntent());
        ScreenTests.idle(30);
        // 新宿 1 and 大久保 2
        assertEquals(conditions.getString(R.string.label_buy_krconditions_hits_count, "3"), search.getText().toString());
        // The search click fills the conditions screen's result. The stations come back with the
        // original first and the added one after it.
        search.performClick();
        PropertyListRequestDto chosen = shadowOf(conditions).getResultIntent()
                .getParcelableExtra(PropertyListRequestDto.class.getCanonicalName());
        assertEquals(List.of("0005:00551", "0005:00552"), chosen.station);
    }

    /** A search of Kanagawa, run from the history of the Tokyo top, lists Kanagawa's lines, not those of the top's prefecture. */
    @Test
    public void stationsAreThoseOfTheSearchedPrefecture() throws Exception {
        // Runs the master update before the screen is built, as openKrConditions also does for the
        // first test.
        ScreenTests.runMasterUpdate(30);
        // The screen is started straight from an intent carrying the param under its class's
        // canonical name, with no conditions screen before it.
        StationConditionParamDto param = new StationConditionParamDto();
        param.propertyListRequestDto = new PropertyListRequestDto();
        param.propertyListRequestDto.type.add("011");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyStationConditionActivity.class);
        intent.putExtra(StationConditionParamDto.class.getCanonicalName(), param);
        // the flow of the Tokyo top, its prefecture rewritten by the history search
        BeaconFlowData flow = new BeaconFlowData();
        flow.screenId = "011";
        flow.sourceId = "13";
        flow.prefectureCode = "14";
        // The flow is put on the intent before the build, so it is present when the screen is
        // created.
        BeaconFlowManager.putFlowData(intent, flow);
        BuyStationConditionActivity stations = Robolectric.buildActivity(BuyStationConditionActivity.class, intent).setup().get();
        StationChoiceFragment fragment = (StationChoiceFragment) stations.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_stationchoice);
        // Only the first line's name is checked. The cast expects a StationChoiceLineDto at index
        // 0 of the adapter's lines.
        assertEquals("東海道線", ((StationChoiceLineDto) fragment.adapter.lines.get(0)).lineName);
    }
}
