/*
 * Observer that opens the buy property detail screen, building a parcelable intent from the
 * transition extras.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil

class OpenBuyDetailObserver(val activity: MsPropertyListActivity) : (TransitionData) -> (Unit) {

    override operator fun invoke(transitionData: TransitionData) {
        // 開始フローの登録
        val intent = IntentUtil.createParcelableIntent(activity, BuyPropertyDetailActivity::class.java, transitionData.extras)
        // The flow is attached to the intent before it starts, so the detail screen receives the
        // flow with the launch.
        BeaconFlowManager.putFlowData(intent, transitionData.flow)
        activity.startActivity(intent)
    }
}
