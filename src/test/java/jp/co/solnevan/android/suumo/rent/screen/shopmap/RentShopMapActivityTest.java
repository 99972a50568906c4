/*
 * Drives the rent screens in sequence against the test server. A property detail is built for code
 * 1000000000, its view model opens the shop detail, and the shop screen's card starts the shop
 * map. Each hop takes the intent the previous activity recorded as started and builds the next
 * activity from it, polling the main looper until the server's data has arrived. The map is then
 * checked for its single pin and its camera, and its inquiry card for the intent it starts.
 */
package jp.co.solnevan.android.suumo.rent.screen.shopmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity;
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto;
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.CalsaDexActivity;

/** The map card of the shop detail opens the shop map, which pins the server's shop at its point and centres on it. */
@RunWith(RobolectricTestRunner.class)
public class RentShopMapActivityTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the class, before any activity asks the server for the property or the
        // shop.
        server.StandInApi.start();
    }

    @Test
    public void mapCardOfTheShopPinsTheServersShop() throws Exception {
        // Installed on the application before any activity is built, so it is in place when the
        // map screen starts.
        run.PlayServicesHost.install(RuntimeEnvironment.getApplication());
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(),
                RentPropertyDetailActivity.class, RentDetailParamDto.Companion.fromPropertyCd("1000000000"));
        RentPropertyDetailActivity detail = Robolectric.buildActivity(RentPropertyDetailActivity.class, intent).setup().get();
        // Waits at most 200 rounds of idle(), about 10 s of real sleep. The loop never fails by
        // itself, so a property that never loads shows up as a failure in the steps after it.
        for (int i = 0; i < 200 && detail.viewModel.getProperty() == null; i++) {
            idle();
        }
        detail.viewModel.openShopDetail();
        // Runs what openShopDetail posted, so the start of the shop screen is recorded before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each screen's start is read
        // only once.
        CalsaDexActivity shop = Robolectric.buildActivity(CalsaDexActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        idle();

        shop.binding.reviewCard.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent mapIntent = shadowOf(shop).getNextStartedActivity();
        assertEquals(RentShopMapActivity.class.getName(), mapIntent.getComponent().getClassName());
        RentShopMapActivity map = Robolectric.buildActivity(RentShopMapActivity.class, mapIntent).setup().get();
        // At most 50 rounds, about 2.5 s, for the activity to receive its map.
        for (int i = 0; i < 50 && map.getMap() == null; i++) {
            idle();
        }

        // one pin, the shop, at the station point that the company server gives it, and the camera on it
        List<Marker> pins = markers(map.getMap());
        assertEquals(1, pins.size());
        assertEquals("東西不動産 新宿店", pins.get(0).getTitle());
        CameraPosition camera = map.getMap().getCameraPosition();
        assertEquals(15f, camera.zoom, 0f);
        // The camera target must equal the pin's own position, not merely lie near it.
        assertEquals(pins.get(0).getPosition(), camera.target);
        // Allows 0.01 degree of tolerance on each axis.
        assertTrue(Math.abs(camera.target.latitude - 35.686) < 0.01 && Math.abs(camera.target.longitude - 139.70) < 0.01);

        // the map's inquiry card, by its word, opens the inquiry of the property
        ScreenTests.tap(map, map.getString(R.string.label_common_rent_list_inquiry));
        Intent toInput = shadowOf(map).getNextStartedActivity();
        assertEquals(RentInquiryInputActivity.class.getName(), toInput.getComponent().getClassName());
        // The DTO is read with its canonical class name as the extra's key, and it must carry only
        // the property's code.
        assertEquals(List.of("1000000000"), toInput.<RentInquiryInputParamDto>getParcelableExtra(
                RentInquiryInputParamDto.class.getCanonicalName()).getPropertyCds());
    }

    @SuppressWarnings("unchecked")
    private static List<Marker> markers(GoogleMap map) throws ReflectiveOperationException {
        // the maps stand-in keeps its pins in a private list (the library has no getter for them)
        Field markers = GoogleMap.class.getDeclaredField("markers");
        markers.setAccessible(true);
        // Unchecked cast of the field's value, which the test only reads.
        return (List<Marker>) markers.get(map);
    }

    private static void idle() throws InterruptedException {
        // The real sleep gives background threads time to answer. The looper then advances 100 ms
        // of virtual time to deliver what they posted.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
