/*
 * Receives the SDK's intents as a JobIntentService and hands a refreshed push token to subclasses.
 * onHandleWork ignores any action outside the three known ones and returns quietly when a required
 * extra is missing. Only the token refresh reaches an override point, onRefreshedToken;
 * deleted-token and state updates are just logged. Any exception from the handling or from the
 * override is logged and swallowed, so the work always finishes normally.
 */
package calvizo.pusna.rs

import android.content.Intent
import androidx.core.app.JobIntentService
import calvizo.core.internal.log.SdkLog

open class PusnaRsObserver : JobIntentService() {
    companion object {
        private val actions =
            arrayOf(
                PusnaRsConstants.ACTION_REFRESHED_TOKEN,
                PusnaRsConstants.ACTION_DELETED_TOKEN,
                PusnaRsConstants.ACTION_UPDATED_STATE
            )
    }

    /**
     * Final, so subclasses cannot skip the action check and the extra parsing; they customize
     * behavior only through onRefreshedToken.
     */
    final override fun onHandleWork(intent: Intent) {
        try {
            if (!actions.contains(intent.action)) {
                SdkLog.log(PusnaRsManager.LOG_TAG, "[observer] unknown action: ${intent.action}", null)
                return
            }
            SdkLog.log(
                PusnaRsManager.LOG_TAG,
                "[observer] start with action: ${intent.action}",
                null
            )
            when (intent.action) {
                PusnaRsConstants.ACTION_REFRESHED_TOKEN -> {
                    val senderId = intent.getStringExtra(PusnaRsConstants.KEY_SENDER_ID) ?: return
                    val pushToken = intent.getStringExtra(PusnaRsConstants.KEY_PUSH_TOKEN) ?: return
                    SdkLog.log(
                        PusnaRsManager.LOG_TAG,
                        "[observer] refreshed token: ${senderId} ${pushToken}",
                        null
                    )
                    onRefreshedToken(senderId, pushToken)
                }
                PusnaRsConstants.ACTION_DELETED_TOKEN -> {
                    val senderId = intent.getStringExtra(PusnaRsConstants.KEY_SENDER_ID) ?: return
                    SdkLog.log(PusnaRsManager.LOG_TAG, "[observer] deleted token: ${senderId}", null)
                }
                PusnaRsConstants.ACTION_UPDATED_STATE -> {
                    // The state arrives as a Serializable enum, as put by
                    // PusnaRsStateController.notifyStateChanged; a missing extra ends the
                    // handling.
                    val state = intent.getSerializableExtra(PusnaRsConstants.KEY_PUSNA_STATE) as PusnaRsState? ?: return
                    SdkLog.log(PusnaRsManager.LOG_TAG, "[observer] updated state: ${state.name}", null)
                }
            }
        } catch (err: Exception) {
            SdkLog.logException(err)
        }
    }

    /**
     * Empty by default; it runs on the JobIntentService background thread, and anything it throws
     * is caught and logged by onHandleWork.
     */
    open fun onRefreshedToken(senderId: String, token: String) {
    }
}
