/*
 * Opens the purchase visit screen from the map screen. The intent carries transitionData.data, the
 * transition's beacon flow and a fixed from-screen value, and all of them are set before launch.
 */
package jp.co.solnevan.android.suumo.ms.screen.propertylistmap

import android.content.Intent
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil

internal class ShowBuyVisitTransition(private val activity: MsPropertyListMapActivity) :
        (TransitionData) -> Unit {
    override fun invoke(transitionData: TransitionData) {
        activity.run {
            val intent: Intent = IntentUtil.createParcelableIntent(this, BuyVisitActivity::class.java, transitionData.data).also {
                BeaconFlowManager.putFlowData(it, transitionData.flowManager)
                // The same fixed value, "403", under KEY_FROM_SCREEN is sent by
                // ShowQuickVisitTransition too.
                it.putExtra(MsParam.KEY_FROM_SCREEN, "403")
            }

            // Extras added after this call would not reach the started activity, so every putExtra
            // stays in the also block.
            startActivity(intent)
        }
    }

}
