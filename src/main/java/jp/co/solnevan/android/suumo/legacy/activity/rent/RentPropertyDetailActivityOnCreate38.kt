/*
 * Opens the visit screen from a transition, passing its params in a parcelable intent with beacon
 * flow data attached. It is started without a request code, so no result comes back here.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil

class RentPropertyDetailActivityOnCreate38(
    private val activity: RentPropertyDetailActivity
) : Function1<TransitionData, Unit> {
    override fun invoke(data: TransitionData) {
        val intent = IntentUtil.createParcelableIntent(activity, RentVisitActivity::class.java, data.params)
        BeaconFlowManager.putFlowData(intent, data.beaconData)
        activity.startActivity(intent)
    }
}
