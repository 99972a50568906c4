package jp.co.solnevan.android.suumo.ms.screen.detail.sub.environment;

import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.open;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.shows;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.start;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest;

/** The surroundings column of a new condominium's detail opens its surroundings, from the server. */
@RunWith(RobolectricTestRunner.class)
public class MsEnvironmentActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    public void surroundingsColumnShowsTheNearbyStation() throws InterruptedException {
        MsPropertyDetailActivity detail = open(MsPropertyDetailActivityTest.PROJECT_CD);

        MsEnvironmentActivity screen = start(MsEnvironmentActivity.class, tap(detail, 0, 7, "button", "environment"));

        assertTrue(shows(screen.getWindow().getDecorView(), "新宿駅"));
        assertTrue(shows(screen.getWindow().getDecorView(), "徒歩1分"));
    }
}
