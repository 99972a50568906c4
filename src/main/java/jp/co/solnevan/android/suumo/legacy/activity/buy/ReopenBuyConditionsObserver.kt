/*
 * Observer that reopens the buy-conditions screen. It calls the same openBuyConditions helper as
 * OpenBuyConditionsObserver, so the two behave identically.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.legacy.ui.TransitionData

class ReopenBuyConditionsObserver(val activity: MsPropertyListActivity) : (TransitionData) -> (Unit) {

    override operator fun invoke(transitionData: TransitionData) {
        MsPropertyListActivity.openBuyConditions(activity, transitionData)
    }
}
