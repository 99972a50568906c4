/*
 * Opens the purchase property detail screen from the map screen. It builds an intent from
 * transitionData.data, attaches the transition's beacon flow, and starts it from the held
 * activity.
 */
package jp.co.solnevan.android.suumo.ms.screen.propertylistmap

import android.content.Intent
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil

internal class ShowBuyPropertyDetailTransition(private val activity: MsPropertyListMapActivity) :
        (TransitionData) -> Unit {
    override fun invoke(transitionData: TransitionData) {
        activity.run {
            val intent: Intent = IntentUtil.createParcelableIntent(this, BuyPropertyDetailActivity::class.java, transitionData.data).also {
                // This runs inside also, before startActivity, so the flow data is already on the
                // intent when the system receives it.
                BeaconFlowManager.putFlowData(it, transitionData.flowManager)
            }

            startActivity(intent)
        }
    }

}
