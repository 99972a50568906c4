package jp.co.solnevan.android.suumo.legacy.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.legacy.activity.mycondition.MyconditionActivity;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;

/** A new-arrival push posts a notification that opens the saved conditions and keeps the badge count; other payloads post none. */
@RunWith(RobolectricTestRunner.class)
public class SuumoMessagingServiceTest {

    @Test
    public void newArrivalPushPostsNotification() {
        Application app = RuntimeEnvironment.getApplication();
        SuumoMessagingService service = Robolectric.buildService(SuumoMessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        service.showNotification("{\"category\":\"PUSNA_ADMIN\"}");
        service.showNotification("not json");
        assertEquals(0, shadowOf(manager).size());

        service.showNotification("{\"badge\":3,\"push_id\":\"p1\",\"ryoiki\":\"r1\"}");
        Notification notification = shadowOf(manager).getNotification(0);
        assertNotNull(notification);
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MyconditionActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, PreferenceUtil.getInt(app, 0, "pull_new_arrival_number"));
        assertTrue(PreferenceUtil.getBoolean(app, "mycondition_sync_required_flag_3", false));
    }
}
