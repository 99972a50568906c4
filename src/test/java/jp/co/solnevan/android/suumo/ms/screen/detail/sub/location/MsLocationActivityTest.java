/*
 * Opens a condominium's detail with the shared helpers of MsPropertyDetailActivityTest and taps
 * its location column. It then starts MsLocationActivity from the intent that tap produced and
 * checks two things: that the access text is shown, and that it lies on screen below the toolbar.
 * The server is started once, before the class's only test.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.location;

import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.find;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.open;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.shows;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.start;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.tap;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest;

/** The location column of a new condominium's detail opens its location with the server's access, on the screen below its title bar. */
@RunWith(RobolectricTestRunner.class)
public class MsLocationActivityTest {

    /**
     * JUnit runs a BeforeClass method once for the whole class, before any test, and requires it
     * to be static.
     */
    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    public void locationColumnShowsTheAccess() throws InterruptedException {
        MsPropertyDetailActivity detail = open(MsPropertyDetailActivityTest.PROJECT_CD);

        // The screen is started from the intent that the tap on the detail produced, not from one
        // built by hand.
        MsLocationActivity screen = start(MsLocationActivity.class, tap(detail, 0, 8, "button", "location"));

        assertTrue(shows(screen.getWindow().getDecorView(), "中央線「新宿」歩1分"));

        // the access lies on the screen, below the title bar
        View access = find(screen.getWindow().getDecorView(), TextView.class, null, "中央線「新宿」歩1分");
        Rect accessRect = new Rect();
        Rect barRect = new Rect();
        // getGlobalVisibleRect returns false when a view has no visible part on screen, so these
        // two asserts also require both views to be visible at all.
        assertTrue(access.getGlobalVisibleRect(accessRect));
        assertTrue(screen.findViewById(R.id.toolbar).getGlobalVisibleRect(barRect));
        // Screen y grows downward, so a toolbar bottom at or above the access's top means no
        // overlap; a bar ending at y 80 passes for an access top of 80 and fails for 79.
        assertTrue(barRect.bottom <= accessRect.top);
    }
}
