/*
 * Runs the used-house station search end to end under Robolectric. A master update first fills the
 * station masters. A station screen, opened with the request and beacon flow the used-house top
 * would send, then shows each line's stations with counts from the server. The test checks 大久保's
 * count and that search stays off with nothing chosen, picks 大久保 and searches. It then builds the
 * list from the started intent to check its title count and first card.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;


import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.MasterUpdateActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import server.StandInApi;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;

/** The station search of used houses counts each station's houses and lists those of the station chosen. */
@RunWith(RobolectricTestRunner.class)
public class BuyStationActivityTest {

    /**
     * Started once for the class, before any screen asks for counts or lists.
     */
    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    /**
     * Closes the master databases that the master update opened, after each test.
     */
    @After
    public void closeDatabases() {
        ScreenTests.closeMasterDatabases();
    }

    /**
     * Shared wait after each step that starts loading or server requests.
     */
    private static void idle() throws InterruptedException {
        ScreenTests.idle(30);
    }

    @Test
    public void stationSearchListsTheStationsUsedHouses() throws Exception {
        // the master data that the first start loads
        Activity master = Robolectric.buildActivity(MasterUpdateActivity.class).setup().get();
        // Waits until the master update screen finishes, with at most 200 rounds, so a stalled
        // update fails the assertions below instead of hanging the run.
        for (int i = 0; i < 200 && !master.isFinishing(); i++) {
            idle();
        }
        // as the used-house top of Tokyo opens the station search
        BuyListParamDto param = new BuyListParamDto();
        param.propertyListRequestDto = new PropertyListRequestDto();
        // The request carries only the kind, and no station yet: the station choice adds the
        // picked ones before the list opens.
        param.propertyListRequestDto.type.add("021");
        param.searchType = 6;
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), BuyStationActivity.class, param);
        BeaconFlowData flow = new BeaconFlowData();
        flow.screenId = "021";
        flow.sourceId = "13";
        flow.prefectureCode = "13";
        // The flow goes on the intent before the activity is built from it, with the same kind
        // code as the request.
        BeaconFlowManager.putFlowData(intent, flow);
        BuyStationActivity stations = Robolectric.buildActivity(BuyStationActivity.class, intent).setup().get();
        idle();

        ExpandableListView list = stations.findViewById(R.id.fragment_stationchoice_listview);
        // Children only get views once their group is expanded and the list is idled.
        list.expandGroup(0);
        idle();
        // the first line's stations: 新宿, 大久保
        int okubo = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1));
        TextView label = list.getChildAt(okubo).findViewById(R.id.fragment_stationchoice_child_listitem_label_textview);
        assertEquals("大久保" + stations.getString(R.string.label_common_hits_count, 1), label.getText().toString());
        // no station chosen yet: the screen's own check keeps 検索 off
        assertFalse(stations.findViewById(R.id.fragment_stationchoice_footer_buttonsview)
                .findViewWithTag(ButtonsView.Tag.other1Tag).isEnabled());
        // The item click marks 大久保 as chosen, which turns on the other1 footer button that serves
        // as 検索.
        list.performItemClick(list.getChildAt(okubo), okubo, list.getItemIdAtPosition(okubo));
        stations.findViewById(R.id.fragment_stationchoice_footer_buttonsview).findViewWithTag(ButtonsView.Tag.other1Tag).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(stations).getNextStartedActivity();
        // The list is built from the intent the search started, so its request holds the chosen
        // station.
        BuyPropertyListActivity result = Robolectric.buildActivity(BuyPropertyListActivity.class, next).setup().get();
        idle();
        assertEquals(result.getString(R.string.label_buy_buypropertylist_title_with_number, "1"),
                ((Toolbar) result.findViewById(R.id.buy_buypropertylist_toolbar)).getTitle().toString());
        assertEquals("中古の家大久保9", ((TextView) result.findViewById(
                R.id.ui_buy_krpropertylist_krpropertylistitemcardview_title_textview)).getText().toString());
    }
}
