package jp.co.solnevan.android.suumo.legacy.activity.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.MasterUpdateActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.ui.RailwayMapView;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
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

    private static View shown(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void tappedStationIsSearchedWithTheServersCount() throws Exception {
        // the master data and railway map images that the first start loads
        Activity master = Robolectric.buildActivity(MasterUpdateActivity.class).setup().get();
        for (int i = 0; i < 200 && !master.isFinishing(); i++) {
            ScreenTests.idle(1);
        }
        // as the prefecture choice opens the used-condo top for Tokyo
        FlowTypeParamDto type = new FlowTypeParamDto();
        type.flowType = 3;
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), KrTopActivity.class, type);
        BeaconFlowData flow = new BeaconFlowData();
        flow.screenId = "011";
        flow.sourceId = "13";
        flow.prefectureCode = "13";
        BeaconFlowManager.putFlowData(intent, flow);
        KrTopActivity top = Robolectric.buildActivity(KrTopActivity.class, intent).setup().get();
        View button = shown(top.getWindow().getDecorView(), "路線図");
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
        tap(map.railwayMapView, 150, 83); // 新宿's name label on the map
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

    /** A finger's tap on the point (x, y) of the map image, where the map shows it now. */
    static void tap(RailwayMapView view, float x, float y) {
        float[] point = {x, y};
        view.imageMatrix.mapPoints(point);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point[0], point[1], 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
