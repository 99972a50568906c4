package jp.co.solnevan.android.suumo.ms.screen.detail.sub.gallery;

import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.open;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.shows;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.start;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.tap;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest;

/** A tap on the top photo opens the gallery of the server's photos, with the list's price. */
@RunWith(RobolectricTestRunner.class)
public class WelneVikActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    public void topPhotoOpensTheGallery() throws InterruptedException {
        MsPropertyDetailActivity detail = open(MsPropertyDetailActivityTest.PROJECT_CD);

        WelneVikActivity screen = start(WelneVikActivity.class, tap(detail, 0, 0, "item_imageView", null));

        assertTrue(shows(screen.getWindow().getDecorView(), "外観"));
        assertTrue(shows(screen.getWindow().getDecorView(), "建物の特徴"));
        assertTrue(shows(screen.getWindow().getDecorView(), "3000万円～"));
    }
}
