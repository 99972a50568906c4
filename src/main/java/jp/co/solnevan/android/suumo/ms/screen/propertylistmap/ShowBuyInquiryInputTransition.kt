/*
 * Opens the purchase inquiry input screen from the map screen by passing transitionData.data to
 * BuyInquiryInputActivity. As a (TransitionData) -> Unit, it can be handed to whatever invokes
 * such callbacks.
 */
package jp.co.solnevan.android.suumo.ms.screen.propertylistmap

import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil

/**
 * 購入問合せ入力画面に遷移するクラス。
 */
internal class ShowBuyInquiryInputTransition(private val activity: MsPropertyListMapActivity) : (TransitionData) -> Unit {
    override fun invoke(transitionData: TransitionData) {
        activity.run {
            startActivity(IntentUtil.createParcelableIntent(this, BuyInquiryInputActivity::class.java, transitionData.data))
        }

    }

}
