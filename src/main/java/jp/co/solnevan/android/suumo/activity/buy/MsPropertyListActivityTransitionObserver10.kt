/*
 * Forwards each transition event, with the activity, to MsPropertyListActivity.handleTransition
 * and adds no handling of its own.
 */
package jp.co.solnevan.android.suumo.activity.buy

import w8.TransitionData

internal class MsPropertyListActivityTransitionObserver10(private val activity: MsPropertyListActivity) :
    Function1<TransitionData<Any?>, Unit> {
    override fun invoke(it: TransitionData<Any?>) {
        MsPropertyListActivity.handleTransition(activity, it)
    }
}
