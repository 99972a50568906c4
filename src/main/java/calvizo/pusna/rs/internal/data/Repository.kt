/*
 * Schedules RegisterWorker and UnregisterWorker jobs through WorkManager and keeps launch
 * diagnostics and app info in PusnaRsPreference. initialize runs on GlobalScope, updates the
 * version and launch counters, and then uses the stored state and foreground status to register,
 * unregister or defer. register saves the app info JSON and enqueues a unique "register" job that
 * replaces any pending one. A deferred background launch sets a need-refresh flag, which the next
 * register call consumes to stamp the launch time.
 */
package calvizo.pusna.rs.internal.data

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import calvizo.core.internal.log.SdkLog
import calvizo.pusna.rs.AppInfo
import calvizo.pusna.rs.PusnaRsState.ERROR_REGISTER
import calvizo.pusna.rs.PusnaRsState.ERROR_UNREGISTER
import calvizo.pusna.rs.PusnaRsState.NONE
import calvizo.pusna.rs.PusnaRsState.REGISTERED
import calvizo.pusna.rs.PusnaRsState.REGISTERING
import calvizo.pusna.rs.PusnaRsStateController
import calvizo.pusna.rs.internal.SdkConfig
import calvizo.pusna.rs.internal.Util
import calvizo.pusna.rs.internal.data.persistence.PusnaRsPreference
import calvizo.pusna.rs.internal.data.workers.RegisterWorker
import calvizo.pusna.rs.internal.data.workers.UnregisterWorker

internal class Repository(private val context: Context) {
    /**
     * The cast throws if getInstance returns anything other than WorkManagerImpl.
     */
    val workManager = (WorkManager.getInstance(context) as WorkManagerImpl)
    private val stateController = PusnaRsStateController(context)
    /**
     * Both workers run only while a network connection is available.
     */
    private val constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    fun initialize(appInfo: AppInfo) = GlobalScope.launch {
        log("[register] start")
        // Runs first so that a version change resets the current launch count before it is
        // incremented below.
        handleAppVersionChange()
        appInfo.diagnostics?.apply {
            // The total count spans all versions, so a stored 4 becomes 5 and is copied onto
            // diagnostics; nothing is counted when diagnostics is null.
            val count = PusnaRsPreference.getTotalLaunchCount(context)
            PusnaRsPreference.saveTotalLaunchCount(count + 1, context)
            totalLaunchCount = count + 1
        }

        appInfo.diagnostics?.apply {
            val count = PusnaRsPreference.getCurrentLaunchCount(context)
            PusnaRsPreference.saveCurrentLaunchCount(count + 1, context)
            currentLaunchCount = count + 1
        }

        val util = Util(context)
        val isRunningOnForeground = util.isRunningOnForeground()
        if (isRunningOnForeground) {
            appInfo.diagnostics
                ?.apply {
                    val now = System.currentTimeMillis()
                    PusnaRsPreference.saveLastLaunchAt(context, now)
                    lastLaunchAt = now
                }
        } else {
            // Background launches leave the timestamp to the next register call, which checks this
            // flag.
            PusnaRsPreference.saveNeedRefreshLaunchAt(context, true)
        }

        val state = stateController.getState()
        // REGISTERED also leads to a new registration on every foreground launch. In the
        // background, the app info is saved and the state is forced to ERROR_REGISTER, so a later
        // foreground initialize registers.
        when(state) {
            NONE,
            REGISTERING,
            REGISTERED,
            ERROR_REGISTER -> {
                if (isRunningOnForeground) {
                    register(appInfo)
                } else {
                    val json = appInfo.toJson2()
                    PusnaRsPreference.saveAppInfoJson(context, json)
                    val nextState = ERROR_REGISTER
                    stateController.setState(nextState)
                    log("[init] interrupt registration until app is to foreground.")
                }
            }
            ERROR_UNREGISTER -> {
                if (isRunningOnForeground) {
                    // A pending unregister is retried only in the foreground; in the background
                    // the ERROR_UNREGISTER state stays unchanged.
                    unregister()
                }
            }
            else -> {}
        }
        log("[init] success")
    }

    fun register(appInfo: AppInfo) = GlobalScope.launch {
        // register can also be called directly, so it repeats the version check itself.
        handleAppVersionChange()

        val needRefresh = PusnaRsPreference.getNeedRefreshLaunchAt(context)
        if (needRefresh) {
            appInfo.diagnostics
                ?.apply {
                    val now = System.currentTimeMillis()
                    PusnaRsPreference.saveLastLaunchAt(context, now)
                    lastLaunchAt = now
                }
            PusnaRsPreference.saveNeedRefreshLaunchAt(context, false)
        }

        val json = appInfo.toJson2()
        // Each call overwrites the stored app info before the job is enqueued.
        PusnaRsPreference.saveAppInfoJson(context, json)

        val request = OneTimeWorkRequestBuilder<RegisterWorker>()
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 5L, TimeUnit.SECONDS)
            .build()
        // REPLACE cancels any unfinished register job, so only the most recently enqueued request
        // runs.
        val policy = ExistingWorkPolicy.REPLACE
        workManager.enqueueUniqueWork("register", policy, request)
    }

    /** Forgets the registered state, so that the next registration starts from NONE. */
    fun clear() {
        stateController.setState(NONE)
    }

    fun unregister() {
        // No backoff criteria are set, so retries use WorkManager's default backoff.
        val request = OneTimeWorkRequestBuilder<UnregisterWorker>()
            .setConstraints(constraints)
            .build()
        val policy = ExistingWorkPolicy.REPLACE
        workManager.enqueueUniqueWork("unregister", policy, request)
    }

    // On an app update, stores the new version and resets the launch count of the current version.
    private fun handleAppVersionChange() {
        val savedVersion = PusnaRsPreference.getAppVersion(context)
        // For example, a stored 12 and a configured 13 saves 13 and sets the current launch count
        // to 0, which initialize then raises to 1.
        if (savedVersion != SdkConfig.App.appVersion) {
            log("[pref] app version changed: $savedVersion -> ${SdkConfig.App.appVersion}")
            PusnaRsPreference.saveAppVersion(SdkConfig.App.appVersion, context)
            PusnaRsPreference.saveCurrentLaunchCount(0, context)
        }
    }

    private fun log(message: String) {
        SdkLog.log("R2PusnaRs", message, null)
    }
}
