/*
 * Opens BuyVisitActivity for a transition. Before the intent from i_2.C starts, it gets the
 * transition's beacon data and the fixed origin code "403" as an extra.
 */
package jp.co.solnevan.android.suumo.activity.buy

import androidx.appcompat.widget.i_2
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyVisitActivity
import s7.BeaconFlowHelper
import t7.IntentExtras
import w8.TransitionData

internal class MsPropertyListActivityTransitionObserver8(private val activity: MsPropertyListActivity) :
    Function1<TransitionData<Any?>, Unit> {
    override fun invoke(it: TransitionData<Any?>) {
        val intent = i_2.C(activity, BuyVisitActivity::class.java, it.params)
        BeaconFlowHelper.putBeaconData(intent, it.beaconData)
        intent.putExtra(IntentExtras.EXTRA_ORIGIN_CODE, "403")
        activity.startActivity(intent)
    }
}
