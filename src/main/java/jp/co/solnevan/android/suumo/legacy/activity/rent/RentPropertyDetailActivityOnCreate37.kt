/*
 * Opens the inquiry confirm screen with the transition params and beacon flow data. It starts the
 * screen for a result under request code 13, so the outcome comes back to this activity's
 * onActivityResult. Unlike the input handler, it leaves the focus as it is.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import jp.co.solnevan.android.suumo.legacy.activity.rent.detail.RentInquiryConfirmActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil

class RentPropertyDetailActivityOnCreate37(
    private val activity: RentPropertyDetailActivity
) : Function1<TransitionData, Unit> {
    override fun invoke(data: TransitionData) {
        val intent = IntentUtil.createParcelableIntent(activity, RentInquiryConfirmActivity::class.java, data.params)
        BeaconFlowManager.putFlowData(intent, data.beaconData)
        activity.startActivityForResult(intent, 13)
    }
}
