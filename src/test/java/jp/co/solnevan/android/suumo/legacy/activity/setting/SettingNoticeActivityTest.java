/*
 * Opens the notice settings from the settings top and checks that the new-arrival switch starts
 * checked. Toggling the switch sends a request through the screen's noticeClient, and
 * toggleNewArrival polls until that client is idle. With a saved device id and the REGISTERED push
 * state, the switch ends off, and the off value is read back both by MyconditionUtil and by a
 * freshly built activity. Without registration the switch returns to checked and an "alert"
 * fragment is shown.
 */
package jp.co.solnevan.android.suumo.legacy.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import calvizo.pusna.rs.PusnaRsState;
import calvizo.pusna.rs.PusnaRsStateController;
import calvizo.pusna.rs.internal.data.persistence.PusnaRsPreference;
import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.util.MyconditionUtil;

/** The new-arrival notice switch is sent to the server and stays as set; without push registration it rolls back. */
@RunWith(RobolectricTestRunner.class)
public class SettingNoticeActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @After
    public void forgetPushState() {
        // currentState is a static field. Clearing it after each test keeps the REGISTERED state
        // set in one test from reaching the next.
        PusnaRsStateController.currentState = null;
    }

    /** Opens the notice settings from the settings top. */
    private static SettingNoticeActivity openNotice() {
        SettingTopActivity top = Robolectric.buildActivity(SettingTopActivity.class).setup().get();
        top.findViewById(R.id.setting_settingtop_notice_layout).performClick();
        Intent notice = shadowOf(top).getNextStartedActivity();
        assertEquals(SettingNoticeActivity.class.getName(), notice.getComponent().getClassName());
        SettingNoticeActivity activity = Robolectric.buildActivity(SettingNoticeActivity.class, notice).setup().get();
        // Precondition for both tests: the switch is on when the screen opens.
        assertTrue(activity.newArrivalSwitch.isChecked());
        return activity;
    }

    /** Toggles new arrivals and waits until the screen's notice client is idle again. */
    private static void toggleNewArrival(SettingNoticeActivity activity) throws InterruptedException {
        activity.newArrivalSwitch.performClick();
        // Up to 200 rounds, each sleeping 20 ms of real time and then advancing the looper 100 ms,
        // until the client reports idle.
        for (int i = 0; i < 200 && !activity.noticeClient.isIdle(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // A final idle runs any UI update that the last response posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchedOffStaysOff() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        SettingNoticeActivity activity = openNotice();
        // The device as the push SDK leaves it once registered (its own registration reaches no push server here).
        PusnaRsPreference.INSTANCE.saveDeviceId(app, app.getString(R.string.app_package_name) + "device1");
        // Marks the push state as registered, which selects the path where the change is kept.
        new PusnaRsStateController(app).setState(PusnaRsState.REGISTERED);
        toggleNewArrival(activity);
        assertFalse(activity.newArrivalSwitch.isChecked());
        assertFalse(MyconditionUtil.isNoticeEnabled(app));

        // A new activity built without an Intent reads the stored setting, so an unchecked switch
        // shows that the change was persisted.
        SettingNoticeActivity again = Robolectric.buildActivity(SettingNoticeActivity.class).setup().get();
        assertFalse(again.newArrivalSwitch.isChecked());
    }

    @Test
    public void withoutPushRegistrationTheSwitchRollsBack() throws InterruptedException {
        SettingNoticeActivity activity = openNotice();
        toggleNewArrival(activity);
        // Still checked after the toggle means the change was rolled back.
        assertTrue(activity.newArrivalSwitch.isChecked());
        Fragment alert = activity.getSupportFragmentManager().findFragmentByTag("alert");
        assertNotNull(alert);
    }
}
