/*
 * Opens the inquiry input screen for a transition. It clears the current focus, builds a
 * parcelable intent from the transition params, attaches beacon flow data, and starts the screen
 * for a result under request code 12, which comes back to this activity's onActivityResult.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import jp.co.solnevan.android.suumo.legacy.activity.rent.detail.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil

class RentPropertyDetailActivityOnCreate36(
    private val activity: RentPropertyDetailActivity
) : Function1<TransitionData, Unit> {
    override fun invoke(data: TransitionData) {
        activity.getCurrentFocus()?.clearFocus()
        val intent = IntentUtil.createParcelableIntent(activity, RentInquiryInputActivity::class.java, data.params)
        BeaconFlowManager.putFlowData(intent, data.beaconData)
        activity.startActivityForResult(intent, 12)
    }
}
