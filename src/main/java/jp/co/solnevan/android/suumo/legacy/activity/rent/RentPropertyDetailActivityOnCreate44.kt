/*
 * Opens the CalsaDex screen from a transition, passing the params in a parcelable intent with
 * beacon flow data attached. The screen is started without asking for a result.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.rent.screen.calsadex.CalsaDexActivity

class RentPropertyDetailActivityOnCreate44(
    private val activity: RentPropertyDetailActivity
) : Function1<TransitionData, Unit> {
    override fun invoke(data: TransitionData) {
        val intent = IntentUtil.createParcelableIntent(activity, CalsaDexActivity::class.java, data.params)
        BeaconFlowManager.putFlowData(intent, data.beaconData)
        // With a plain start, this activity gets no callback when the screen closes.
        activity.startActivity(intent)
    }
}
