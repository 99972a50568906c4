package jp.co.solnevan.android.suumo.common.log.teresa

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

class TeresaManager(
    private val context: Context
) {

    /**
     * The worker runs only while a network connection is available.
     */
    private val workRequest get() = OneTimeWorkRequestBuilder<TeresaSenderWorker>()
        .setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        )
        .build()

    /**
     * Chained after any pending send under the same name, so sends never overlap. With
     * APPEND_OR_REPLACE, a failed earlier send does not make this one fail.
     */
    fun enqueue() {
        WorkManager.getInstance(context).enqueueUniqueWork(
            TERESA_WORK_TAG,
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            workRequest
        )
    }

    companion object {
        private const val TERESA_WORK_TAG = "teresa_log_send"
    }
}
