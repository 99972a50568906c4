/*
 * Turns a value delivered by the Kr gallery screen into an action, with the kind fixed at
 * construction deciding both how the value is read and what happens. Kind 1 reads an Int page
 * index. Every other kind reads a TransitionData, puts its paramDto into a parcelable intent,
 * attaches its flow with BeaconFlowManager.putClearData and starts the target screen. Both detail
 * transitions also finish the gallery, while the inquiry transition leaves it open.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist

import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil

/**
 * マイリスト Krギャラリーの画面遷移
 * kind: 0 = 問い合わせ入力, 1 = ページ切り替え, 2 = 購入物件詳細, それ以外 = Kr物件詳細
 */
class MylistKrGalleryNavigator(
    private val activity: MylistKrGalleryActivity,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if the caller passes null or anything other than TransitionData.
                val data = value as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(
                    activity,
                    BuyInquiryInputActivity::class.java,
                    data.paramDto
                )
                BeaconFlowManager.putClearData(intent, data.flow)
                activity.startActivity(intent)
            }
            1 -> {
                // A null or non-Int value throws here.
                val index = value as Int
                activity.binding.viewPager.currentItem = index
            }
            2 -> {
                val data = value as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(
                    activity,
                    BuyPropertyDetailActivity::class.java,
                    data.paramDto
                )
                BeaconFlowManager.putClearData(intent, data.flow)
                activity.startActivity(intent)
                // Calling finish after startActivity removes the gallery from the back stack, so
                // going back from the detail screen skips it.
                activity.finish()
            }
            else -> {
                val data = value as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(
                    activity,
                    KrPropertyDetailActivity::class.java,
                    data.paramDto
                )
                BeaconFlowManager.putClearData(intent, data.flow)
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }
}
