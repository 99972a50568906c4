/*
 * Wraps the activity's openBuyConditions as a (TransitionData) -> Unit function, passing each
 * TransitionData through unchanged.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.legacy.ui.TransitionData

internal class OpenBuyConditionsAction(
    private val activity: MsPropertyListActivity,
) : (TransitionData) -> Unit {

    override fun invoke(transitionData: TransitionData) {
        activity.openBuyConditions(transitionData)
    }
}
