/*
 * Requests A/B test assignments from the server and caches them in AbTestPreference. doWork builds
 * an AbTestRequest from the "validOnly" and "interval" inputs, sends it through AbTestApi and
 * parses the body with GsonWrapper. On an OK status it stores the tests and a success timestamp.
 * Every other outcome, exceptions included, is a failure with no retry.
 */
package calvizo.sds.internal.data.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import calvizo.core.internal.log.SdkLog
import calvizo.sds.internal.data.api.AbTestApi
import calvizo.sds.internal.data.persistence.AbTestPreference
import calvizo.sds.internal.gson.GsonWrapper
import calvizo.sds.model.AbTestRequest
import calvizo.sds.model.AbTestResponse
import calvizo.sds.model.Status

class AbTestWorker(val context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        runCatching {
            // Reading keyValueMap with safe casts means a missing key, or a value of another type,
            // falls back to false or 0L instead of throwing.
            val isValidOnly = inputData.keyValueMap["validOnly"] as? Boolean ?: false
            val interval = inputData.keyValueMap["interval"] as? Long ?: 0L
            val abTestRequest = AbTestRequest.create(context, isValidOnly, interval)
            AbTestApi.sendAbTest(abTestRequest.toDebugMap(), abTestRequest.flattenAbTests())
        }.onSuccess { response ->
            val abTestResponse = GsonWrapper.fromJson(AbTestResponse::class.java, response?.body?.string())
                ?: return Result.Failure()

            when (abTestResponse.results?.status) {
                Status.OK -> {
                    // Cached tests are overwritten only when the server sets the write flag ON;
                    // otherwise the stored list stays as it was.
                    if (AbTestResponse.WriteFlag.ON == abTestResponse.results?.writeFlg) {
                        GsonWrapper.toJson(abTestResponse.results?.abtests)?.let {
                            AbTestPreference.getPreferences(context).edit().putString("abtests", it).apply()
                        }
                    }
                    // Recorded on every OK response, whether or not tests were written.
                    AbTestPreference.getPreferences(context).edit().putLong("succeeded_timestamp", System.currentTimeMillis()).apply()
                    return Result.success()
                }
                else -> return Result.Failure()
            }
        }.onFailure { e ->
            SdkLog.log("R2Sds", "AbTestWorker failure by Exception.", e)
            return Result.Failure()
        }

        return Result.Failure()
    }
}
