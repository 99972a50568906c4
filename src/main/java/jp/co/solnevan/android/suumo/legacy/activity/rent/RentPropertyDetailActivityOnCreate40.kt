/*
 * Opens the photo screen from a transition: the params go into a parcelable intent, beacon flow
 * data is put on that same intent, and no result is asked for.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import jp.co.solnevan.android.suumo.legacy.activity.rent.detail.RentPhotoActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil

class RentPropertyDetailActivityOnCreate40(
    private val activity: RentPropertyDetailActivity
) : Function1<TransitionData, Unit> {
    override fun invoke(data: TransitionData) {
        val intent = IntentUtil.createParcelableIntent(activity, RentPhotoActivity::class.java, data.params)
        // Flow data has to be on the intent before this line, because startActivity hands the
        // intent off.
        BeaconFlowManager.putFlowData(intent, data.beaconData)
        activity.startActivity(intent)
    }
}
