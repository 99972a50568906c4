/*
 * Turns a TransitionData into an Intent for one fixed target activity and starts it from the rent
 * top activity; the instance is itself the callback, so it can be passed wherever a TransitionData
 * consumer is expected.
 */
package jp.co.solnevan.android.suumo.rent.screen.top

import android.content.Intent

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil

/**
 * 遷移処理を担うハンドラ
 */
class RentTopTransitionHandler(
    private val activity: RentTopActivity,
    private val targetClass: Class<*>,
    private val useFlag: Boolean,
    private val clearData: Boolean
) : (TransitionData<*>) -> Unit {

    override fun invoke(transitionData: TransitionData<*>) {
        val intent = IntentUtil.createParcelableIntent(activity, targetClass, transitionData.paramDto)
        if (useFlag) {
            // Assigning flags replaces any flags already on the intent rather than adding to them.
            intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        }

        val beaconFlowData = transitionData.flow
        if (clearData) {
            BeaconFlowManager.putClearData(intent, beaconFlowData)
        } else {
            BeaconFlowManager.putRewriteData(intent, beaconFlowData)
        }
        activity.startActivity(intent)
    }
}
