/*
 * Base Firebase messaging service that holds the notification manager and the shared default
 * channel, and reacts to token refresh. notificationManager is set only in onCreate, so it must
 * run before ensureNotificationChannel or a subclass's notify calls; while it is null, channel
 * creation and notifying are skipped. onNewToken fetches and stores a token for each configured
 * sender id. It then re-registers the app info when the controller state is one of the listed
 * registration states.
 */
package calvizo.pusna.rs

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessagingService
import calvizo.core.internal.log.SdkLog
import calvizo.pusna.rs.internal.SdkConfig
import calvizo.pusna.rs.internal.Util
import calvizo.pusna.rs.internal.data.Repository
import calvizo.pusna.rs.internal.data.persistence.PusnaRsPreference
import calvizo.pusna.rs.internal.ext.splitByComma

open class BaseMessagingService : FirebaseMessagingService() {

    protected var notificationManager: NotificationManager? = null

    fun ensureNotificationChannel(builder: NotificationCompat.Builder) {
        // Creates the channel only when it does not exist yet, then points the builder at its id,
        // so repeated calls reuse one channel.
        var channel = notificationManager?.getNotificationChannel("default_notification_channel")
        if (channel == null) {
            channel = NotificationChannel(
                "default_notification_channel",
                resources.getString(R.string.default_notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description =
                    resources.getString(R.string.default_notification_channel_description)
            }
            notificationManager?.createNotificationChannel(channel)
        }
        builder.setChannelId(channel.id)
    }

    /* -----------------------------------------------------------
     * {@link FirebaseMessagingService}
    ----------------------------------------------------------- */
    override fun onCreate() {
        super.onCreate()
        notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onNewToken(token: String) {
        try {
            // Instead of the passed token, a token is requested for each sender id in the
            // comma-separated primary list, so "111,222" gives two requests; only non-empty tokens
            // are saved and reported.
            SdkConfig.SenderId.primarySenderId.splitByComma().forEach { senderId: String ->
                SdkLog.log("R2PusnaRs", "[FCM] getToken for sender id $senderId")
                FirebaseInstanceId.getInstance().getToken(senderId, "FCM").apply {
                    if (!isNullOrEmpty()) {
                        PusnaRsPreference.saveToken(applicationContext, senderId, this)
                        Util(applicationContext).notifyToken(senderId, this)
                    }
                }
            }
            // Runs only if every token request above finished without throwing; an exception skips
            // it but does not skip the registration step below.
            PusnaRsPreference.saveAllSenderIds(applicationContext, SdkConfig.SenderId.primarySenderId)
        } catch (e: Exception) {
            SdkLog.logException(e)
        }
        // Any other state leaves registration untouched.
        when (PusnaRsStateController(applicationContext).getState()) {
            PusnaRsState.NONE,
            PusnaRsState.REGISTERING,
            PusnaRsState.REGISTERED,
            PusnaRsState.ERROR_REGISTER -> {
                val repo = Repository(applicationContext)
                val appInfo = AppInfo.Factory.restoreOrCreate(applicationContext)
                SdkLog.log(
                    "R2PusnaRs", "[app info] restoreOrCreateForRefreshToken"
                )
                appInfo.refreshPushToken(applicationContext)
                // register
                repo.register(appInfo)
            }
            else -> null
        }
    }  /* End function */  /* End override onNewToken() */

}  /* End IMPL */
