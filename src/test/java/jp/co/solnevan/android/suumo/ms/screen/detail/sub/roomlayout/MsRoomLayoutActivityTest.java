package jp.co.solnevan.android.suumo.ms.screen.detail.sub.roomlayout;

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

/** A room layout card of the room layout tab (the 2K group's, its list's fourth row) opens that layout (the second of two), from the server. */
@RunWith(RobolectricTestRunner.class)
public class MsRoomLayoutActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    public void secondLayoutCardOpensTheSecondLayout() throws InterruptedException {
        MsPropertyDetailActivity detail = open(MsPropertyDetailActivityTest.PROJECT_CD);

        MsRoomLayoutActivity screen = start(MsRoomLayoutActivity.class, tap(detail, 1, 3, "type_textView", "Bタイプ"));

        assertTrue(shows(screen.getWindow().getDecorView(), "Bタイプ"));
        assertTrue(shows(screen.getWindow().getDecorView(), "3800万円"));
    }
}
