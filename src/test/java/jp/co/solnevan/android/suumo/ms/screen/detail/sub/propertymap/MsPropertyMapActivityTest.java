/*
 * Installs run.PlayServicesHost on the application, opens the detail, taps its static map image
 * and starts MsPropertyMapActivity from that intent. The map is requested from the screen's
 * SupportMapFragment with getMapAsync. After the looper runs, the test checks the address text,
 * the camera's centre and zoom, and that the local button is visible.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.propertymap;

import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.open;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.start;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest;

/** The map section of a new condominium's detail opens its map, centred on the server's point of the site. */
@RunWith(RobolectricTestRunner.class)
public class MsPropertyMapActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    public void mapSectionShowsTheSiteAtTheServersPoint() throws InterruptedException {
        // It is installed on the application before any screen of the test is created.
        run.PlayServicesHost.install(RuntimeEnvironment.getApplication());
        MsPropertyDetailActivity detail = open(MsPropertyDetailActivityTest.PROJECT_CD);

        MsPropertyMapActivity screen = start(MsPropertyMapActivity.class, tap(detail, 0, 1, "staticMapImageview", null));
        // A one-slot array lets the lambda store the map, since a lambda may capture only
        // effectively final locals.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.buy_detail_mspropertymap_mapfragment))
                .getMapAsync(ready -> map[0] = ready);
        // getMapAsync delivers the map on the main thread, so map[0] stays null until the looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("東京都新宿区", ((TextView) screen.findViewById(R.id.buy_detail_mspropertymap_address_textview)).getText().toString());
        // The site's marker (the server's point of 新宿) is the camera's centre, at zoom 15.
        CameraPosition camera = map[0].getCameraPosition();
        // A tolerance of 1e-6 degrees allows only rounding; a centre off by 0.00001 degrees fails.
        assertEquals(35.68638, camera.target.latitude, 1e-6);
        assertEquals(139.70380, camera.target.longitude, 1e-6);
        // The zoom is compared exactly, with a tolerance of zero.
        assertEquals(15f, camera.zoom, 0f);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.buy_detail_mspropertymap_local_button).getVisibility());
    }
}
