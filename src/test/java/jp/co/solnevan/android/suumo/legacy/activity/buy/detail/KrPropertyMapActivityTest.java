package jp.co.solnevan.android.suumo.legacy.activity.buy.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.KrPropertyMapParamDto;
import jp.co.solnevan.android.suumo.legacy.fragment.DetailMapFragment;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import server.StandInApi;

/** The used-condo property map opens on the property and its bus button pins the server's stops around it. */
@RunWith(RobolectricTestRunner.class)
public class KrPropertyMapActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @Test
    public void busButtonPinsTheStopsAroundTheProperty() throws InterruptedException {
        run.PlayServicesHost.install(RuntimeEnvironment.getApplication());
        // a used condo by 新宿駅西口 (Tokyo datum, as the detail gives it), with its shop's contact and one station
        KrPropertyMapParamDto param = new KrPropertyMapParamDto("100", "200", "1", "東京都新宿区西新宿1", "Test condo",
                "35.68700", "139.70400", true, true, "0120-000-000", true, "Shop", "", List.of("0005"), List.of("00551"), "1");
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), KrPropertyMapActivity.class, param);
        // the used-condo detail's flow
        BeaconFlowData flow = new BeaconFlowData();
        flow.pageType = "011";
        BeaconFlowManager.putFlowData(intent, flow);
        KrPropertyMapActivity map = Robolectric.buildActivity(KrPropertyMapActivity.class, intent).setup().get();
        ScreenTests.tap(map, map.getString(R.string.label_fragment_detailmap_bus_around_search_button));
        DetailMapFragment fragment = (DetailMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.fragment_detail_map);
        for (int i = 0; i < 40 && fragment.busAroundMarkers.isEmpty() && map.getSupportFragmentManager().findFragmentByTag("alert") == null; i++) {
            ScreenTests.idle(1);
        }
        List<String> pins = new ArrayList<>();
        fragment.busAroundMarkers.keySet().forEach(marker -> pins.add(marker.getTitle()));
        assertEquals(List.of("新宿駅西口"), pins);
    }
}
