/*
 * Calls SuumoMessagingService.showNotification with raw JSON payloads and reads what was posted
 * from the shadow NotificationManager. A payload with badge, push_id and ryoiki posts a
 * notification that opens MyconditionActivity, and it stores the badge count and a sync-required
 * flag in preferences. An admin-category payload or text that is not JSON posts nothing. The tap
 * test starts the activity from the notification's saved intent and waits for it to clear the flag
 * and take the count from the server. Push registration state sits in the static
 * PusnaRsStateController.currentState, which the After method clears.
 */
package jp.co.solnevan.android.suumo.legacy.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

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
import jp.co.solnevan.android.suumo.legacy.activity.mycondition.MyconditionActivity;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import server.StandInApi;

/** A new-arrival push posts a notification that opens the saved conditions and keeps the badge count; other payloads post none; the tapped notification's screen syncs with the server. */
@RunWith(RobolectricTestRunner.class)
public class SuumoMessagingServiceTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @After
    public void forgetPushState() {
        // currentState is static, so without this the REGISTERED state set in one test would carry
        // into the next.
        PusnaRsStateController.currentState = null;
    }

    /** A tap on the new-arrival notification opens the saved conditions, which take the unread count from the notice server in place of the push's badge. */
    @Test
    public void tappedNotificationOpensTheSavedConditionsSyncedWithTheServer() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The device as the push SDK leaves it once registered (a device that gets a push is registered).
        PusnaRsPreference.INSTANCE.saveDeviceId(app, app.getString(R.string.app_package_name) + "device1");
        new PusnaRsStateController(app).setState(PusnaRsState.REGISTERED);
        SuumoMessagingService service = Robolectric.buildService(SuumoMessagingService.class).create().get();
        // Same payload as the other test: a badge of 3, which sets the count and the sync flag
        // before the tap.
        service.showNotification("{\"badge\":3,\"push_id\":\"p1\",\"ryoiki\":\"r1\"}");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotification(0) takes the notification posted under id 0, and its saved intent is
        // what a tap would send.
        Intent tapped = shadowOf(shadowOf(manager).getNotification(0).contentIntent).getSavedIntent();

        MyconditionActivity activity = Robolectric.buildActivity(MyconditionActivity.class, tapped).setup().get();
        // Loops until the flag reads false, at most 100 rounds of a 50 ms sleep plus 200 ms of
        // looper time. Because the default is true, a missing key keeps the loop waiting.
        for (int i = 0; i < 100 && PreferenceUtil.getBoolean(app, "mycondition_sync_required_flag_3", true); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertFalse(activity.isFinishing());
        assertFalse(PreferenceUtil.getBoolean(app, "mycondition_sync_required_flag_3", true));
        // The server's unread count of 0 has replaced the push's badge of 3.
        assertEquals(0, PreferenceUtil.getInt(app, 0, "pull_new_arrival_number"));
    }

    @Test
    public void newArrivalPushPostsNotification() {
        Application app = RuntimeEnvironment.getApplication();
        SuumoMessagingService service = Robolectric.buildService(SuumoMessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // An admin-category payload and a string that cannot be parsed must both be dropped
        // without posting.
        service.showNotification("{\"category\":\"PUSNA_ADMIN\"}");
        service.showNotification("not json");
        // Nothing posted so far, so the new-arrival payload below is the only notification.
        assertEquals(0, shadowOf(manager).size());

        service.showNotification("{\"badge\":3,\"push_id\":\"p1\",\"ryoiki\":\"r1\"}");
        Notification notification = shadowOf(manager).getNotification(0);
        assertNotNull(notification);
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MyconditionActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, PreferenceUtil.getInt(app, 0, "pull_new_arrival_number"));
        // The default is false here, so only a flag that was actually stored passes.
        assertTrue(PreferenceUtil.getBoolean(app, "mycondition_sync_required_flag_3", false));
    }
}
