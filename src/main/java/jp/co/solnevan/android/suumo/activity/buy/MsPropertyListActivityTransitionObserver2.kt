/*
 * Opens MsPropertyDetailActivity for a transition. The intent that i_2.C returns for the activity,
 * target class and params gets the transition's beacon data, then starts.
 */
package jp.co.solnevan.android.suumo.activity.buy

import androidx.appcompat.widget.i_2
import s7.BeaconFlowHelper
import w8.TransitionData

internal class MsPropertyListActivityTransitionObserver2(private val activity: MsPropertyListActivity) :
    Function1<TransitionData<Any?>, Unit> {
    override fun invoke(it: TransitionData<Any?>) {
        val intent = i_2.C(activity, MsPropertyDetailActivity::class.java, it.params)
        BeaconFlowHelper.putBeaconData(intent, it.beaconData)
        activity.startActivity(intent)
    }
}
