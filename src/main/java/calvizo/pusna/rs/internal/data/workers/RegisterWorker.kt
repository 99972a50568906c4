/*
 * Registers the device with the server. It loads or builds the AppInfo, refreshes its push token,
 * posts it through Api and records progress through PusnaRsStateController. A missing token, or a
 * send that returns FAILED or SERVER_ERROR, sets ERROR_REGISTER and asks WorkManager to retry a
 * limited number of times. A rejected request rolls the state back and stops.
 */
package calvizo.pusna.rs.internal.data.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import calvizo.core.internal.log.SdkLog
import calvizo.pusna.rs.AppInfo
import calvizo.pusna.rs.PusnaRsState
import calvizo.pusna.rs.PusnaRsStateController
import calvizo.pusna.rs.internal.SdkConfig
import calvizo.pusna.rs.internal.data.api.Api
import calvizo.pusna.rs.internal.data.persistence.PusnaRsPreference

internal class RegisterWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {
    private val api = Api(SdkConfig.Env.baseUrl)
    private val stateController = PusnaRsStateController(context)
    /**
     * WorkManager builds a new worker for each attempt, so this count matches the current run; the
     * first run has 0.
     */
    private val runAttemptCount = workerParams.runAttemptCount

    override fun doWork(): Result {
        val context = this.context
        val appInfo = AppInfo.Factory.restoreOrCreate(context)
        SdkLog.log("R2PusnaRs", "[register] start [$runAttemptCount]")

        appInfo.refreshPushToken(context)
        when (appInfo.push?.token
            .isNullOrEmpty()) {
            true -> {
                stateController.setState(
                    PusnaRsState.ERROR_REGISTER
                )
                SdkLog.log("R2PusnaRs", "[register] interrupt until push token generated")
                return retryOrGiveUp()
            }
            else -> {
                stateController.setState(PusnaRsState.REGISTERING)
                return when (api.sendDeviceInfo(appInfo)) {
                    Api.Result.SUCCESS -> {
                        stateController.setState(
                            PusnaRsState.REGISTERED
                        )
                        // Clears the stored AppInfo JSON by writing an empty string instead of
                        // removing the key.
                        PusnaRsPreference.saveAppInfoJson(context, "")
                        SdkLog.log("R2PusnaRs", "[register] success")
                        Result.success()
                    }
                    Api.Result.INVALID_REQUEST -> {
                        // No retry on this path: the state goes back through rollbackState instead
                        // of being set to ERROR_REGISTER.
                        stateController.rollbackState()
                        SdkLog.log("R2PusnaRs", "[register] invalid request")
                        Result.Failure()
                    }
                    Api.Result.FAILED,
                    Api.Result.SERVER_ERROR -> {
                        stateController.setState(
                            PusnaRsState.ERROR_REGISTER
                        )
                        SdkLog.log("R2PusnaRs", "[register] failed server error")
                        retryOrGiveUp()
                    }
                }
            }
        }
    }

    private fun retryOrGiveUp(): Result {
        // Attempts 0 and 1 retry and attempt 2 gives up, so the work runs at most three times.
        return if (2 > runAttemptCount) {
            SdkLog.log("R2PusnaRs", "[register]-> retry [$runAttemptCount]")
            Result.Retry()
        } else {
            SdkLog.log("R2PusnaRs", "[register] -> given up")
            Result.Failure()
        }
    }
}
