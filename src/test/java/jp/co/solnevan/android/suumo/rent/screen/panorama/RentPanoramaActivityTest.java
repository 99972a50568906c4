/*
 * Opens the loaded rent detail of property 1000000000 and touches its panorama play label. It
 * checks that the started intent targets the panorama screen, builds that screen from it, and
 * reads the last URL its web view loaded through the Robolectric shadow.
 */
package jp.co.solnevan.android.suumo.rent.screen.panorama;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;

/**
 * The panorama section of the rent detail opens the panorama screen on the server's panorama of
 * the property.
 */
@RunWith(RobolectricTestRunner.class)
public class RentPanoramaActivityTest {

    /**
     * Runs once before the class's tests, so the detail and panorama requests reach a running
     * server.
     */
    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    public void panoramaOfTheDetailShowsTheServersPanorama() throws InterruptedException {
        RentPropertyDetailActivity detail = ScreenTests.openLoadedRentDetail("1000000000");

        // a finger on the section's play label, over the panorama's picture
        ScreenTests.touch(ScreenTests.shown(detail.getWindow().getDecorView(),
                detail.getString(R.string.label_activityx_rentpropertydetail_panorama_button)));
        // Takes the intent the touch started; if the touch started nothing it is null and the next
        // line throws.
        Intent panoramaIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(RentPanoramaActivity.class.getName(), panoramaIntent.getComponent().getClassName());

        RentPanoramaActivity panorama = Robolectric.buildActivity(RentPanoramaActivity.class, panoramaIntent).setup().get();
        // Runs posted main-thread work after setup, so the URL has been loaded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Compared in full, so the property code and the query parameters must all match.
        assertEquals("http://127.0.0.1:8080/chintai/panorama/1000000000/?ct=1&site_type=2",
                shadowOf(panorama.binding.webView.webView).getLastLoadedUrl());
    }
}
