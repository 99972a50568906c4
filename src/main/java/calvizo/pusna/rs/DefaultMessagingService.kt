/*
 * Turns each incoming push into one notification when push is enabled in preferences. The title
 * and body come from the notification payload, or else from the data payload's title and body
 * keys. Tapping the notification opens the app's launch activity.
 */
package calvizo.pusna.rs

import android.annotation.SuppressLint
import android.app.PendingIntent
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import calvizo.core.internal.log.SdkLog
import calvizo.pusna.rs.internal.data.persistence.PusnaRsPreference

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
open class DefaultMessagingService : BaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        SdkLog.log("R2PusnaRs", "[messaging service] message received.")
        if (!PusnaRsPreference.isPushEnabled(applicationContext)) {
            SdkLog.log("R2PusnaRs", "[messaging service] skipped message by non enable setting.")
            return
        }
        SdkLog.log("R2PusnaRs", "[messaging service] post message as notification.")
        // This can be null if the package has no launcher activity.
        val intent =
            packageManager.getLaunchIntentForPackage(applicationInfo.packageName)
        // Title and body come from the notification payload if present, else from the data payload
        val nt = remoteMessage.notification
        // When a notification payload is present, a missing title or body stays null and does not
        // fall back to the data keys.
        val title: String? = if (nt != null) nt.title else remoteMessage.data["title"]
        val body: String? = if (nt != null) nt.body else remoteMessage.data["body"]
        // Request code 0 and the immutable flag on the PendingIntent mean every notification opens
        // the same launch intent.
        @SuppressLint("StringFormatInvalid")
        val builder = NotificationCompat.Builder(
            this, "default_notification_channel"
        )
            .setSmallIcon(applicationInfo.icon)
            .setContentTitle(title)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setContentText(body)
            .setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE))
            .setAutoCancel(true)
        // The channel lookup needs the notificationManager set in onCreate; the builder already
        // names the same channel id.
        ensureNotificationChannel(builder)
        val notification = builder.build()
        // The fixed id 0 means each new notification replaces the one shown before instead of
        // stacking.
        notificationManager?.notify(0, notification)
    }  /* End override onMessageReceived() */

}  /* End IMPL */
