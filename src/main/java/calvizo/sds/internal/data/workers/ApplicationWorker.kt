/*
 * Fetches application info from the server and returns two JSON strings as output data: the
 * published versions newer than the installed app, and the notifications. doWork sends a GET to
 * "application/" under the SdkConfig server URL, parses the body with GsonWrapper and fails on a
 * non-OK status or a missing application. An exception while making the request is retried while
 * runAttemptCount is below 3.
 */
package calvizo.sds.internal.data.workers

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import calvizo.core.internal.client.OkClient
import calvizo.core.internal.log.SdkLog
import calvizo.sds.internal.SdkConfig
import calvizo.sds.internal.gson.GsonWrapper
import calvizo.sds.model.ApplicationRequest
import calvizo.sds.model.ApplicationResponse
import calvizo.sds.model.Status

class ApplicationWorker(context: Context, val workerParameters: WorkerParameters) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        runCatching {
            val params = ApplicationRequest().params
            val serverUrl = SdkConfig.Env.serverUrl as String
            val request = OkClient.buildRequest(serverUrl, "application/",  params, OkClient.Method.GET, null)
            OkClient.execute(request)?.body?.string()
        }.onSuccess { body ->
            val applicationResponse = GsonWrapper.fromJson(ApplicationResponse::class.java, body)
                ?: return Result.Failure()

            val resp = applicationResponse.results
            if (resp.status != Status.OK || resp.application == null) {
                return Result.Failure()
            }

            // Keep only the versions newer than the installed app version.
            val versions = resp.application.version?.filterNot {
                val currentVersion = SdkConfig.App.versionName ?: return@filterNot true
                val newVersion = it.appVersion ?: return@filterNot true

                if (currentVersion == newVersion) {
                    return@filterNot true
                }

                val currentThree = currentVersion.split("\\.".toRegex()).dropLastWhile { string -> string.isEmpty() }
                val newThree = newVersion.split("\\.".toRegex()).dropLastWhile { string -> string.isEmpty() }

                val length = minOf(currentThree.size, newThree.size)
                // Segments compare left to right as numbers: installed "1.2.3" against offered
                // "1.3" ties at 1, then 2 < 3, so the offered version is kept.
                for (i in 0 until length) {
                    // Non-digit characters are stripped before parsing, so a segment such as "2b"
                    // counts as 2.
                    val currentDigit = currentThree[i].replace("[^0-9]".toRegex(), "").toInt()
                    val newDigit = newThree[i].replace("[^0-9]".toRegex(), "").toInt()
                    if (currentDigit > newDigit) {
                        SdkLog.log("R2Sds", "no update", null)
                        return@filterNot true
                    }
                    if (currentDigit < newDigit) {
                        return@filterNot false
                    }
                }

                // When all shared segments are equal, the longer name is newer: installed "1.2"
                // against offered "1.2.1" gives 2 >= 3, which is false, so it is kept, while
                // installed "1.2.1" against offered "1.2" is dropped.
                return@filterNot currentThree.size >= newThree.size
            }

            val data = Data.Builder()
                .put("versions", versions.let { GsonWrapper.toJson(it) })
                .put("notifications", GsonWrapper.toJson(resp.application.notification))
                .build()
            return Result.success(data)
        }.onFailure { e ->
            if (workerParameters.runAttemptCount < 3) {
                SdkLog.log("R2Sds", "ApplicationWorker retry [${workerParameters.runAttemptCount}] by Exception.", e)
                return Result.retry()
            }

            SdkLog.log("R2Sds", "ApplicationWorker give up to retry by Exception.", e)
            return Result.Failure()
        }

        return Result.Failure()
    }
}
