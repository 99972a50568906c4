/*
 * Observer that opens the Kr property detail screen from the emitted TransitionData's extras.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil

class OpenKrDetailObserver(val activity: MsPropertyListActivity) : (TransitionData) -> (Unit) {

    override operator fun invoke(transitionData: TransitionData) {
        // 開始フローの登録
        val intent = IntentUtil.createParcelableIntent(activity, KrPropertyDetailActivity::class.java, transitionData.extras)
        // Register the flow on the intent before startActivity, because changes made afterwards
        // would not reach the launched screen.
        BeaconFlowManager.putFlowData(intent, transitionData.flow)
        activity.startActivity(intent)
    }
}
