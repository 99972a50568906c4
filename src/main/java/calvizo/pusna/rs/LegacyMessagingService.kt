/*
 * Shows data pushes that carry a message key as a notification titled with the app's label, but
 * only when push is enabled in preferences. buildNotification and showNotification are open, so
 * subclasses can change the notification's content or how it is posted while keeping the checks on
 * receipt.
 */
package calvizo.pusna.rs

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import calvizo.core.internal.log.SdkLog
import calvizo.pusna.rs.internal.data.persistence.PusnaRsPreference

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
open class LegacyMessagingService : BaseMessagingService() {

    open fun buildNotification(message: String?): Notification {
        val intent =
            packageManager.getLaunchIntentForPackage(applicationInfo.packageName)
        val builder = NotificationCompat.Builder(
            this, "default_notification_channel"
        )
            .setSmallIcon(applicationInfo.icon)
            .setContentTitle(applicationInfo.loadLabel(packageManager))
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setContentText(message)
            .setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE))
            .setAutoCancel(true)
        ensureNotificationChannel(builder)
        return builder.build()
    }

    open fun showNotification(message: String?) {
        // Uses id 0, so a new message replaces the one already shown.
        notificationManager?.notify(0, buildNotification(message))
    }

    /* -----------------------------------------------------------
     * {@link BaseMessagingService}
    ----------------------------------------------------------- */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        SdkLog.log("R2PusnaRs", "[messaging service] message received.")
        if (!PusnaRsPreference.isPushEnabled(applicationContext)) {
            SdkLog.log("R2PusnaRs", "[messaging service] skipped message by non enable setting.")
            return
        }
        // Messages whose data lacks a message key are dropped without a notification.
        if (remoteMessage.data.containsKey("message")) {
            SdkLog.log(
                "R2PusnaRs", "[messaging service] post message as notification."
            )
            showNotification(remoteMessage.data["message"])
        }
    }

}  /* End IMPL */
