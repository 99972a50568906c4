/*
 * Wraps Context-based helpers for the push SDK. It checks Google Play services, finds this app's
 * own services that answer an intent action, and dispatches token changes to them as
 * JobIntentService work through findServices. isRunningOnForeground logs and returns whether this
 * app's main process has foreground importance.
 */
package calvizo.pusna.rs.internal

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import androidx.core.app.JobIntentService
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.io.IOException
import calvizo.core.internal.log.SdkLog

internal class Util(private val context: Context) {
    @Throws(IOException::class)
    fun checkGooglePlayServices() {
        // Returns only on SUCCESS. Missing, outdated or disabled Play services throw
        // IllegalStateException; any other result throws IOException.
        val availability = GoogleApiAvailability.getInstance()
        val result = availability.isGooglePlayServicesAvailable(context)
        when (result) {
            ConnectionResult.SUCCESS -> return
            ConnectionResult.SERVICE_MISSING,
            ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED,
            ConnectionResult.SERVICE_DISABLED ->
                throw IllegalStateException("Need update Google Play Service.")
            else ->
                throw IOException("Failed to connect Google Play Service.")
        }
    }

    fun findServices(action: String): ArrayList<ServiceInfo> {
        // The package restriction limits results to services declared by this app.
        val intent = Intent(action)
            .setPackage(context.packageName)

        val flags = 0
        return context.packageManager
            .queryIntentServices(intent, flags)
            .mapTo(ArrayList()) { it.serviceInfo }
    }

    fun notifyToken(senderId: String, token: String?) {
        // A null or empty token selects the deleted action and anything else selects the refreshed
        // one; the token is attached as an extra either way.
        val action = if (token.isNullOrEmpty()) {
            "calvizo.pusna.rs.action.DELETED_TOKEN"
        } else {
            "calvizo.pusna.rs.action.REFRESHED_TOKEN"
        }
        val intent = Intent(action)
            .putExtra("senderId", senderId)
            .putExtra("pushToken", token)

        // each service of this app gets its own job id, starting at 2000
        findServices(action).mapIndexed { index, info ->
            val component = ComponentName(info.packageName, info.name)
            // The same intent goes to every matching service, so two services receive job ids 2000
            // and 2001.
            JobIntentService.enqueueWork(context, component, index + 2000, intent)
        }
    }

    fun isRunningOnForeground(): Boolean {
        val packageName = context.packageName
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        val isForeground = activityManager?.runningAppProcesses?.any {
            it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                packageName == it.processName
        } ?: false
        if (isForeground) {
            SdkLog.log("R2PusnaRs", "[state] application is running on foreground.", null)
        } else {
            SdkLog.log("R2PusnaRs", "[state] application is in background.", null)
        }
        return isForeground
    }
}
