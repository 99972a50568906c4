/*
 * Re-sends the AppInfo JSON queued under the for-send preference key to the server through Api. If
 * nothing is queued, or AppInfo.Factory.fromJson returns null, the work ends as a failure without
 * sending a request. On success the queue key is cleared with an empty string; FAILED and
 * SERVER_ERROR retry under the same limit as RegisterWorker.
 */
package calvizo.pusna.rs.internal.data.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import calvizo.core.internal.log.SdkLog
import calvizo.pusna.rs.AppInfo
import calvizo.pusna.rs.internal.SdkConfig
import calvizo.pusna.rs.internal.data.api.Api
import calvizo.pusna.rs.internal.data.persistence.PusnaRsPreference

internal class SendWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {
    private val api = Api(SdkConfig.Env.baseUrl)
    private val runAttemptCount = workerParams.runAttemptCount

    override fun doWork(): Result {
        val context = this.context

        // Restore the AppInfo waiting to be sent
        PusnaRsPreference.getAppInfoJsonForSend(context)
            ?.let { appInfo ->
                AppInfo.Factory.fromJson(appInfo)
            }
            ?.let { appInfo ->
                SdkLog.log("R2PusnaRs", "[send] start [$runAttemptCount]")

                // The return inside let leaves doWork, so the lines after the chain run only when
                // no AppInfo was restored.
                return when (api.sendDeviceInfo(appInfo)) {
                    Api.Result.SUCCESS -> {
                        SdkLog.log("R2PusnaRs", "[send] success")
                        PusnaRsPreference.saveAppInfoJsonForSend(context, "")
                        Result.success() // No retry
                    }
                    Api.Result.INVALID_REQUEST -> {
                        SdkLog.log("R2PusnaRs", "[send] invalid request")
                        Result.Failure() // Fail no retry
                    }
                    Api.Result.SERVER_ERROR,
                    Api.Result.FAILED -> {
                        SdkLog.log("R2PusnaRs", "[send] failed server error")
                        retryOrGiveUp()
                    }
                }
            }
        SdkLog.log("R2PusnaRs", "[send] invalid request")
        return Result.Failure() // No retry
    }

    private fun retryOrGiveUp(): Result {
        // Retries on attempts 0 and 1 and fails from attempt 2 on, which gives at most three
        // sends.
        return when (2 > runAttemptCount) {
            true -> {
                SdkLog.log("R2PusnaRs", "[send]-> retry [$runAttemptCount]")
                Result.Retry()
            }
            else -> {
                SdkLog.log("R2PusnaRs", "[send] -> given up")
                Result.Failure()
            }
        }
    }
}
