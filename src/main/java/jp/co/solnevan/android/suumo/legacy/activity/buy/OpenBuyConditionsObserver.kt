/*
 * Observer that opens the buy-conditions screen by passing each emitted TransitionData to the
 * activity's static openBuyConditions helper.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.legacy.ui.TransitionData

class OpenBuyConditionsObserver(val activity: MsPropertyListActivity) : (TransitionData) -> (Unit) {

    override operator fun invoke(transitionData: TransitionData) {
        MsPropertyListActivity.openBuyConditions(activity, transitionData)
    }
}
