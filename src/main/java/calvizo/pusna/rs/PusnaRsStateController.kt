/*
 * Keeps the registration state in a companion-level cache backed by preferences, and tells
 * observer services of each change. getState loads the saved state on first use. setState and
 * rollbackState write both the cache and preferences, then notify observers. Because the current
 * and previous states live in the companion, every controller instance shares them. Only one step
 * of history is kept: setState records the prior state, and rollbackState restores it and clears
 * it.
 */
package calvizo.pusna.rs

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import calvizo.core.internal.log.SdkLog
import calvizo.pusna.rs.internal.Util
import calvizo.pusna.rs.internal.data.persistence.PusnaRsPreference

class PusnaRsStateController(
    private val context: Context
) {
    private val util = Util(context)

    companion object {
        @JvmField
        var currentState: PusnaRsState? = null
        private var previousState: PusnaRsState? = null
    }

    fun getState(): PusnaRsState {
        if (currentState == null) {
            currentState = PusnaRsPreference.getState(context)
        }
        return currentState as PusnaRsState
    }

    fun setState(state: PusnaRsState?) {
        state ?: return
        previousState = currentState
        currentState = state
        SdkLog.log(PusnaRsManager.LOG_TAG, "[state] change: ${previousState} -> ${currentState}", null)
        PusnaRsPreference.saveState(context, state)
        notifyStateChanged()
    }

    fun restoreState() {
        val code = PusnaRsPreference.getStateCode(context)
        if (999 != code) {
            // Any code other than 999 is used as an index into values(), so an out-of-range code
            // throws here. The converted value is only logged; the code is then marked invalid,
            // and the state itself is read through getState.
            val s = PusnaRsState.values()[code]
            SdkLog.log(PusnaRsManager.LOG_TAG, "[state] convert: ${code} -> ${s.name}", null)
            PusnaRsPreference.markStateInvalid(context)
        }

        // If the cache is already set, this keeps the cached value instead of rereading
        // preferences.
        currentState = getState()
        SdkLog.log(PusnaRsManager.LOG_TAG, "[state] init: ${currentState}", null)
    }

    fun notifyStateChanged() {
        val data = Intent(PusnaRsConstants.ACTION_UPDATED_STATE)
            .putExtra(PusnaRsConstants.KEY_PUSNA_STATE, currentState)
        // Services get job ids 2000, 2001, and so on, in the order findServices returns them.
        util.findServices(PusnaRsConstants.ACTION_UPDATED_STATE).mapIndexed { index, info ->
            val component = ComponentName(info.packageName, info.name)
            JobIntentService.enqueueWork(context, component, index + 2000, data)
        }
    }

    fun rollbackState() {
        // Does nothing when no previous state is recorded, so a second rollback in a row has no
        // effect.
        val state = previousState ?: return

        SdkLog.log(PusnaRsManager.LOG_TAG, "[state] rollback: ${currentState} -> ${previousState}", null)
        currentState = state
        previousState = null
        PusnaRsPreference.saveState(context, state)
        notifyStateChanged()
    }
}
