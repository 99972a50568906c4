/*
 * Reads push configuration from the app manifest and Firebase resources, stores it in SdkConfig,
 * and then drives token registration through a Repository and a state controller. The constructor
 * runs initialize only while SdkConfig.loggingEnabled is false, so the sender ids, app version and
 * endpoint are computed once and reused by later instances. start compares the combined sender ids
 * with those saved in preferences and queues a unique token refresh when they differ. It then
 * retries a register or unregister left in an error state. AppInfo is built lazily and rebuilt
 * only by updateAppInfo.
 */
package calvizo.pusna.rs

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import com.google.firebase.FirebaseOptions
import calvizo.core.internal.log.SdkLog
import calvizo.pusna.rs.internal.SdkConfig
import calvizo.pusna.rs.internal.Util
import calvizo.pusna.rs.internal.data.Repository
import calvizo.pusna.rs.internal.data.persistence.PusnaRsPreference
import calvizo.pusna.rs.internal.data.workers.RefreshTokenWorker

class PusnaRsManager(
    context: Context
) {
    companion object {
        const val LOG_TAG = "R2PusnaRs"

        @Volatile
        internal var initialized = false

        /** Whether each new activity starts the manager (see ActivityCallbacks). */
        @Volatile
        var autoStart = true

        /**
         * Passes the application context, so the manager never keeps an activity or service
         * context alive.
         */
        fun create(context: Context): PusnaRsManager {
            return PusnaRsManager(context.applicationContext)
        }
    }

    val context = context
    internal val repository = Repository(context)
    private val util = Util(context)
    private var appInfo: AppInfo? = null
    val stateController = PusnaRsStateController(context)

    /**
     * loggingEnabled also acts as a guard: once it is set, later instances skip initialize and
     * reuse the values already stored in SdkConfig.
     */
    init {
        if (!SdkConfig.loggingEnabled) {
            initialize()
            SdkConfig.loggingEnabled = true
        }
    }

    /** Queues a token refresh when the sender ids changed, and retries a failed register or unregister. */
    fun start() {
        checkSenderId()
        handleState()
    }

    /** Rebuilds the app info from the saved ids and token. */
    fun updateAppInfo() {
        appInfo = AppInfo.create(context)
    }

    /** Registers the current app info again. */
    fun refreshRegistration() {
        repository.register(getAppInfo())
    }

    /**
     * Builds AppInfo on the first call and returns the cached one after that; only updateAppInfo
     * replaces it once it exists.
     */
    fun getAppInfo(): AppInfo {
        if (appInfo == null) {
            appInfo = AppInfo.create(context)
        }
        return appInfo as AppInfo
    }

    @Suppress("DEPRECATION")
    private fun initialize() {
        // Debug logging is on only for debuggable builds; any failure to read the flags turns it
        // off.
        SdkLog.enabled = try {
            ((context.packageManager.getApplicationInfo(context.packageName, 0).flags) and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        } catch (err: Exception) {
            false
        }
        SdkLog.log(LOG_TAG, "===== start initialization =====", null)

        // A version that cannot be read becomes Int.MIN_VALUE; longVersionCode is narrowed to Int,
        // dropping its upper 32 bits.
        val version = try {
            context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toInt()
        } catch (err: Exception) {
            Int.MIN_VALUE
        }
        SdkConfig.App.appVersion = version
        SdkLog.log(LOG_TAG, "[config] app version: ${version}", null)

        // The main sender id comes from manifest meta-data and falls back to the Firebase
        // gcmSenderId. When found, it is also saved to preferences; when it is missing or the
        // lookup throws, it becomes an empty string.
        val firstIds = try {
            val ai = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            var mainId = ai.metaData?.getString(PusnaRsConstants.XML_SENDER_KEY)
            if (mainId.isNullOrEmpty()) {
                mainId = FirebaseOptions.fromResource(context)?.gcmSenderId
            }
            if (mainId.isNullOrEmpty()) {
                null
            } else {
                SdkLog.log(LOG_TAG, "[config] pusna sender id: ${mainId} <found>", null)

                // keep sender id
                PusnaRsPreference.saveSenderId(context, mainId)
                mainId
            }
        } catch (err: Exception) {
            SdkLog.logException(err)
            null
        } ?: run {
            SdkLog.log(LOG_TAG, "[config] pusna sender id: empty <error>", null)
            ""
        }
        SdkConfig.SenderId.secondarySenderId = firstIds

        // Other ids form a comma-separated meta-data list, and the Firebase gcmSenderId is
        // appended unless it is already listed or equals the main id. With main "111" and list
        // "222": Firebase "333" gives "222,333", while Firebase "111" leaves "222". Without any
        // meta-data the result is empty.
        val secondaryId = try {
            val ai = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            val metaData = ai.metaData
            (if (metaData != null) {
                val otherIds = metaData.getString(PusnaRsConstants.XML_OTHER_SENDER_KEY) ?: ""
                val senderId = FirebaseOptions.fromResource(context)?.gcmSenderId
                if (senderId.isNullOrEmpty()) {
                    otherIds
                } else if (otherIds.isEmpty()) {
                    if (senderId != firstIds) {
                        senderId
                    } else {
                        ""
                    }
                } else {
                    (if (otherIds.split(",").none { it.trim() == senderId } && senderId != firstIds) {
                        SdkLog.log(LOG_TAG, "[config] other sender id: appended firebase project number ${senderId}", null)
                        otherIds.plus(",").plus(senderId)
                    } else {
                        otherIds
                    }).also {
                        SdkLog.log(LOG_TAG, "[config] other sender id: ${it}", null)
                    }
                }
            } else {
                ""
            }).also {
                if (it.isEmpty()) {
                    SdkLog.log(LOG_TAG, "[config] other sender id: empty <not found>", null)
                }
            }
        } catch (err: Exception) {
            SdkLog.logException(err)
            SdkLog.log(LOG_TAG, "[config] other sender id: empty <error>", null)
            ""
        }
        SdkConfig.SenderId.tertiarySenderId = secondaryId

        // The full list, main id first: "111" and "222,333" give "111,222,333". With an empty main
        // id the result starts with a comma. checkSenderId compares this exact string with the
        // saved ids.
        SdkConfig.SenderId.primarySenderId = if (secondaryId.isNotEmpty()) {
            SdkConfig.SenderId.secondarySenderId.plus(",").plus(SdkConfig.SenderId.tertiarySenderId)
        } else {
            SdkConfig.SenderId.secondarySenderId
        }

        // A missing, empty or unreadable endpoint falls back to the default base URL.
        val endpoint = try {
            val ai = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            val url = ai.metaData?.getString(PusnaRsConstants.XML_ENDPOINT_KEY)
            if (url.isNullOrEmpty()) {
                SdkLog.log(LOG_TAG, "[config] endpoint: https://api.notification.example/ <not found>", null)
                "https://api.notification.example/"
            } else {
                SdkLog.log(LOG_TAG, "[config] endpoint: ${url} <ok>", null)
                url
            }
        } catch (err: Exception) {
            SdkLog.logException(err)
            SdkLog.log(LOG_TAG, "[config] endpoint: https://api.notification.example/ <error>", null)
            "https://api.notification.example/"
        }
        SdkConfig.Env.baseUrl = endpoint
    }

    /**
     * The comparison is a plain string match, so reordered ids count as a change. A refresh is
     * queued only when the state is not NONE, and REPLACE drops any pending refresh_token work so
     * only the newest request runs.
     */
    fun checkSenderId() {
        val previousSenderId = PusnaRsPreference.getAllSenderIds(context)
        SdkLog.log(LOG_TAG, "[check sender id] current : ${SdkConfig.SenderId.primarySenderId}", null)
        SdkLog.log(LOG_TAG, "[check sender id] previous: ${previousSenderId}", null)
        val changed = previousSenderId != SdkConfig.SenderId.primarySenderId
        val noRegistered = PusnaRsState.NONE == stateController.getState()
        SdkLog.log(LOG_TAG, "[check sender id] changed : ${changed}", null)
        if (changed && !noRegistered) {
            repository.workManager.enqueueUniqueWork("refresh_token", ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.Builder(RefreshTokenWorker::class.java).build())
        }
    }

    /**
     * Acts only on the two error states; every other state leaves this a no-op.
     */
    fun handleState() {
        when (stateController.getState()) {
            PusnaRsState.ERROR_REGISTER -> {
                val senderId = PusnaRsPreference.getSenderId(context)
                // With no saved sender id, a token refresh is queued first, and the register below
                // still runs.
                if (senderId.isNullOrEmpty()) {
                    repository.workManager.enqueueUniqueWork("refresh_token", ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.Builder(RefreshTokenWorker::class.java).build())
                }
                try {
                    // If this check throws, register is skipped and the exception is only logged.
                    util.checkGooglePlayServices()
                    repository.register(getAppInfo())
                } catch (err: Exception) {
                    SdkLog.logException(err)
                }
            }
            PusnaRsState.ERROR_UNREGISTER -> {
                try {
                    repository.unregister()
                } catch (err: Exception) {
                    SdkLog.logException(err)
                }
            }
            else -> {}
        }
    }
}
