/*
 * Turns a TransitionData from the repeat list into an Activity launch from view.activity. The
 * constructor's action code chooses the destination: 0 is the property detail, 1 is inquiry input,
 * 2 is visit reservation, and any other value is quick visit. Every branch packs data.paramDto
 * into the Intent through IntentUtil.createParcelableIntent. Only the detail and visit branches
 * attach beacon flow data before starting.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.ui.view

import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.ms.screen.visit.quick.MsQuickVisitActivity

/**
 * Implements the function type, so an instance can be called directly as navigator(data).
 */
class MsPropertyListRepeatNavigator(
    private val view: MsPropertyListRepeatView,
    private val action: Int,
) : (TransitionData<*>) -> Unit {

    override fun invoke(data: TransitionData<*>) {
        when (action) {
            // 物件詳細へ遷移
            0 -> {
                val context = view.activity
                val intent = IntentUtil.createParcelableIntent(
                    context,
                    MsPropertyDetailActivity::class.java,
                    data.paramDto
                )
                val flowData = BeaconFlowData().also {
                    // Precondition: for action 0, paramDto must be a BuyDetailParamDto, or this
                    // cast throws ClassCastException. Its type and project code become the page
                    // type and NcParam of the detail screen's flow data.
                    val paramDto = data.paramDto as BuyDetailParamDto
                    it.pageType = paramDto.type
                    it.ncParam = NcParam(paramDto.projectCd)
                }
                // The flow data is written into the Intent before startActivity, so it travels
                // with the launch.
                BeaconFlowManager.putRewriteData(intent, flowData)
                context.startActivity(intent)
            }

            // 問い合わせ入力へ遷移
            1 -> {
                view.activity.startActivity(
                    IntentUtil.createParcelableIntent(
                        view.activity,
                        RalvoVelInputActivity::class.java,
                        data.paramDto
                    )
                )
            }
            // 見学予約へ遷移
            2 -> {
                view.activity.apply {
                    IntentUtil.createParcelableIntent(
                        this,
                        BuyVisitActivity::class.java,
                        data.paramDto
                    )
                        .also { BeaconFlowManager.putClearData(it, data.flow) }
                        .also { startActivity(it) }
                }
            }
            // クイック見学へ遷移
            else -> {
                view.activity.startActivity(
                    IntentUtil.createParcelableIntent(
                        view.activity,
                        MsQuickVisitActivity::class.java,
                        data.paramDto
                    )
                )
            }
        }
    }
}
