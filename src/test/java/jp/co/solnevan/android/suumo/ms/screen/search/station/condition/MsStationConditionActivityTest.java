/*
 * Follows a new-condo station search from the conditions screen to the station condition screen
 * and back. The test opens BuyConditionsActivity with a station-search parameter holding one
 * station, opens its station row, and swaps the chosen station on MsStationConditionActivity. It
 * then hands that screen's result back to the conditions screen and reads the new hit count. The
 * result can be delivered only after the station screen has finished with its result set, so the
 * steps must run in this order.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.station.condition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.buy.condition.ConditionScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyConditionsActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.ms.screen.top.MsTopViewModel;

/** The station condition of a new-condo search at 新宿: another station chosen there changes the server's count on the conditions screen. */
@RunWith(RobolectricTestRunner.class)
public class MsStationConditionActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @After
    public void closeDatabases() {
        ScreenTests.closeMasterDatabases();
    }

    @Test
    public void anotherStationChangesTheServersCount() throws InterruptedException {
        ScreenTests.loadAddressAndStationMasters();
        // the conditions of a station search at 新宿, as the new-condo list opens them
        BuyListParamDto param = MsTopViewModel.createBuyListParam();
        param.searchType = 6;
        // The station list starts with this one "line:station" entry, the same form that the
        // station search produces, such as "0020:02000".
        param.propertyListRequestDto.station.add("0005:00551");
        BuyConditionsActivity conditions = ConditionScreenTests.openBuyConditions(param, "010");
        // With that station, the conditions screen shows the server's count of 2, formatted
        // through the same string resource the screen uses.
        assertEquals(conditions.getString(R.string.label_common_conditions_hits_count, 2), ConditionScreenTests.hits(conditions).getText().toString());

        // the station row opens this screen
        Intent next = ConditionScreenTests.openRow(conditions, 1);
        MsStationConditionActivity stations = Robolectric.buildActivity(MsStationConditionActivity.class, next).setup().get();
        ScreenTests.idle(20);
        ExpandableListView list = stations.findViewById(R.id.listView);
        list.expandGroup(0);
        // Measuring and laying out at a fixed 1080 by 4000 pixels turns the expanded rows into
        // real child views, since getChildAt reaches only rows the list has laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // 中央線: 新宿 (chosen), 大久保, 中野, with the server's counts
        assertEquals("新宿" + stations.getString(R.string.label_common_hits_count, 2), ((TextView) list.getChildAt(1).findViewById(R.id.label_textView)).getText().toString());
        View set = ((ViewGroup) stations.findViewById(R.id.footer_button)).getChildAt(0);
        // Set is on while the preselected station stays chosen.
        assertTrue(set.isEnabled());

        // no station left: "set" is off (the code's own check); 中野 instead
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        assertFalse(set.isEnabled());
        // The click on position 1 above unticked the already chosen 新宿. Position 3 is 中野, the
        // third station under the line's header at 0.
        list.performItemClick(list.getChildAt(3), 3, list.getItemIdAtPosition(3));
        set.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity done = shadowOf(stations);
        // Clicking Set finishes the station screen. Its result code and intent are read from the
        // shadow below.
        assertTrue(stations.isFinishing());

        // Delivers the station screen's result to the conditions screen as the answer to the
        // intent that opened it, then waits for the recount before reading the hits.
        shadowOf(conditions).receiveResult(next, done.getResultCode(), done.getResultIntent());
        ConditionScreenTests.awaitCount(conditions);
        // the server holds one new condominium at 中野
        assertEquals(conditions.getString(R.string.label_common_conditions_hits_count, 1), ConditionScreenTests.hits(conditions).getText().toString());
    }
}
