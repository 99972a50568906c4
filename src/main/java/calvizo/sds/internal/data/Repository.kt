package calvizo.sds.internal.data

import android.content.Context
import androidx.work.WorkManager

/**
 * Where the SDK's work is queued.
 */
internal class Repository(context: Context) {
    val workManager: WorkManager = WorkManager.getInstance(context)
}
