/*
 * Observer that opens the Ms property detail screen, passing on the emitted extras and beacon
 * flow.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil

class OpenMsDetailObserver(val activity: MsPropertyListActivity) : (TransitionData) -> (Unit) {

    override operator fun invoke(transitionData: TransitionData) {
        // 開始フローの登録
        val intent = IntentUtil.createParcelableIntent(activity, MsPropertyDetailActivity::class.java, transitionData.extras)
        // The flow data must be put on the intent before startActivity so that the detail screen
        // receives it.
        BeaconFlowManager.putFlowData(intent, transitionData.flow)
        activity.startActivity(intent)
    }
}
