/*
 * Uploads stored user feedback. Each row of the SdsDatabase feedback table is sent as its own
 * OpinionRequest and deleted once the server answers OK. A failed or unparsable send only skips
 * that row, so the rest still go out. If rows are left over, the job retries while runAttemptCount
 * is below 3 and fails after that.
 */
package calvizo.sds.internal.data.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import calvizo.core.internal.log.SdkLog
import calvizo.sds.internal.data.api.OpinionApi
import calvizo.sds.internal.data.persistence.SdsDatabase
import calvizo.sds.internal.gson.GsonWrapper
import calvizo.sds.model.OpinionRequest
import calvizo.sds.model.OpinionResponse
import calvizo.sds.model.Status

class OpinionWorker(val context: Context, val workerParameters: WorkerParameters) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        val feedbackDao = SdsDatabase.getInstance(context).feedbackDao()
        feedbackDao.getAll().forEach { feedback ->

            runCatching {
                val opinionRequest = OpinionRequest.fromFeedback(feedback)
                OpinionApi().sendOpinion(opinionRequest.buildParameters())?.body?.string()
            }.onSuccess { body ->
                val opinionResponse = GsonWrapper.fromJson(OpinionResponse::class.java, body)
                    ?: return@forEach
                if (opinionResponse.results.status == Status.OK) {
                    feedbackDao.delete(feedback.id)
                }
            }.onFailure { e ->
                SdkLog.log("R2Sds", "OpinionWorker catch Exception.", e)
            }
        }

        // This is also true when the table was empty from the start, so a run with nothing to send
        // succeeds.
        if (feedbackDao.count() == 0) {
            return Result.success()
        }

        if (workerParameters.runAttemptCount < 3) {
            SdkLog.log("R2Sds", "OpinionWorker retry [${workerParameters.runAttemptCount}].", null)
            return Result.retry()
        }

        SdkLog.log("R2Sds", "OpinionWorker give up to retry.", null)
        return Result.Failure()
    }
}
