/*
 * Follows a bus line from the stop detail screen to the route map. The test installs
 * PlayServicesHost and reuses BuyBusStopInfoActivityTest.open to get the stop detail, then clicks
 * its first line row. It checks that the started intent targets BuyBusRouteActivity and builds
 * that screen from it. It then waits for the map fragment's bus stop markers and compares the
 * selected marker's title and the stop titles.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;
import java.util.TreeSet;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.fragment.DetailMapFragment;
import server.StandInApi;

/** A bus stop's line, tapped on a device with Play services, opens the route map with the line's stops from the server. */
@RunWith(RobolectricTestRunner.class)
public class BuyBusRouteActivityTest {

    /**
     * Starts the server once for the class, before the stop screen asks it for lines.
     */
    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @Test
    public void aLineOpensItsRouteMapWithTheServersStops() throws InterruptedException {
        // Installed before the stop screen opens so the line click gets past the Play services
        // check. aLineChecksPlayServicesBeforeItsRouteMap shows the result without it: no map is
        // started.
        run.PlayServicesHost.install(RuntimeEnvironment.getApplication());
        BuyBusStopInfoActivity info = BuyBusStopInfoActivityTest.open("00100001", "新宿駅西口");
        ViewGroup lines = info.findViewById(R.id.fragment_busstopinfo_bus_route_layout);
        lines.getChildAt(0).performClick();
        Intent started = shadowOf(info).getNextStartedActivity();
        assertEquals(BuyBusRouteActivity.class.getName(), started.getComponent().getClassName());

        BuyBusRouteActivity route = Robolectric.buildActivity(BuyBusRouteActivity.class, started).setup().get();
        DetailMapFragment map = (DetailMapFragment) route.getSupportFragmentManager().findFragmentById(R.id.fragment_detail_map);
        // Polls for at most 40 idle rounds and leaves as soon as any marker exists. If none come,
        // the assertions below fail instead of the test hanging.
        for (int i = 0; i < 40 && map.busStopMarkers.isEmpty(); i++) {
            ScreenTests.idle(1);
        }
        // the property's pin, and one pin per stop of the line 新宿駅西口〜中野駅北口
        assertEquals("パーク大久保1", map.selectedMarker.getTitle());
        // A TreeSet sorts the titles, so the comparison does not depend on marker order.
        Set<String> stops = new TreeSet<>();
        map.busStopMarkers.keySet().forEach(marker -> stops.add(marker.getTitle()));
        assertEquals(new TreeSet<>(Set.of("新宿駅西口", "大久保駅前", "中野駅北口")), stops);
    }
}
