/*
 * Opens MsPropertyDetailActivity from the map screen. It builds the intent from
 * transitionData.data, puts the transition's flow manager on it, and then starts it from the held
 * activity.
 */
package jp.co.solnevan.android.suumo.ms.screen.propertylistmap

import android.content.Intent
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil

internal class ShowPropertyDetailTransition(private val activity: MsPropertyListMapActivity) :
    (TransitionData) -> Unit {
    override fun invoke(transitionData: TransitionData) {
        activity.run {
            val intent: Intent = IntentUtil.createParcelableIntent(this, MsPropertyDetailActivity::class.java, transitionData.data).also {
                // This must stay ahead of startActivity, since the intent is handed to the system
                // there.
                BeaconFlowManager.putFlowData(it, transitionData.flowManager)
            }
            startActivity(intent)
        }
    }

}
