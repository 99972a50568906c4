/*
 * Calls TomorrowPushReceiver.onReceive directly with its alarm action or with the boot action, and
 * checks the effects through Robolectric shadows. The preference key "tomorrow_push_status" is
 * shared state: these tests put it at 1 before an alarm, the alarm moves it to 2, and a boot
 * schedules a new alarm at 1 but not at 2. The notification's content intent is the link to
 * HomeActivity, whose opening log is polled for in the second test.
 */
package jp.co.solnevan.android.suumo.legacy.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.home.HomeActivity;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;

/** The tomorrow alarm posts a notification that opens home, which logs the opening; a boot reschedules it only while it is pending. */
@RunWith(RobolectricTestRunner.class)
public class TomorrowPushReceiverTest {

    /**
     * The application context shared by every test, used both for the receiver and for reading
     * preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void alarmPostsNotificationThatOpensHome() {
        // The status is set to 1 and the showed-detail flag to true; the flag goes with the title
        // that is asserted below.
        PreferenceUtil.putInt(app, 1, "tomorrow_push_status");
        PreferenceUtil.putBoolean(app, "tomorrow_push_showed_detail", true);
        new TomorrowPushReceiver().onReceive(app,
                new Intent("jp.co.solnevan.android.suumo.receiver.tomorrowpushreceiver.Action"));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The receiver's notification is read back under id 5.
        Notification notification = shadowOf(manager).getNotification(5);
        assertNotNull(notification);
        assertEquals(app.getString(R.string.label_common_tomorrow_push_showed_detail_title),
                shadowOf(notification).getContentTitle().toString());
        // getSavedIntent gives the intent wrapped in the notification's PendingIntent, that is,
        // what a tap would start.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("fromTomorrowPushNotification", false));
        // After posting, the status moves from 1 to 2.
        assertEquals(2, PreferenceUtil.getInt(app, 0, "tomorrow_push_status"));
    }

    /** A tap on the notification opens home, which logs that it was opened from the tomorrow push. */
    @Test
    public void tappedNotificationOpensHomeWhichLogsTheOpening() throws Exception {
        PreferenceUtil.putInt(app, 1, "tomorrow_push_status");
        new TomorrowPushReceiver().onReceive(app,
                new Intent("jp.co.solnevan.android.suumo.receiver.tomorrowpushreceiver.Action"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The intent a tap would start is taken from the posted notification.
        Intent tapped = shadowOf(shadowOf(manager).getNotification(5).contentIntent).getSavedIntent();

        // Home is started with exactly that intent, including its extra.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, tapped).setup().get();
        // The log entry arrives asynchronously, so the loop sleeps for real in 50 ms steps and
        // idles the main looper, for up to 100 rounds.
        for (int i = 0; i < 100 && !ScreenTests.logged("EVENT_TYPE=OpenTomorrowPushNotification"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Home must stay open after handling the intent.
        assertFalse(home.isFinishing());
        assertTrue(ScreenTests.logged("EVENT_TYPE=OpenTomorrowPushNotification"));
    }

    @Test
    public void bootReschedulesOnlyAPendingPush() {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // With status 2, a boot schedules no alarm.
        PreferenceUtil.putInt(app, 2, "tomorrow_push_status");
        new TomorrowPushReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(alarms).getNextScheduledAlarm());

        PreferenceUtil.putInt(app, 1, "tomorrow_push_status");
        // With status 1, the same boot schedules an alarm.
        new TomorrowPushReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
