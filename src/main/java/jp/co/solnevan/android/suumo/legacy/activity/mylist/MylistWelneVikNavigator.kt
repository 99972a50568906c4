/*
 * Maps values from the Ms gallery screen to a screen transition or a page change, with the kind
 * fixed at construction choosing the target. Kinds 0 to 3 cast the value to TransitionData and
 * start an activity built from its paramDto with IntentUtil.createParcelableIntent. Any other kind
 * treats the value as an Int page index for the ViewPager. Only kinds 0 and 2 attach the beacon
 * flow with putClearData, and only kind 0 finishes the gallery.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist

import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.ms.screen.visit.quick.MsQuickVisitActivity

/**
 * マイリスト Msギャラリーの画面遷移
 * kind: 0 = 物件詳細, 1 = 問い合わせ入力, 2 = 見学, 3 = クイック見学, それ以外 = ページ切り替え
 */
class MylistWelneVikNavigator(
    private val activity: MylistWelneVikActivity,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val data = value as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(
                    activity,
                    MsPropertyDetailActivity::class.java,
                    data.paramDto
                )
                BeaconFlowManager.putClearData(intent, data.flow)
                activity.startActivity(intent)
                // Finishing here removes the gallery from the back stack, so returning from the
                // detail screen skips it.
                activity.finish()
            }
            1 -> {
                val data = value as TransitionData<*>
                // This inquiry intent carries only the paramDto, and data.flow is not read in this
                // branch.
                activity.startActivity(
                    IntentUtil.createParcelableIntent(
                        activity,
                        RalvoVelInputActivity::class.java,
                        data.paramDto
                    )
                )
            }
            2 -> {
                val data = value as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(
                    activity,
                    BuyVisitActivity::class.java,
                    data.paramDto
                )
                BeaconFlowManager.putClearData(intent, data.flow)
                activity.startActivity(intent)
            }
            3 -> {
                val data = value as TransitionData<*>
                // Like the inquiry branch, the quick visit start attaches no beacon flow and keeps
                // the gallery open.
                activity.startActivity(
                    IntentUtil.createParcelableIntent(
                        activity,
                        MsQuickVisitActivity::class.java,
                        data.paramDto
                    )
                )
            }
            else -> {
                // A null or non-Int value throws here.
                val index = value as Int
                activity.binding.viewPager.currentItem = index
            }
        }
    }

}
