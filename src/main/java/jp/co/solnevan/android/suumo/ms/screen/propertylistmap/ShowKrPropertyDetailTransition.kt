/*
 * Opens KrPropertyDetailActivity from the map screen with transitionData.data and the transition's
 * beacon flow. Otherwise it follows the same steps as the other detail transitions in this
 * package.
 */
package jp.co.solnevan.android.suumo.ms.screen.propertylistmap

import android.content.Intent
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil

internal class ShowKrPropertyDetailTransition(private val activity: MsPropertyListMapActivity) :
        (TransitionData) -> Unit {
    override fun invoke(transitionData: TransitionData) {
        activity.run {
            val intent: Intent = IntentUtil.createParcelableIntent(this, KrPropertyDetailActivity::class.java, transitionData.data).also {
                // The flow manager is attached before startActivity, while the intent can still be
                // changed.
                BeaconFlowManager.putFlowData(it, transitionData.flowManager)
            }

            startActivity(intent)
        }
    }

}
