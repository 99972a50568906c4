/*
 * Observer that opens the RalvoVel input activity with the emitted extras. It mirrors the inquiry
 * observer, including its comment, but targets a different activity and adds no flow data.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil

class OpenRalvoVelObserver(val activity: MsPropertyListActivity) : (TransitionData) -> (Unit) {

    override operator fun invoke(transitionData: TransitionData) {
        // 問い合わせフォームの表示要求
        activity.startActivity(IntentUtil.createParcelableIntent(activity, RalvoVelInputActivity::class.java, transitionData.extras))
    }
}
