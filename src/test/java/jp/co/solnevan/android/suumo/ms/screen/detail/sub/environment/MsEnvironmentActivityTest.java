/*
 * Checks the surroundings screen reached from the condominium detail: it shows station text, it
 * still opens after the project's viewing-history row is removed, and its map section launches the
 * surrounding-map screen. Each test first opens the detail and captures the intent a tap produces,
 * then starts the screen from that intent, so that intent must carry what the screen needs. The
 * last test follows the chain one step further, checking the parcelable param and the extra the
 * map screen receives, then starting the map screen with them.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.environment;

import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.open;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.shows;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.start;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiHistoryDao;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam;
import jp.co.solnevan.android.suumo.ms.data.param.MsSurroundingMapParamDto;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.surroundingmap.MsSurroundingMapActivity;

/** The surroundings column of a new condominium's detail opens its surroundings, from the server. */
@RunWith(RobolectricTestRunner.class)
public class MsEnvironmentActivityTest {

    /**
     * Runs once before the first test, since every test opens the detail from the server.
     */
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

    @Test
    public void surroundingsOpenForACondominiumNoLongerInTheViewingHistory() throws InterruptedException {
        MsPropertyDetailActivity detail = open(MsPropertyDetailActivityTest.PROJECT_CD);
        // The intent is captured before the history row is deleted, so the screen starts from data
        // built while the row still existed.
        Intent surroundings = tap(detail, 0, 7, "button", "environment");
        // its history row gone, as the history drops its oldest rows
        new BaibaiHistoryDao(detail).deleteByProjectCode(MsPropertyDetailActivityTest.PROJECT_CD);

        MsEnvironmentActivity screen = start(MsEnvironmentActivity.class, surroundings);

        assertTrue(shows(screen.getWindow().getDecorView(), "新宿駅"));
    }

    @Test
    public void surroundingMapSectionOpensTheSurroundingMapAroundTheCondominium() throws InterruptedException {
        MsPropertyDetailActivity detail = open(MsPropertyDetailActivityTest.PROJECT_CD);
        MsEnvironmentActivity screen = start(MsEnvironmentActivity.class, tap(detail, 0, 7, "button", "environment"));

        // Lets queued main-looper work run for one second so the screen has bound its views before
        // the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.binding.surroundingSectionLayout.performClick();
        // Robolectric records the intents an activity launches instead of starting them; this
        // takes the one the click produced.
        Intent next = shadowOf(screen).getNextStartedActivity();

        assertEquals(MsSurroundingMapActivity.class.getName(), next.getComponent().getClassName());
        MsSurroundingMapParamDto param = next.getParcelableExtra(MsSurroundingMapParamDto.class.getCanonicalName());
        assertEquals(MsSurroundingMapParamDto.CENTER_LOCAL, param.center);
        assertEquals(MsPropertyDetailActivityTest.PROJECT_CD, param.msDetailResponseDto.projectCd);
        // The extra is read under the key that MsParam's companion object supplies.
        assertEquals("403", next.getStringExtra(MsParam.Companion.getRNM_EXTRA_KEY()));
        // Done before the map screen is started, so it is already in place on the application when
        // that screen is created.
        run.PlayServicesHost.install(screen.getApplication());
        MsSurroundingMapActivity map = start(MsSurroundingMapActivity.class, next);
        // The map screen must read back the same project and center that the param carried.
        assertEquals(MsPropertyDetailActivityTest.PROJECT_CD, map.detailResponseDto.projectCd);
        assertEquals(MsSurroundingMapParamDto.CENTER_LOCAL, map.getCenter());
    }
}
