/*
 * Opens the used-condo property map from a parameter DTO and a used-condo beacon flow. The first
 * test taps the bus button and collects the titles of the markers the map fragment pins around the
 * property. The second test makes the device a phone and sets the local time to 3 a.m. before
 * opening the map. It then checks that the footer's tel button shows its word in full and that
 * tapping it opens the call confirmation. The `@After` method undoes both device changes, so the
 * two tests can run in either order.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import calvizo.core.util.FeatureUtil;
import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.KrPropertyMapParamDto;
import jp.co.solnevan.android.suumo.legacy.fragment.DetailMapFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.BuyTelDialogFragmentTest;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import server.StandInApi;

/** The used-condo property map opens on the property and its bus button pins the server's stops around it; its footer's tel button at night. */
@RunWith(RobolectricTestRunner.class)
public class KrPropertyMapActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    private static final TimeZone ZONE = TimeZone.getDefault();

    @After
    public void forgetThePhoneAndTheZone() {
        // Drops the telephony feature that `BuyTelDialogFragmentTest.onAPhone()` adds, and
        // restores the zone, so neither carries into the next test.
        FeatureUtil.features.remove(PackageManager.FEATURE_TELEPHONY);
        TimeZone.setDefault(ZONE);
    }

    /** The map of a used condo by 新宿駅西口 (Tokyo datum, as the detail gives it), with its shop's contact and one station. */
    private static KrPropertyMapActivity open() {
        // Runs before `buildActivity`, because `setup()` takes the activity through create, start
        // and resume straight away.
        run.PlayServicesHost.install(RuntimeEnvironment.getApplication());
        KrPropertyMapParamDto param = new KrPropertyMapParamDto("100", "200", "1", "東京都新宿区西新宿1", "Test condo",
                "35.68700", "139.70400", true, true, "0120-000-000", true, "Shop", "", List.of("0005"), List.of("00551"), "1");
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), KrPropertyMapActivity.class, param);
        // the used-condo detail's flow
        BeaconFlowData flow = new BeaconFlowData();
        flow.pageType = "011";
        BeaconFlowManager.putFlowData(intent, flow);
        // Each call builds a fresh activity from the same parameters, so every test starts from
        // the same property.
        return Robolectric.buildActivity(KrPropertyMapActivity.class, intent).setup().get();
    }

    @Test
    public void busButtonPinsTheStopsAroundTheProperty() throws InterruptedException {
        KrPropertyMapActivity map = open();
        ScreenTests.tap(map, map.getString(R.string.label_fragment_detailmap_bus_around_search_button));
        DetailMapFragment fragment = (DetailMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.fragment_detail_map);
        // Stops at the first marker, at an `"alert"` dialog (a failed request shows as a wrong
        // list rather than a long wait), or after 40 rounds.
        for (int i = 0; i < 40 && fragment.busAroundMarkers.isEmpty() && map.getSupportFragmentManager().findFragmentByTag("alert") == null; i++) {
            ScreenTests.idle(1);
        }
        List<String> pins = new ArrayList<>();
        // Marker titles are read from the keys of the fragment's `busAroundMarkers` map.
        fragment.busAroundMarkers.keySet().forEach(marker -> pins.add(marker.getTitle()));
        // Exactly one stop, with that name, must be pinned; an extra stop or a missing one fails.
        assertEquals(List.of("新宿駅西口"), pins);
    }

    /** At 3 a.m., outside the shop's hours, the footer's tel button (the icon type) shows the tel word, whole beside the inquiry's, and its tap asks to call the shop. */
    @Test
    public void atNightTheTelButtonShowsTheTelWordAndAsksToCall() {
        BuyTelDialogFragmentTest.onAPhone();
        // Must come before `open()`, because the footer decides which tel button to show while the
        // activity is being built.
        ScreenTests.localTimeAbout(LocalTime.of(3, 0));
        KrPropertyMapActivity map = open();
        ButtonsView footer = map.findViewById(R.id.buy_krpropertydetail_footer_buttonsview);
        String word = map.getString(R.string.label_common_buy_tel_button);
        TextView tel = (TextView) ScreenTests.shown(footer, word);
        // The tag proves that the matched view is the tel-type button and not some other view with
        // the same text.
        assertEquals(ButtonsView.Tag.telTag, tel.getTag());
        // The decor view needs a layout pass first, so that `assertReadsInFull` measures real
        // sizes.
        ScreenTests.layout(map.getWindow().getDecorView());
        ScreenTests.assertReadsInFull(tel);
        ScreenTests.assertReadsInFull((TextView) footer.findViewWithTag(ButtonsView.Tag.inquiryTag));
        ScreenTests.tap(map, word);
        // The tap must add a fragment tagged `"telConfirm"` instead of dialling straight away.
        assertNotNull(map.getSupportFragmentManager().findFragmentByTag("telConfirm"));
    }
}
