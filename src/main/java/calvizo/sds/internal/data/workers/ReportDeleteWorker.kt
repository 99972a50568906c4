/*
 * Deletes the file named by the "path" input. A missing path or a thrown exception gives a
 * failure. A delete call that returns false still counts as success, since only exceptions are
 * checked.
 */
package calvizo.sds.internal.data.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import calvizo.core.internal.log.SdkLog
import java.io.File

class ReportDeleteWorker(context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        val result = runCatching {
            val path = inputData.getString("path") ?: return Result.Failure()
            File(path).delete()
        }
        result.onSuccess {
            return Result.success()
        }
        result.onFailure { e ->
            SdkLog.log("R2Sds", "ReportDeleteWorker failed by Exception.", e)
        }
        return Result.Failure()
    }
}
