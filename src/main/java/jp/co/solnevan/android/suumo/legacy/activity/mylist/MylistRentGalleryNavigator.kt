/*
 * Runs the rent gallery's navigation for one kind fixed at construction, reading the incoming
 * value either as TransitionData or as a page index. For the two screen transitions, the DTO goes
 * into a parcelable intent and the beacon flow is attached with putClearData before the screen
 * starts. Only the property detail transition finishes the gallery.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity

/**
 * マイリスト 賃貸ギャラリーの画面遷移
 * kind: 0 = 物件詳細, 1 = 問い合わせ入力, それ以外 = ページ切り替え
 */
class MylistRentGalleryNavigator(
    private val activity: MylistRentGalleryActivity,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val data = value as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(
                    activity,
                    RentPropertyDetailActivity::class.java,
                    data.paramDto
                )
                BeaconFlowManager.putClearData(intent, data.flow)
                activity.startActivity(intent)
                activity.finish()
            }
            1 -> {
                val data = value as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(
                    activity,
                    RentInquiryInputActivity::class.java,
                    data.paramDto
                )
                BeaconFlowManager.putClearData(intent, data.flow)
                activity.startActivity(intent)
            }
            else -> {
                // Unlike the Kr and Ms navigators, every kind other than 0 and 1 lands here. An
                // unexpected kind given a TransitionData, or a null value, would therefore throw
                // on this cast.
                val index = value as Int
                activity.binding.photoPager.currentItem = index
            }
        }
    }
}
