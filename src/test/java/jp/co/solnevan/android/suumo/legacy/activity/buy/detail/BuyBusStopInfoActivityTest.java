/*
 * Tests BuyBusStopInfoActivity, built through open with the parcelable param that the property map
 * passes and a rewrite flow carrying a pageType. The tests check the stop name and the line rows
 * for stops with two lines and with none. They also cover the Play services check when a line is
 * tapped without PlayServicesHost, and the walk-route row with its confirmation.
 * BuyBusRouteActivityTest also calls open, so changing its coordinates or property name changes
 * what that test sees.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyBusStopInfoParamDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import server.StandInApi;

/** A bus stop's detail, opened as the property map opens it from a bus stop marker, lists the lines that the server has for it. */
@RunWith(RobolectricTestRunner.class)
public class BuyBusStopInfoActivityTest {

    /**
     * Starts the server once for the class, before any screen asks it for lines.
     */
    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    /** The extras of KrPropertyMapActivity.onStationInfoClicked, with the detail's flow data. */
    static BuyBusStopInfoActivity open(String busCode, String busName) throws InterruptedException {
        BuyBusStopInfoParamDto param = new BuyBusStopInfoParamDto();
        param.busCode = busCode;
        param.busName = busName;
        // Both the stop's and the property's coordinates are set, with canPlot true, as the map
        // fills them in.
        param.latitude = "35.68638";
        param.longitude = "139.70380";
        param.propertyLatitude = "35.69778";
        param.propertyLongitude = "139.70050";
        param.propertyName = "パーク大久保1";
        param.propertyAddress = "東京都新宿区";
        param.canPlot = true;
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), BuyBusStopInfoActivity.class, param);
        BeaconFlowData rewrite = new BeaconFlowData();
        // Only pageType is set on the rewrite flow; no prefecture is given.
        rewrite.pageType = "011";
        BeaconFlowManager.putRewriteData(intent, rewrite);
        BuyBusStopInfoActivity info = Robolectric.buildActivity(BuyBusStopInfoActivity.class, intent).setup().get();
        ScreenTests.idle(20);
        return info;
    }

    @Test
    public void listsTheLinesOfTheStop() throws InterruptedException {
        BuyBusStopInfoActivity info = open("00100001", "新宿駅西口");

        assertEquals("新宿駅西口", ((TextView) info.findViewById(R.id.fragment_busstopinfo_bus_stop_name_textview)).getText().toString());
        ViewGroup lines = info.findViewById(R.id.fragment_busstopinfo_bus_route_layout);
        assertEquals(View.VISIBLE, lines.getVisibility());
        // Stop 00100001 has exactly two rows, checked in the order they are laid out.
        assertEquals(2, lines.getChildCount());
        assertEquals("新宿駅西口〜中野駅北口", ((TextView) lines.getChildAt(0).findViewById(R.id.fragment_busstopinfo_item_bus_route_name_textview)).getText().toString());
        assertEquals("新宿駅西口〜渋谷駅前", ((TextView) lines.getChildAt(1).findViewById(R.id.fragment_busstopinfo_item_bus_route_name_textview)).getText().toString());
    }

    @Test
    public void aLineChecksPlayServicesBeforeItsRouteMap() throws InterruptedException {
        BuyBusStopInfoActivity info = open("00100004", "渋谷駅前");
        ViewGroup lines = info.findViewById(R.id.fragment_busstopinfo_bus_route_layout);
        // Taps the second row of stop 00100004; PlayServicesHost is not installed in this test.
        lines.getChildAt(1).performClick();
        ScreenTests.idle(2);

        // no Play services here: the app's own check shows its dialog and starts no route map
        assertNull(shadowOf(info).getNextStartedActivity());
        // The dialog is reached through the DialogFragment added under the tag
        // googlePlayServicesError.
        android.app.AlertDialog error = (android.app.AlertDialog) ((androidx.fragment.app.DialogFragment)
                info.getSupportFragmentManager().findFragmentByTag("googlePlayServicesError")).getDialog();
        // the "missing" status that the check passed on: the app's name in the message, and Install opens the store's Play services page
        String message = ((TextView) error.findViewById(android.R.id.message)).getText().toString();
        // The app label is loaded from ApplicationInfo rather than written out. The message is
        // assertTrue's first argument, so it is printed on failure.
        assertTrue(message, message.contains(info.getApplicationInfo().loadLabel(info.getPackageManager())));
        // The positive button is the Install action: the dialog must close and a start for result
        // must follow.
        error.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenTests.idle(2);
        assertFalse(error.isShowing());
        // Only the data string of the started intent is checked, for the Play services package id.
        assertTrue(shadowOf(info).getNextStartedActivityForResult().intent.getDataString().contains("id=com.google.android.gms"));
    }

    @Test
    public void aStopThatNoLineServesListsNone() throws InterruptedException {
        // For a stop with no lines, the line section stays visible but holds no rows.
        BuyBusStopInfoActivity info = open("00100099", "新宿三丁目");
        ViewGroup lines = info.findViewById(R.id.fragment_busstopinfo_bus_route_layout);
        assertEquals(View.VISIBLE, lines.getVisibility());
        assertEquals(0, lines.getChildCount());
    }

    @Test
    public void theStopsRowShowsTheWalkRouteUnderItsName() throws InterruptedException {
        BuyBusStopInfoActivity info = open("00100001", "新宿駅西口");
        View stop = info.findViewById(R.id.fragment_busstopinfo_bus_stop_layout);
        // ScreenTests.shown looks for the walk-route text within the stop row only.
        assertNotNull(ScreenTests.shown(stop, info.getString(R.string.msg_fragment_businfofragment_walkroute)));
    }

    @Test
    public void theWalkRouteAsksFirstAndACancelStartsNothing() throws InterruptedException {
        BuyBusStopInfoActivity info = open("00100001", "新宿駅西口");
        // Clicking the stop row itself brings up the walk-route confirmation.
        info.findViewById(R.id.fragment_busstopinfo_bus_stop_layout).performClick();
        ScreenTests.idle(2);
        android.app.AlertDialog confirm = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(info.getString(R.string.msg_fragment_businfofragment_walk_route_start),
                shadowOf(confirm).getMessage().toString());

        // cancelled: no route is opened, the stop stays
        confirm.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        ScreenTests.idle(2);
        // After cancel, no activity was started and the screen is not finishing.
        assertNull(shadowOf(info).getNextStartedActivity());
        assertEquals(false, info.isFinishing());
    }
}
