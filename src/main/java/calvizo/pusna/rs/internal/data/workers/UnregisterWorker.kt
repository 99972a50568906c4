/*
 * Runs as a WorkManager worker that unregisters the device. It reads the app and device IDs from
 * preferences, marks the SDK state as unregistering and sends the IDs as a JSON body in a DELETE
 * to /device. It then maps the outcome to a new state and a work result. Success ends in
 * UNREGISTERED, while server errors and transport failures end in ERROR_UNREGISTER with up to two
 * retries, and any other result rolls the state back and fails.
 */
package calvizo.pusna.rs.internal.data.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import calvizo.core.internal.client.OkClient
import calvizo.core.internal.log.SdkLog
import calvizo.pusna.rs.AppInfo
import calvizo.pusna.rs.PusnaRsState
import calvizo.pusna.rs.PusnaRsStateController
import calvizo.pusna.rs.internal.SdkConfig
import calvizo.pusna.rs.internal.data.api.Api
import calvizo.pusna.rs.internal.data.persistence.PusnaRsPreference

class UnregisterWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    private val api = Api(SdkConfig.Env.baseUrl)
    private val stateController = PusnaRsStateController(context)
    /**
     * WorkManager counts from 0 on the first run and adds one for each retry, so this value drives
     * the give-up check below.
     */
    private val runAttemptCount = workerParameters.runAttemptCount

    override fun doWork(): Result {
        val appInfo =
            AppInfo(appId = PusnaRsPreference.getAppId(context), deviceId = PusnaRsPreference.getDeviceId(context))
        SdkLog.log("R2PusnaRs", "[unregister] start [$runAttemptCount]", null)

        stateController.setState(PusnaRsState.UNREGISTERING)

        // DELETE /device with the app info as JSON body
        val body = RequestBody.create("application/json".toMediaTypeOrNull(), appInfo.toJson2())
        SdkLog.log("R2PusnaRs", "[api] request: ${appInfo.toJson2()}", null)
        val request = OkClient.buildRequest(SdkConfig.Env.baseUrl, "/device", null, OkClient.Method.DELETE, body)
        // Every path that does not return a response result falls through to FAILED: a null
        // request, a null response or an IOException.
        val result: Api.Result = run {
            if (request != null) {
                SdkLog.log("R2PusnaRs", "[api] invoke: ${request.url} <${request.method}>", null)
                try {
                    val response = OkClient.execute(request)
                    SdkLog.log("R2PusnaRs", "[api] result: ${response?.request?.url} [${response?.code}]", null)
                    if (response != null) {
                        // Only a successful body is closed here; other responses are handed to
                        // Api.toResult for mapping.
                        return@run if (response.isSuccessful) Api.Result.SUCCESS.also { response.body?.close() } else Api.toResult(response)
                    }
                } catch (e: IOException) {
                    SdkLog.logException(e)
                }
            }
            Api.Result.FAILED
        }

        val workResult: Result
        when (result) {
            Api.Result.SUCCESS -> {
                stateController.setState(PusnaRsState.UNREGISTERED)
                SdkLog.log("R2PusnaRs", "[unregister] success", null)
                workResult = Result.success()
            }
            Api.Result.SERVER_ERROR, Api.Result.FAILED -> {
                stateController.setState(PusnaRsState.ERROR_UNREGISTER)
                SdkLog.log("R2PusnaRs", "[unregister] failed server error", null)
                // Attempts 0 and 1 retry and attempt 2 gives up, so the request runs at most three
                // times.
                workResult = if (2 <= runAttemptCount) {
                    SdkLog.log("R2PusnaRs", "[unregister] -> given up", null)
                    Result.failure()
                } else {
                    SdkLog.log("R2PusnaRs", "[unregister]-> retry [$runAttemptCount]", null)
                    Result.retry()
                }
            }
            else -> {
                // Results outside the three handled ones are treated as a rejected request, so no
                // retry is scheduled.
                stateController.rollbackState()
                SdkLog.log("R2PusnaRs", "[unregister] invalid request", null)
                workResult = Result.failure()
            }
        }

        return workResult
    }
}
