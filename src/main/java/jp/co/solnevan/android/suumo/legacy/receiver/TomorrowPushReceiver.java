/*
 * Posts the reminder notification when its custom action arrives, and re-arms the reminder after a
 * reboot or an app update. Both re-arm branches call TomorrowPushUtil.scheduleTomorrowPush only
 * while the stored int "tomorrow_push_status" equals 1. The notification branch writes 2 to that
 * key after posting, so later boot or update broadcasts skip rescheduling until something stores 1
 * again. Any other action is ignored.
 */
package jp.co.solnevan.android.suumo.legacy.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;
import androidx.preference.PreferenceManager;

import java.util.HashSet;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.home.HomeActivity;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.service.SuumoMessagingService;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.legacy.util.TomorrowPushUtil;

public class TomorrowPushReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // A missing intent or action ends here, because every branch below calls equals on
        // getAction(), which would throw on null.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        intent.getAction();
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            if (PreferenceUtil.getInt(context, 0, "tomorrow_push_status") == 1) {
                TomorrowPushUtil.scheduleTomorrowPush(context);
                return;
            }
            return;
        }
        // Handled exactly like the boot case: it reschedules only when the status is 1.
        if (intent.getAction().equals("android.intent.action.MY_PACKAGE_REPLACED")) {
            if (PreferenceUtil.getInt(context, 0, "tomorrow_push_status") == 1) {
                TomorrowPushUtil.scheduleTomorrowPush(context);
                return;
            }
            return;
        }
        if (intent.getAction().equals("jp.co.solnevan.android.suumo.receiver.tomorrowpushreceiver.Action")) {
            // Loads TomorrowPushUtil's static state.
            HashSet hashSet = TomorrowPushUtil.rentBuyMsListActivityNames;
            Intent intent2 = new Intent(context, HomeActivity.class);
            intent2.putExtra("fromTomorrowPushNotification", true);
            // NEW_TASK is needed to start an activity from a receiver's context.
            // EXCLUDE_FROM_RECENTS and NO_ANIMATION keep the launch out of the recents list and
            // unanimated.
            intent2.setFlags(intent2.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier pending intent for the
            // same HomeActivity intent, so only the newest one stays valid.
            PendingIntent activity = PendingIntent.getActivity(context, 0, intent2,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            String string;
            String string2;

            // The text follows a fixed priority: the detail flag wins, then the list flag,
            // otherwise the default pair. For example, with both flags true the detail title and
            // content are shown.
            if (PreferenceUtil.getBoolean(context, "tomorrow_push_showed_detail", false)) {
                string = context.getString(R.string.label_common_tomorrow_push_showed_detail_title);
                string2 = context.getString(R.string.label_common_tomorrow_push_showed_detail_content);
            } else if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("tomorrow_push_showed_list", false)) {
                string = context.getString(R.string.label_common_tomorrow_push_showed_list_title);
                string2 = context.getString(R.string.label_common_tomorrow_push_showed_list_content);
            } else {
                string = context.getString(R.string.label_common_tomorrow_push_title);
                string2 = context.getString(R.string.label_common_tomorrow_push_content);
            }
            // The builder starts with no channel id, and the createNotificationChannel call below
            // handles the channel before build() runs.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, (String) null);
            builder.setContentTitle(string);
            builder.setContentText(string2);
            builder.setTicker(string2);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon));
            builder.setSmallIcon(R.drawable.ic_suumo_nortify);
            builder.setContentIntent(activity);
            builder.setAutoCancel(true);
            SuumoMessagingService.createNotificationChannel(context, builder, "message");
            ((NotificationManager) context.getSystemService("notification")).notify(5, builder.build());
            BeaconTracker.trackEvent(context, "NotifyTomorrowPushNotification", new BeaconData(HomeActivity.class), 0);
            PreferenceUtil.putInt(context, 2, "tomorrow_push_status");
        }
    }
}
