/*
 * Uploads stored log records in batches and deletes each batch once the server accepts it. doWork
 * takes the records returned by the database repository and posts each batch together with user
 * data read just before that post. It stops with failure at the first post with a non-zero error
 * code or the first delete that removes nothing. Batches sent before a failure are already
 * deleted, so a later run sends only the records that remain.
 */
package jp.co.solnevan.android.suumo.common.log.teresa

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import jp.co.solnevan.android.suumo.common.log.teresa.api.TeresaApi
import jp.co.solnevan.android.suumo.common.log.teresa.dao.TeresaDatabase
import jp.co.solnevan.android.suumo.common.log.teresa.repository.TeresaApiRepository
import jp.co.solnevan.android.suumo.common.log.teresa.repository.TeresaDatabaseRepository
import jp.co.solnevan.android.suumo.legacy.ds.beacon.dao.BeaconUserDataDao

class TeresaSenderWorker(
    private val context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {
    private val databaseRepository =
        TeresaDatabaseRepository(context, TeresaDatabase.getInstance(context).teresaDao())
    private val apiRepository = TeresaApiRepository(applicationContext, TeresaApi(applicationContext))

    override suspend fun doWork(): Result {
        // Splits the records into batches of RECORD_COUNT: 25 records give batches of 10, 10 and
        // 5. With no records the loop is skipped and the work succeeds.
        val chunk = databaseRepository.get().chunked(RECORD_COUNT)
        for (records in chunk) {
            val beaconUserDataDto = BeaconUserDataDao(context).getUserData()
            val response = apiRepository.post(records, beaconUserDataDto)
            if (response.errorCode != 0) {
                FirebaseCrashlytics.getInstance().apply {
                    log("Teresaログの送信に失敗しました。errorCode: ${response.errorCode} httpStatusCode: ${response.httpCode}")
                }
                FirebaseCrashlytics.getInstance().recordException(Exception())
                return Result.failure()
            }
            // 送信済みログを削除できなかった場合は失敗とする
            if (databaseRepository.delete(records) == 0) {
                return Result.failure()
            }
        }
        return Result.success()
    }

    companion object {
        private const val RECORD_COUNT = 10
    }
}
