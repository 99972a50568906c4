/*
 * Uploads a report built from the file at the "path" input through ReportApi. A missing path or an
 * absent file succeeds at once, as there is nothing to send. An OK response succeeds and passes
 * the input data on as output. Other responses fail without retry, while exceptions retry while
 * runAttemptCount is below 3.
 */
package calvizo.sds.internal.data.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import calvizo.core.internal.log.SdkLog
import calvizo.sds.internal.data.api.ReportApi
import calvizo.sds.internal.gson.GsonWrapper
import calvizo.sds.model.ReportRequest
import calvizo.sds.model.ReportResponse
import calvizo.sds.model.Status
import java.io.File

class ReportPostWorker(context: Context, val workerParameters: WorkerParameters) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        val timeStampPath = inputData.getString("path") ?: return Result.success()
        val file = File(timeStampPath)
        if (!file.exists()) {
            return Result.success()
        }
        runCatching {
            inputData.getString("path")?.let {
                val reportRequest = ReportRequest.fromFile(file)
                ReportApi().sendReport(reportRequest.params)?.body?.string()
            }
        }.onSuccess { response ->
            val reportResponse = GsonWrapper.fromJson(ReportResponse::class.java, response)
            if (reportResponse?.results?.status == Status.OK) {
                // Passing inputData on keeps the "path" key in the output, the same key
                // ReportDeleteWorker reads.
                return Result.success(inputData)
            }
            return Result.Failure()
        }.onFailure { e ->
            if (workerParameters.runAttemptCount < 3) {
                SdkLog.log("R2Sds", "ReportPostWorker retry [${workerParameters.runAttemptCount}] by Exception.", e)
                return Result.retry()
            }
            SdkLog.log("R2Sds", "ReportPostWorker give up to retry by Exception.", e)
            return Result.Failure()
        }

        return Result.Failure()
    }
}
