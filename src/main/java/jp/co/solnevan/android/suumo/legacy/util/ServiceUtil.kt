/*
 * Moves a Service into the foreground with a notification on the channel stored under the
 * "service" key of SuumoMessagingService.channelInfos.
 */
package jp.co.solnevan.android.suumo.legacy.util

import android.app.Service
import androidx.core.app.NotificationCompat
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.service.SuumoMessagingService

class ServiceUtil {
    /**
     * Starts a foreground notification
     */
    companion object {
        @JvmStatic
        fun startForegroundNotification(service: Service) {
            val channelInfo = SuumoMessagingService.channelInfos["service"]
                    ?: SuumoMessagingService.channelInfos["service"]

            // The !! throws NullPointerException when no "service" entry exists.
            val builder = NotificationCompat.Builder(service, channelInfo!!.channelId).apply {
                setSmallIcon(R.drawable.ic_suumo_nortify)
                setContentText(service.getString(R.string.label_common_foreground_service_notification_content))
            }

            // The channel is created before startForeground so the notification has a channel to
            // post on.
            SuumoMessagingService.createNotificationChannel(service, builder, "service")

            // Passes notification ID 12 and the type argument 1; reusing ID 12 replaces an earlier
            // notification with that ID.
            service.startForeground(
                12,
                // Create the notification
                builder.build(),
                1
            )
        }
    }
}
