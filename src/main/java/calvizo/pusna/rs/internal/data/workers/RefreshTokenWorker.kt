/*
 * Brings the stored FCM tokens in line with the configured sender ids. It fetches a token for each
 * configured id that is new or has no stored token, deletes the token of each previously saved id
 * that is no longer configured, and then saves the new id list. Each token change is persisted and
 * passed to Util.notifyToken. Success is the worker's only result, and later runs pick up any
 * fetch or delete that failed.
 */
package calvizo.pusna.rs.internal.data.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.iid.FirebaseInstanceId
import calvizo.core.internal.log.SdkLog
import calvizo.pusna.rs.internal.SdkConfig
import calvizo.pusna.rs.internal.Util
import calvizo.pusna.rs.internal.data.persistence.PusnaRsPreference
import calvizo.pusna.rs.internal.ext.splitByComma

internal class RefreshTokenWorker(
    private val context: Context, workerParams: WorkerParameters
) : Worker(context, workerParams) {
    private val util = Util(context)

    override fun doWork(): Result {
        SdkLog.log("R2PusnaRs", "[refresh token] start")

        val senderIdSet = SdkConfig.SenderId.primarySenderId.splitByComma()
        val oldIdSet = PusnaRsPreference.getAllSenderIds(context)
            .splitByComma()

        senderIdSet.forEach {
            val oldToken = PusnaRsPreference.getToken(
                context, it
            )
            // Ids that are already known and have a stored token are skipped. For example, with
            // configured A,B, saved B and a stored token for B, only A is fetched.
            if (!oldIdSet.contains(it) || oldToken.isNullOrEmpty()) {
                try {
                    // This Firebase call blocks, which is allowed here because doWork runs on a
                    // background thread. If it throws, only this id is skipped and the loop moves
                    // on.
                    val token = FirebaseInstanceId.getInstance().getToken(
                        it,
                        "FCM"
                    )
                    SdkLog.log("R2PusnaRs", "[refresh token] get: $it $token")
                    if (!token.isNullOrEmpty()) {
                        PusnaRsPreference.saveToken(
                            context,
                            it,
                            token
                        )
                        util.notifyToken(it, token)
                    }
                } catch (e: Exception) {
                    SdkLog.logException(e)
                    return@forEach
                }
            }
        }

        val failedDeletes = mutableListOf<String>()
        // Continuing the example with saved B,C: C is no longer configured, so its token is
        // deleted. If that throws, C is kept, and the saved list becomes A,B,C.
        oldIdSet.forEach {
            if (!senderIdSet.contains(it)) {
                try {
                    FirebaseInstanceId.getInstance()
                        .deleteToken(
                            it,
                            "FCM"
                        )
                    SdkLog.log("R2PusnaRs", "[refresh token] delete: $it")
                    PusnaRsPreference.removeToken(
                        context,
                        it
                    )
                    util.notifyToken(it, null)
                } catch (e: Exception) {
                    SdkLog.logException(e)
                    failedDeletes.add(it)
                    return@forEach
                }
            }
        }

        // The configured list is saved even if some fetches failed. A failed fetch is tried again
        // on the next run because that token is still empty.
        // Sender ids whose deletion failed stay in the saved list so deletion is tried again.
        PusnaRsPreference.saveAllSenderIds(
            context,
            (listOf(SdkConfig.SenderId.primarySenderId) + failedDeletes)
                .filter { it.isNotEmpty() }
                .joinToString(",")
        )
        SdkLog.log("R2PusnaRs", "[refresh token] success")
        return Result.success()
    }
}
