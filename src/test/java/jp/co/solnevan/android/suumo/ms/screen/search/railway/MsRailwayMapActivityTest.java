package jp.co.solnevan.android.suumo.ms.screen.search.railway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyConditionsActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.ms.screen.top.MsTopActivity;
import server.StandInApi;

/** A station tapped on the new-condo top's railway map (its footer's words read in full) is searched: the conditions count the server's new condos there. */
@RunWith(RobolectricTestRunner.class)
public class MsRailwayMapActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @After
    public void closeDatabases() {
        ScreenTests.closeMasterDatabases();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tappedStationIsSearchedWithTheServersCount() throws Exception {
        // the master data and railway map images that the first start loads
        ScreenTests.runMasterUpdate(1);
        // the top for Tokyo, as the prefecture choice opens it after the home's new-condo button
        FlowTypeParamDto flowType = new FlowTypeParamDto();
        flowType.flowType = 2;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsTopActivity.class)
                .putExtra(FlowTypeParamDto.class.getCanonicalName(), flowType);
        BeaconFlowData flow = new BeaconFlowData().prefecture("13");
        flow.screenId = "010";
        BeaconFlowManager.putRewriteData(intent, flow);
        MsTopActivity top = Robolectric.buildActivity(MsTopActivity.class, intent).setup().get();
        ScreenTests.idle(20);
        top.binding.lineBinding.getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent mapIntent = shadowOf(top).getNextStartedActivity();
        assertEquals(MsRailwayMapActivity.class.getName(), mapIntent.getComponent().getClassName());

        MsRailwayMapActivity map = Robolectric.buildActivity(MsRailwayMapActivity.class, mapIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ScreenTests.assertEachReadsInFull(map.msButtonsView);
        View search = map.msButtonsView.findViewWithTag(ButtonsView.Tag.searchTag);
        // no station chosen: the search is off (the code's own check)
        assertFalse(search.isEnabled());
        ScreenTests.tap(map.railwayMapView, 150, 83); // 新宿's name label on the map
        assertTrue(search.isEnabled());
        search.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(map).getNextStartedActivity();
        assertEquals(BuyConditionsActivity.class.getName(), next.getComponent().getClassName());
        BuyListParamDto param = next.getParcelableExtra(BuyListParamDto.class.getCanonicalName());
        assertEquals(List.of("0005:00551"), param.propertyListRequestDto.station);
        Activity conditions = Robolectric.buildActivity(BuyConditionsActivity.class, next).setup().get();
        ScreenTests.idle(30);
        // the server holds 2 new condominiums at 新宿
        assertTrue(ScreenTests.shown(conditions.getWindow().getDecorView(), conditions.getString(R.string.label_common_conditions_hits_count, 2)) != null);
    }
}
