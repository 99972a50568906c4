package jp.co.solnevan.android.suumo.legacy.activity.buy.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyDetailActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyDetailActivityTest;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyBusStopInfoParamDto;
import jp.co.solnevan.android.suumo.legacy.fragment.DetailMapFragment;
import server.StandInApi;

/** The property map of a condo's detail, on a device with Play services, finds the bus stops around the property. */
@RunWith(RobolectricTestRunner.class)
public class BuyPropertyMapActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    /** The map of the condo's detail, as its map buttons open it. */
    private static BuyPropertyMapActivity openMap(String projectCd) throws InterruptedException {
        run.PlayServicesHost.install(RuntimeEnvironment.getApplication());
        BuyPropertyDetailActivity detail = BuyPropertyDetailActivityTest.open(projectCd);
        detail.startPropertyMap();
        Intent started = shadowOf(detail).getNextStartedActivity();
        return Robolectric.buildActivity(BuyPropertyMapActivity.class, started).setup().get();
    }

    /** The map of the condo's detail (as its map buttons open it), its bus search tapped. */
    private static BuyPropertyMapActivity searchBusStops(String projectCd) throws InterruptedException {
        BuyPropertyMapActivity map = openMap(projectCd);
        map.findViewById(R.id.fragment_detailmap_bus_around_search_button).performClick();
        DetailMapFragment fragment = (DetailMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.fragment_detail_map);
        for (int i = 0; i < 40 && fragment.busAroundMarkers.isEmpty() && map.getSupportFragmentManager().findFragmentByTag("alert") == null; i++) {
            ScreenTests.idle(1);
        }
        return map;
    }

    /** At 320 dp the property's alert reads whole below the bus search, neither over the other. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void alertReadsWholeBelowTheBusSearch() throws InterruptedException {
        BuyPropertyMapActivity map = openMap("2000000003");
        TextView alert = (TextView) ScreenTests.shown(map.getWindow().getDecorView(), map.getString(R.string.msg_fragment_detailmapfragment_alert_property));
        TextView bus = (TextView) ScreenTests.shown(map.getWindow().getDecorView(), map.getString(R.string.label_fragment_detailmap_bus_around_search_button));
        ScreenTests.assertReadsInFull(alert);
        ScreenTests.assertReadsInFull(bus);
        assertTrue(!Rect.intersects(ScreenTests.onScreen(alert), ScreenTests.onScreen(bus)));
    }

    @Test
    public void busSearchPinsTheServersStopsNearThePropertyAndOpensAStopsLines() throws InterruptedException {
        // the search asks the prefecture of the map's centre (the property, in 渋谷区), then the stops within 400 m
        BuyPropertyMapActivity map = searchBusStops("2000000003");
        DetailMapFragment fragment = (DetailMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.fragment_detail_map);
        List<String> pins = new ArrayList<>();
        fragment.busAroundMarkers.keySet().forEach(marker -> pins.add(marker.getTitle() + " " + marker.getSnippet()));
        assertEquals(List.of("渋谷駅前 東西バス"), pins);

        // the pin's window opens the stop's information with its code
        Marker pin = fragment.busAroundMarkers.keySet().iterator().next();
        fragment.onInfoWindowClick(pin);
        Intent info = shadowOf(map).getNextStartedActivity();
        assertEquals(BuyBusStopInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("00100004", ((BuyBusStopInfoParamDto) info.getParcelableExtra(BuyBusStopInfoParamDto.class.getName())).busCode);
    }

    @Test
    public void busSearchWithNoStopWithin400MetresSaysSo() throws InterruptedException {
        // 恵比寿: the server's nearest stop is over a kilometre away
        BuyPropertyMapActivity map = searchBusStops("2000000004");
        DetailMapFragment fragment = (DetailMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.fragment_detail_map);
        assertTrue(fragment.busAroundMarkers.isEmpty());
        DialogFragment alert = (DialogFragment) map.getSupportFragmentManager().findFragmentByTag("alert");
        assertTrue(ScreenTests.shows(alert.getDialog().getWindow().getDecorView(),
                map.getString(R.string.msg_fragment_detailmapfragment_alert_bus_not_search_400M)));
    }

    /** Once the panel has folded to its tab, Back to the property reads whole above the tab and takes the map back to the property. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void backToThePropertyReadsWholeAboveTheFoldedPanelsTab() throws InterruptedException {
        BuyPropertyMapActivity map = openMap("2000000003");
        View root = map.getWindow().getDecorView();
        // the panel folds a second after its first draw and slides down as the window's frames draw it
        for (int i = 0; i < 40 && map.slidingPanel.isPanelExpanded(); i++) {
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            ScreenTests.idle(1);
        }
        TextView back = (TextView) ScreenTests.shown(root, map.getString(R.string.label_fragment_detailmap_move_target_button));
        ScreenTests.assertReadsInFull(back);
        assertTrue(ScreenTests.onScreen(back).bottom <= ScreenTests.onScreen(map.findViewById(R.id.buy_buypropertymap_paneltab)).top);

        LatLng property = map.mapFragment.googleMap.getCameraPosition().target;
        map.mapFragment.googleMap.moveCamera(CameraUpdateFactory.scrollBy(0, 300));
        ScreenTests.touch(back);
        assertEquals(property, map.mapFragment.googleMap.getCameraPosition().target);
    }

    /** A drag on the screen while its map still loads (the map's ready call still queued) leaves the screen up. */
    @Test
    public void dragWhileTheMapLoadsKeepsTheScreen() throws InterruptedException {
        run.PlayServicesHost.install(RuntimeEnvironment.getApplication());
        BuyPropertyDetailActivity detail = BuyPropertyDetailActivityTest.open("2000000003");
        detail.startPropertyMap();
        BuyPropertyMapActivity map = Robolectric.buildActivity(BuyPropertyMapActivity.class, shadowOf(detail).getNextStartedActivity())
                .create().start().postCreate(null).resume().get();
        assertNull(map.mapFragment);

        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0));
        assertFalse(map.isFinishing());
    }
}
