/*
 * Starts RentPropertyDetailActivity: the fragment context, that class and the TransitionData
 * extras go to i_2.C, the beacon flow data is added to the result, and startActivity runs last.
 * Only the target class differs from the Kr, Ms and Buy handlers.
 */
package jp.co.solnevan.android.suumo.fragment.history

import androidx.appcompat.widget.i_2
import jp.co.solnevan.android.suumo.activity.rent.RentPropertyDetailActivity
import beacon.addBeaconFlow
import transition.TransitionData

internal class InquiryHistoryFragmentSetViewModel1_7 constructor(
    private val fragment: InquiryHistoryFragment
) : (TransitionData) -> Unit {
    override fun invoke(p1: TransitionData) {
        val intent = i_2.C(
            fragment.context,
            RentPropertyDetailActivity::class.java,
            p1.extras
        )
        intent.addBeaconFlow(p1.beaconFlowData)
        fragment.startActivity(intent)
    }
}
