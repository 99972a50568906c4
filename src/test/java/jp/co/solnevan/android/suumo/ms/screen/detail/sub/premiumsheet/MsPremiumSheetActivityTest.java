package jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet;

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

/** A premium page of the premium tab opens with the server's page title. */
@RunWith(RobolectricTestRunner.class)
public class MsPremiumSheetActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    public void premiumItemOpensItsPage() throws InterruptedException {
        MsPropertyDetailActivity detail = open(MsPropertyDetailActivityTest.PROJECT_CD);

        MsPremiumSheetActivity screen = start(MsPremiumSheetActivity.class, tap(detail, 2, 0, "title_textView", "暮らし"));

        assertTrue(shows(screen.getWindow().getDecorView(), "ザ・新宿1の暮らし"));
    }
}
