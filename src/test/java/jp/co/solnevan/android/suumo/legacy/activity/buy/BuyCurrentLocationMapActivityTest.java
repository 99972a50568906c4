package jp.co.solnevan.android.suumo.legacy.activity.buy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.app.AlertDialog;
import android.graphics.Point;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.constants.PrefecturalCapitals;
import jp.co.solnevan.android.suumo.legacy.dto.app.MapItemDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.ms.screen.top.MsTopViewModel;

/** The new-condo map search around Tokyo's capital pins the server's properties and counts them in the title; a tapped pin lists its property, whose row opens the detail. */
@RunWith(RobolectricTestRunner.class)
public class BuyCurrentLocationMapActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pinsTheFoundPropertiesAndShowsTheirCount() throws InterruptedException {
        BuyCurrentLocationMapActivity activity = openAroundTokyosCapital();
        // within 1 km of the capital only the server's two condos at Shinjuku station, each its own pin
        assertEquals(2, activity.markerItems.size());
        // The names are gathered in markerItems' iteration order. The list compared below is
        // ordered, so the check depends on that map iterating in a fixed order.
        List<String> names = new ArrayList<>();
        activity.markerItems.values().forEach(items -> names.add(items.get(0).bukkenNm));
        assertEquals(List.of("ザ・新宿1", "ザ・新宿11"), names);
        // The expected title is the formatted resource with the string "2", so the check follows
        // any change to the resource's wording.
        assertEquals(activity.getString(R.string.label_buy_buycurrentlocationmap_map_title_with_number, "2"), activity.toolbar.getTitle().toString());
        // the title shows whole, its count too, on the default 320dp screen
        ScreenTests.assertTitleShowsWhole(activity.toolbar);
    }

    @Test
    public void tappingAPinListsItsPropertyAndItsRowOpensTheDetail() throws InterruptedException {
        BuyCurrentLocationMapActivity activity = openAroundTokyosCapital();
        // tap the pin on top (the last placed) as a user would, just above its point
        Marker top = new ArrayList<>(activity.markerItems.keySet()).get(1);
        Point pin = activity.googleMap.getProjection().toScreenLocation(top.getPosition());
        View map = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_map).getView();
        // The 20 dp offset is converted to pixels with the display density. At a density of 2.0
        // the touch lands 40 px above the projected point.
        float y = pin.y - 20 * activity.getResources().getDisplayMetrics().density;
        // A DOWN at time 0 and an UP at time 10 ms make a quick tap, well under the long-press
        // timeout, so the map treats the pair as a click.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, pin.x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, pin.x, y, 0));
        // Runs the click handling posted to the main looper, so the dialog exists before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, dialog.getListView().getAdapter().getCount());
        assertEquals("ザ・新宿11", ((MapItemDto) dialog.getListView().getAdapter().getItem(0)).name);
        // its row opens the property's detail
        dialog.getListView().performItemClick(dialog.getListView().getAdapter().getView(0, null, dialog.getListView()), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity returns null when nothing was started, and the next line would
        // then fail with a NullPointerException.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // The parameter is read under the DTO's canonical class name, the key this test expects
        // the detail intent to carry it under.
        BuyDetailParamDto param = detail.getParcelableExtra(BuyDetailParamDto.class.getCanonicalName());
        assertEquals("2000000010", param.projectCd);
    }

    /** Starts the map as the condo top's map button does (TopClickListener kind 0) for Tokyo, and waits for its pins. */
    private static BuyCurrentLocationMapActivity openAroundTokyosCapital() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Starts from the top screen's own list parameter and overrides only the search type, the
        // distance and the two coordinates.
        BuyListParamDto param = MsTopViewModel.Companion.createBuyListParam();
        param.searchType = 9;
        param.propertyListRequestDto.distance = "1";
        // The cast assumes the capital table holds LatLng values. A missing key would give null
        // and fail on the next line.
        LatLng capital = (LatLng) PrefecturalCapitals.capitalLatLngs.get("13");
        param.propertyListRequestDto.latitude = capital.latitude;
        param.propertyListRequestDto.longitude = capital.longitude;
        Intent intent = IntentUtil.createParcelableIntent(app, BuyCurrentLocationMapActivity.class, param);
        BeaconFlowData flow = new BeaconFlowData().prefecture("13");
        flow.screenId = "010";
        flow.sourceId = "13";
        // The flow is attached to the intent before the activity is built, so it is present from
        // onCreate on.
        BeaconFlowManager.putFlowData(intent, flow);
        // setup() drives the activity through create, start, postCreate, resume and visible before
        // it is returned.
        BuyCurrentLocationMapActivity activity = Robolectric.buildActivity(BuyCurrentLocationMapActivity.class, intent).setup().get();
        // The loop runs at most 100 rounds, each a 50 ms real sleep plus 100 ms of looper time,
        // which is about 5 s of wall time. The real sleep gives background threads time to deliver
        // the response. If no marker ever arrives, the activity is still returned and the callers'
        // assertions fail, so the test does not hang.
        for (int i = 0; i < 100 && activity.markerItems.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return activity;
    }
}
