package jp.co.solnevan.android.suumo.legacy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.legacy.activity.home.HomeActivity;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.odan.screen.rentbuyselect.RentBuySelectActivity;

/** The launcher screen hands on to home, and home sends a new user to the rent/buy choice first. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Runs the splash until it has finished (its ad-id thread posts the hand-over 2 s later). */
    private static Intent homeIntentFromSplash() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    /** The intent among those that the activity started that opens the given screen, or null. */
    private static Intent started(android.app.Activity activity, Class<?> screen) {
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    @Test
    public void firstStartOpensRentBuyChoice() throws InterruptedException {
        Intent home = homeIntentFromSplash();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("fromSplash", false));

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        Intent choice = started(activity, RentBuySelectActivity.class);
        assertTrue(choice != null && choice.getBooleanExtra("skipMasterCheck", false));

        // Back with no choice made is swallowed: the choice stays open and opens nothing.
        RentBuySelectActivity select = Robolectric.buildActivity(RentBuySelectActivity.class, choice).setup().get();
        select.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!select.isFinishing());
        assertTrue(shadowOf(select).getNextStartedActivity() == null);
    }

    @Test
    public void laterStartStaysHome() throws InterruptedException {
        PreferenceUtil.putBoolean(RuntimeEnvironment.getApplication(), "initial_boot_flg", true);
        PreferenceUtil.putBoolean(RuntimeEnvironment.getApplication(), "new_install_user_flg", false);
        Intent home = homeIntentFromSplash();

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        assertTrue(!activity.isFinishing());
        assertTrue(started(activity, RentBuySelectActivity.class) == null);
    }

    /** Back within the two seconds closes the splash; its hand-over, when it fires, opens no home. */
    @Test
    public void backDuringSplashOpensNoHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
        splash.run();
        assertTrue(shadowOf(splash).getNextStartedActivity() == null);
    }
}
