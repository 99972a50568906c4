/*
 * Starts a one-time background fetch of app version entries and notices through WorkManager and
 * routes the result to a listener. It also defines the Gson models those entries are parsed into.
 * requestNotifications checks lastUpdatedTime, enqueues ApplicationWorker, and observes that
 * work's WorkInfo under the activity's lifecycle, with DispatchingObserver forwarding each update
 * to the listener. AppNotificationInfo and AppVersionInfo map JSON keys through SerializedName,
 * and a notice's extra fields arrive under "data", which JsonArrayToMapAdapter turns into a string
 * map.
 */
package calvizo.sds.util

import android.annotation.SuppressLint

import androidx.work.OneTimeWorkRequest

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import java.util.Date

import kotlin.jvm.JvmField

import app.observer.DispatchingObserver
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity

import calvizo.sds.internal.data.Repository
import calvizo.sds.internal.data.workers.ApplicationWorker
import calvizo.sds.internal.gson.JsonArrayToMapAdapter
import calvizo.sds.notification.DefaultNotificationListener

@SuppressLint("LogNotTimber")
object NotificationUtil {

    /**
     * Zero means no request has been made yet; otherwise the field holds the epoch milliseconds
     * when the last request was started.
     */
    @JvmField @Volatile var lastUpdatedTime = 0L

    /**
     * Asks the SDS server for the app's version entries and notices (ApplicationWorker) and hands
     * them to [listener] on [activity] once the work has succeeded. It asks once, until
     * [lastUpdatedTime] is reset to zero.
     */
    fun requestNotifications(activity: BaseActivity, listener: DefaultNotificationListener) {
        if (lastUpdatedTime != 0L) return
        lastUpdatedTime = System.currentTimeMillis()
        // The activity is placed on the listener before the observer is attached, so it is already
        // set when results are delivered.
        listener.activity = activity
        val request = OneTimeWorkRequest.Builder(ApplicationWorker::class.java).build()
        val workManager = Repository(activity).workManager
        workManager.enqueue(request)
        // With the activity as LifecycleOwner, updates arrive only while it is active, and the
        // observer is dropped when the activity is destroyed.
        workManager.getWorkInfoByIdLiveData(request.id).observe(activity, DispatchingObserver(listener, 11))
    }

    interface OnNotificationListener {
        fun handleNotifications(
            versionInfoList: List<AppVersionInfo>,
            notificationInfoList: List<AppNotificationInfo>
        )
    }
    interface OnErrorListener

    class AppNotificationInfo {
        @SerializedName("term_to") @JvmField var termTo: Date? = null
        @SerializedName("term_from") @JvmField var termFrom: Date? = null
        @SerializedName("version_to") @JvmField var versionTo: String? = null
        @SerializedName("version_from") @JvmField var versionFrom: String? = null
        /**
         * With no SerializedName, Gson reads this field from the JSON key "number".
         */
        @JvmField var number = 0

        @JsonAdapter(JsonArrayToMapAdapter::class)
        @SerializedName("data")
        private val propertyMap: HashMap<String, String> = HashMap()

        /**
         * Returns null when the notice's data held no entry under that name.
         */
        fun getProperty(name: String) = propertyMap[name]

        override fun toString() =
            "AppNotificationInfo [termTo=$termTo, termFrom=$termFrom, versionTo=$versionTo, " +
                    "versionFrom=$versionFrom, number=$number, propertyMap=$propertyMap, locale=null]"
    }

    class AppVersionInfo {
        @SerializedName("app_version") @JvmField var version: String? = null
        @SerializedName("versionup_cd") @JvmField var versionUpCd: String? = null
        @SerializedName("versionup_message") @JvmField var message: String? = null

        override fun toString() =
            "AppVersionInfo [message=$message, version=$version, versionUpCd=$versionUpCd, locale=null]"

        companion object
    }
}
