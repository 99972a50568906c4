package jp.co.solnevan.android.suumo.odan.screen.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;

/** The welcome screen logs a revisit or a first visit from the install flag, back keeps it open, and its two buttons stand apart. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /** The welcome types of the page views stored for sending, waiting for the async insert. */
    private static List<String> welcomeTypes(int expected) throws InterruptedException {
        List<String> types = new ArrayList<>();
        for (int i = 0; i < 100 && types.size() < expected; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            types.clear();
            for (String data : ScreenTests.storedBeacons()) {
                int at = data.indexOf("welcome_type=");
                if (at >= 0) types.add(data.substring(at + "welcome_type=".length()).split("&")[0]);
            }
        }
        return types;
    }

    @Test
    public void logsVisitTypeAndBackStays() throws InterruptedException {
        WelcomeActivity revisit = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(List.of("Revisit"), welcomeTypes(1));
        revisit.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(revisit.isFinishing());

        Application app = RuntimeEnvironment.getApplication();
        PreferenceUtil.putBoolean(app, "new_install_user_flg", true);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(List.of("Revisit", "FirstVisit"), welcomeTypes(2));
    }

    /** The page view lands in the app's event log as well, though no page id is listed for the welcome screen. */
    @Test
    public void storesThePageViewInTheEventLog() throws InterruptedException {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        for (int i = 0; i < 200 && !ScreenTests.logged("welcome_type=Revisit"); i++) {
            ScreenTests.idle(1);
        }
        assertTrue(ScreenTests.logged("welcome_type=Revisit"));
    }

    /** "Get started" stands clear of "Later", so a tap on either word reaches its own button. */
    @Test
    public void buttonsStandApart() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        View screen = welcome.getWindow().getDecorView();
        assertFalse(Rect.intersects(ScreenTests.onScreen(ScreenTests.shown(screen, welcome.getString(R.string.label_welcome_first_button))),
                ScreenTests.onScreen(ScreenTests.shown(screen, welcome.getString(R.string.label_welcome_second_button)))));
    }
}
