/*
 * Handles three broadcast actions for a next-day reminder notification. After a boot or an app
 * update, it reschedules the reminder through TomorrowPushScheduler, but only when the stored
 * "tomorrow_push_status" preference equals 1. On the custom action, it posts a notification that
 * opens HomeActivity and picks its title and body from the "showed" preference flags. It then
 * records a beacon event and sets the status to 2, so a later boot or update does not schedule the
 * reminder again.
 */
package jp.co.solnevan.android.suumo.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;

import androidx.appcompat.widget.i_2;
import androidx.preference.PreferenceManager;

import e0.NotificationBuilder;

import java.util.HashSet;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.home.HomeActivity;
import jp.co.solnevan.android.suumo.service.SuumoMessagingService;

import n9.PreferenceHelper;
import n9.TomorrowPushScheduler;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

public class TomorrowPushReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent or action ends processing here, before equals is called on the action.
        if (intent == null || intent.getAction() == null) {
            return;
        }

        intent.getAction();
        i_2.f(TomorrowPushReceiver.class);
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {

            final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            // The default of 0 means a device with no stored status never reschedules.
            int tomorrowPushStatus = pref.getInt("tomorrow_push_status", 0);

            // Only status 1 reschedules; a status of 0 or 2 does nothing in this branch.
            if (tomorrowPushStatus == 1) {
                TomorrowPushScheduler.schedule(context);
            }

        } else if (intent.getAction().equals(Intent.ACTION_MY_PACKAGE_REPLACED)) {

            final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            // Uses the same status rule as the boot branch.
            int tomorrowPushStatus = pref.getInt("tomorrow_push_status", 0);

            if (tomorrowPushStatus == 1) {
                TomorrowPushScheduler.schedule(context);
            }

        } else if (intent.getAction().equals("jp.co.solnevan.android.suumo.receiver.tomorrowpushreceiver.Action")) {

            HashSet pushIds = TomorrowPushScheduler.pushIds;

            //分岐先設定
            Intent i = new Intent(context, HomeActivity.class);
            i.putExtra("fromTomorrowPushNotification", true);
            // NEW_TASK lets the activity start from this non-activity context; CLEAR_TOP brings an
            // existing HomeActivity forward and removes the activities above it.
            i.setFlags(i.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // FLAG_CANCEL_CURRENT replaces any earlier matching PendingIntent with request code 0,
            // so the extras are current; FLAG_IMMUTABLE keeps them from being changed later.
            PendingIntent intent2 = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            //ラベル設定
            final String tomorrowPushTitle;
            final String tomorrowPushContent;
            final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

            // The detail flag takes precedence over the list flag; when neither is set, the
            // generic reminder text is used.
            if (pref.getBoolean("tomorrow_push_showed_detail", false)) {
                tomorrowPushTitle = context.getString(R.string.label_common_tomorrow_push_showed_detail_title);
                tomorrowPushContent = context.getString(R.string.label_common_tomorrow_push_showed_detail_content);
            } else if (pref.getBoolean("tomorrow_push_showed_list", false)) {
                tomorrowPushTitle = context.getString(R.string.label_common_tomorrow_push_showed_list_title);
                tomorrowPushContent = context.getString(R.string.label_common_tomorrow_push_showed_list_content);
            } else {
                tomorrowPushTitle = context.getString(R.string.label_common_tomorrow_push_title);
                tomorrowPushContent = context.getString(R.string.label_common_tomorrow_push_content);
            }

            //Notify
            NotificationBuilder mBuilder = new NotificationBuilder(context, null);
            mBuilder.setContentTitle(tomorrowPushTitle);
            mBuilder.setContentText(tomorrowPushContent);
            mBuilder.setTicker(tomorrowPushContent);
            mBuilder.largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
            mBuilder.notification.icon = R.drawable.ic_suumo_nortify;
            mBuilder.contentIntent = intent2;
            mBuilder.setAutoCancel(true);
            // Runs before build(), so whatever it sets on the builder is included in the posted
            // notification.
            SuumoMessagingService.setupNotificationChannel(context, mBuilder, "message");

            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id 5 means a new reminder replaces one still showing under the same id.
            mNotificationManager.notify(5, mBuilder.build());

            BeaconTracker.trackEvent(context, "NotifyTomorrowPushNotification", new BeaconData(HomeActivity.class), 0);
            i_2.f(TomorrowPushScheduler.class);
            // Status 2 marks the reminder as delivered; the boot and update branches look only for
            // 1, so the reminder is not rescheduled until the status is set back to 1.
            PreferenceHelper.putInt(context, "tomorrow_push_status", 2);
        }

    }
}
