package jp.co.solnevan.android.suumo.legacy.activity.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import server.StandInApi;

/** A station tapped on the used-condo top's railway map is searched: the conditions count the server's used condos there. */
@RunWith(RobolectricTestRunner.class)
public class BuyRailwayMapActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @After
    public void closeDatabases() {
        ScreenTests.closeMasterDatabases();
    }

    @Test
    public void tappedStationIsSearchedWithTheServersCount() throws Exception {
        // the master data and railway map images that the first start loads
        ScreenTests.runMasterUpdate(1);
        // as the prefecture choice opens the used-condo top for Tokyo
        Intent intent = ScreenTests.forTokyo(KrTopActivity.class, 3, "011");
        KrTopActivity top = Robolectric.buildActivity(KrTopActivity.class, intent).setup().get();
        // the railway map is one of the other searches, opened below their word
        ScreenTests.tap(top, top.getString(R.string.label_buy_krtop_other_search));
        View button = ScreenTests.shown(top.getWindow().getDecorView(), "路線図");
        while (!button.hasOnClickListeners()) {
            button = (View) button.getParent();
        }
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent mapIntent = shadowOf(top).getNextStartedActivity();
        assertEquals(BuyRailwayMapActivity.class.getName(), mapIntent.getComponent().getClassName());

        BuyRailwayMapActivity map = Robolectric.buildActivity(BuyRailwayMapActivity.class, mapIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View search = map.buttonsView.findViewWithTag(ButtonsView.Tag.searchTag);
        // no station chosen: the search is off (the code's own check)
        assertFalse(search.isEnabled());
        ScreenTests.tap(map.railwayMapView, 150, 83); // 新宿's name label on the map
        assertTrue(search.isEnabled());
        search.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(map).getNextStartedActivity();
        BuyListParamDto param = next.getParcelableExtra(BuyListParamDto.class.getCanonicalName());
        assertEquals(List.of("0005:00551"), param.propertyListRequestDto.station);
        Activity conditions = Robolectric.buildActivity(KrConditionsActivity.class, next).setup().get();
        ScreenTests.idle(30);
        TextView count = conditions.findViewById(R.id.buy_krconditions_buttonsview).findViewWithTag(ButtonsView.Tag.searchTag);
        assertEquals(conditions.getString(R.string.label_buy_krconditions_hits_count, "1"), count.getText().toString());
    }
}
