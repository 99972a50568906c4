/*
 * Observer that starts the inquiry input activity with the emitted TransitionData extras packed
 * into a parcelable intent. Unlike the detail observers, it attaches no flow data.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil

class OpenBuyInquiryObserver(val activity: MsPropertyListActivity) : (TransitionData) -> (Unit) {

    override operator fun invoke(transitionData: TransitionData) {
        // 問い合わせフォームの表示要求
        activity.startActivity(IntentUtil.createParcelableIntent(activity, BuyInquiryInputActivity::class.java, transitionData.extras))
    }
}
