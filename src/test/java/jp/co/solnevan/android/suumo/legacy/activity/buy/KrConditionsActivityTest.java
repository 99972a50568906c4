/*
 * Drives the buy conditions screen under Robolectric against the server that StandInApi starts.
 * The test first runs MasterUpdateActivity until it is finishing, so the master data is in place.
 * It then opens KrConditionsActivity with a parcelled BuyListParamDto and beacon flow data, taps
 * one room-layout cell of a GridView that it finds by its label, and compares the hit count on the
 * search button before and after. Last, it taps search and reads the result the screen sets:
 * RESULT_OK and a PropertyListRequestDto carrying the chosen layout and the city it was opened
 * with.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;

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

/** The conditions of a used-condo search in a city: a room layout chosen narrows the server's count, and the search hands it back. */
@RunWith(RobolectricTestRunner.class)
public class KrConditionsActivityTest {

    /**
     * Runs once, before any test of the class, so the requests the screens send while a test runs
     * have a server to answer them.
     */
    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    /**
     * Runs after every test, whether it passed or failed, so the master databases are not still
     * open when a later test starts.
     */
    @After
    public void closeDatabase() {
        ScreenTests.closeMasterDatabases();
    }

    /**
     * Lets queued work settle through ScreenTests.idle with 30 as its argument; the test calls it
     * after each step that sends a request or posts UI work.
     */
    private static void idle() throws InterruptedException {
        ScreenTests.idle(30);
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the given text
     * exactly; it returns null when no view in the tree matches.
     */
    private static View withText(View view, String text) {
        // contentEquals compares characters, so a styled CharSequence matches a plain String with
        // the same text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The loop condition also guards the cast: a view that is not a ViewGroup runs zero
        // iterations and falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            // The first hit in child order wins, so a match in an earlier sibling's subtree is
            // returned before later siblings are searched.
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void roomLayoutNarrowsTheCountAndGoesBackToTheSearch() throws Exception {
        // the master data that the first start loads
        Activity master = Robolectric.buildActivity(MasterUpdateActivity.class).setup().get();
        // Gives MasterUpdateActivity up to 200 idle rounds and stops as soon as it is finishing;
        // after 200 rounds the test goes on anyway.
        for (int i = 0; i < 200 && !master.isFinishing(); i++) {
            idle();
        }
        // as the city choice opens the conditions for 新宿区 (three used condos)
        BuyListParamDto param = new BuyListParamDto();
        param.propertyListRequestDto = new PropertyListRequestDto();
        param.propertyListRequestDto.type.add("011");
        param.propertyListRequestDto.city.add("13104");
        param.searchType = 7;
        // The param travels as a Parcelable extra built by IntentUtil, which is the form the
        // conditions screen reads back.
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), KrConditionsActivity.class, param);
        BeaconFlowData flow = new BeaconFlowData();
        flow.screenId = "011";
        flow.sourceId = "13";
        flow.prefectureCode = "13";
        // The flow data has to be on the intent before the screen is built, because setup runs
        // onCreate with this intent.
        BeaconFlowManager.putFlowData(intent, flow);
        Activity conditions = Robolectric.buildActivity(KrConditionsActivity.class, intent).setup().get();
        idle();
        // The search button is found by its tag inside the ButtonsView rather than by id; its text
        // carries the hit count.
        TextView search = conditions.findViewById(R.id.buy_krconditions_buttonsview).findViewWithTag(ButtonsView.Tag.searchTag);
        // The expected text is the screen's own format string filled with "3", so a change of the
        // label's wording does not break the check.
        assertEquals(conditions.getString(R.string.label_buy_krconditions_hits_count, "3"), search.getText().toString());

        View item = withText(conditions.getWindow().getDecorView(), "1K/DK/LDK");
        // Climbs from the matched label to the GridView's direct child, since performItemClick
        // needs the item view and its adapter position, not the inner TextView.
        while (!(item.getParent() instanceof GridView)) {
            item = (View) item.getParent();
        }
        GridView grid = (GridView) item.getParent();
        int position = grid.getPositionForView(item);
        // Fires the grid's item-click listener as a tap would, passing the row id that the adapter
        // gives for that position.
        grid.performItemClick(item, position, grid.getItemIdAtPosition(position));
        idle();
        // the 1LDK ones; the 3LDK one is left out
        assertEquals(conditions.getString(R.string.label_buy_krconditions_hits_count, "2"), search.getText().toString());

        // The result is read right after the click, with no idle in between.
        search.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(conditions).getResultCode());
        // The chosen conditions come back keyed by the canonical class name of
        // PropertyListRequestDto.
        PropertyListRequestDto chosen = shadowOf(conditions).getResultIntent()
                .getParcelableExtra(PropertyListRequestDto.class.getCanonicalName());
        // The room layout comes back as the code list the screen fills, not as the cell's label,
        // and the city given at opening is kept.
        assertEquals(List.of("2"), chosen.roomLayout);
        assertEquals(List.of("13104"), chosen.city);
    }
}
