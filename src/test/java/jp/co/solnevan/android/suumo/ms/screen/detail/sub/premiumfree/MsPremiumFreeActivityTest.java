package jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumfree;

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

/** A free premium page (content kind 2) of the premium tab opens the free page with its title, from the server. */
@RunWith(RobolectricTestRunner.class)
public class MsPremiumFreeActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    public void freePremiumItemOpensTheFreePage() throws InterruptedException {
        MsPropertyDetailActivity detail = open(MsPropertyDetailActivityTest.PROJECT_CD);

        MsPremiumFreeActivity screen = start(MsPremiumFreeActivity.class, tap(detail, 2, 0, "title_textView", "モデルルーム"));

        assertTrue(shows(screen.getWindow().getDecorView(), "ザ・新宿1のモデルルーム"));
    }
}
