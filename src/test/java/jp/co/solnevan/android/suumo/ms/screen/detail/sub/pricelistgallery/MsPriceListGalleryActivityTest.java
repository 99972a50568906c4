package jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricelistgallery;

import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.open;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.start;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest;

/** The price list of the room layout tab opens the price list gallery of the server's one price list image. */
@RunWith(RobolectricTestRunner.class)
public class MsPriceListGalleryActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    public void priceListOpensItsGallery() throws InterruptedException {
        MsPropertyDetailActivity detail = open(MsPropertyDetailActivityTest.PROJECT_CD);

        MsPriceListGalleryActivity screen = start(MsPriceListGalleryActivity.class, tap(detail, 1, 11, "item_imageView", null));

        assertEquals(1, screen.getViewPager().getAdapter().getCount());
        // its close, tapped by its word, leaves the gallery
        ScreenTests.tap(screen, screen.getString(R.string.label_common_close_button));
        assertTrue(screen.isFinishing());
    }
}
