/*
 * Opens a RentPropertyDetailActivity, the same class as the host, from the transition params with
 * beacon flow data attached. It uses a plain start, so no result comes back to the current screen.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil

class RentPropertyDetailActivityOnCreate39(
    private val activity: RentPropertyDetailActivity
) : Function1<TransitionData, Unit> {
    override fun invoke(data: TransitionData) {
        val intent = IntentUtil.createParcelableIntent(activity, RentPropertyDetailActivity::class.java, data.params)
        BeaconFlowManager.putFlowData(intent, data.beaconData)
        activity.startActivity(intent)
    }
}
