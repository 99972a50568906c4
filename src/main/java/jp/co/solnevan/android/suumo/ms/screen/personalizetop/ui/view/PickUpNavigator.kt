/*
 * Starts a screen from the pick-up view's activity for each TransitionData it receives, and kind
 * chooses the destination. The value is cast before kind is checked, so every kind needs a
 * TransitionData. Kinds 1 and 2 also attach the beacon flow through
 * BeaconFlowManager.putClearData. Kind 0 and all other kinds pass only the parameter DTO.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view

import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.ms.screen.visit.quick.MsQuickVisitActivity

class PickUpNavigator(
    val pickUpView: MsPersonalizePickUpView,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val data = value as TransitionData<*>
        when (kind) {
            0 -> {
                pickUpView.activity.startActivity(IntentUtil.createParcelableIntent(pickUpView.activity, RalvoVelInputActivity::class.java, data.paramDto))
            }
            1 -> {
                val intent = IntentUtil.createParcelableIntent(pickUpView.activity, MsPropertyDetailActivity::class.java, data.paramDto)
                BeaconFlowManager.putClearData(intent, data.flow)
                pickUpView.activity.startActivity(intent)
            }
            2 -> {
                val intent = IntentUtil.createParcelableIntent(pickUpView.activity, BuyVisitActivity::class.java, data.paramDto)
                BeaconFlowManager.putClearData(intent, data.flow)
                pickUpView.activity.startActivity(intent)
            }
            else -> {
                // Any kind other than 0, 1 or 2 opens the quick visit screen.
                pickUpView.activity.startActivity(IntentUtil.createParcelableIntent(pickUpView.activity, MsQuickVisitActivity::class.java, data.paramDto))
            }
        }
    }
}
