/*
 * Handles taps on one cassette in the personalized mylist: each listener is bound to a single
 * property item and an action fixed at construction. A cassette tap logs TabHome_TapMylistCassette
 * and opens detail, while a button tap dispatches on item.buttonType to detail, inquiry or visit
 * flows. Each path reads the view model through adapter.listener.view. It sends its beacon through
 * bkRepository first, then opens detail or emits a transition event held by the view model. The
 * detail and inquiry buttons look up the stored type-4 bookmark for the project and do nothing
 * when it is absent.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.adapter

import android.view.View
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeMylistView

/**
 * The primary constructor is private, so the action can only be set through the two secondary
 * constructors below.
 */
internal class MsPersonalizeMylistClickListener private constructor(
    private val adapter: MsPersonalizeMylistViewAdapter,
    private val item: MsPersonalizeMylistView.PropertyItemVariable,
    private val action: Int,
) : View.OnClickListener {

    /**
     * The two signatures differ only in argument order: adapter first gives ACTION_ITEM, item
     * first gives ACTION_BUTTON, so swapping arguments changes what a tap does.
     */
    constructor(adapter: MsPersonalizeMylistViewAdapter, item: MsPersonalizeMylistView.PropertyItemVariable) : this(adapter = adapter, item = item, action = ACTION_ITEM)
    constructor(item: MsPersonalizeMylistView.PropertyItemVariable, adapter: MsPersonalizeMylistViewAdapter) : this(adapter = adapter, item = item, action = ACTION_BUTTON)

    companion object {
        const val ACTION_ITEM: Int = 0
        const val ACTION_BUTTON: Int = 1        // アクションボタン
    }

    override fun onClick(view: View?) {
        // Every action other than ACTION_ITEM is handled as a button tap.
        when (action) {
            ACTION_ITEM -> {
                val projectCd = item.projectCd
                val viewModel = adapter.listener.view.viewModel
                val data = BeaconData(viewModel::class.java)
                viewModel.commonBeaconParams?.let { data.addParams(it) }
                SharedHelpers.addBeaconParam("nc", projectCd, data)
                viewModel.bkRepository.trackEvent("TabHome_TapMylistCassette", data, BkRepository.Target.BEACON_KINESIS)
                // Uses the item's isMs flag; the beacon is sent before navigation.
                viewModel.openDetail(projectCd, item.isMs)
            }
            else -> {
                val buttonType = item.buttonType
                val projectCd = item.projectCd
                if (buttonType == 0) {
                    // detail button
                    val viewModel = adapter.listener.view.viewModel
                    // Only type-4 mylist entries are searched; when none matches this project, the
                    // tap returns before any beacon or navigation.
                    val bookmark = viewModel.mylistRepository.getMylistsByType(4)
                        .map { it as BaibaiBookmarkDto }
                        .firstOrNull { it.projectCd == projectCd } ?: return
                    val data = BeaconData(viewModel::class.java)
                    viewModel.commonBeaconParams?.let { data.addParams(it) }
                    SharedHelpers.addBeaconParam("action_type", "action_MylistCassette", data)
                    viewModel.bkRepository.trackEvent("TapDetail", data, BkRepository.Target.BEACON_KINESIS)
                    // isMs comes from the stored bookmark rather than the item, and navigation
                    // follows the TapDetail beacon.
                    viewModel.openDetail(projectCd, bookmark.isMs())
                } else if (buttonType == 1) {
                    // inquiry button
                    val balloonType = item.inquiryBalloonId
                    val viewModel = adapter.listener.view.viewModel
                    // Entries that are not BaibaiBookmarkDto are filtered out here; a missing
                    // bookmark again ends the tap quietly.
                    val bookmark = viewModel.mylistRepository.getMylistsByType(4)
                        .filterIsInstance<BaibaiBookmarkDto>()
                        .firstOrNull { it.projectCd == projectCd } ?: return
                    val data = BeaconData(viewModel::class.java)
                    SharedHelpers.addBeaconParam("hankyo_type", "hankyo_personalize_MylistCassette", data)
                    viewModel.commonBeaconParams?.let { data.addParams(it) }
                    SharedHelpers.addBeaconParam("nc", projectCd, data)
                    // parts_type is added only when the inquiry balloon key is not the string
                    // "none".
                    MsBalloonRepository.getInquiryBalloonKey(balloonType)
                        .takeIf { it != "none" }
                        ?.let { SharedHelpers.addBeaconParam("parts_type", it, data) }
                    viewModel.bkRepository.trackEvent("Hankyo", data, BkRepository.Target.BEACON_KINESIS)
                    // The bookmark's isMs picks the transition: RalvoVelInputParamDto with fromCd
                    // 3, or BuyInquiryInputParamDto whose flow data is given domain "010".
                    if (bookmark.isMs()) {
                        val param = RalvoVelInputParamDto()
                        param.projectCds = listOf(projectCd)
                        param.fromCd = 3
                        SharedHelpers.sendTransitionEvent(TransitionData(param), viewModel.ralvoVelTransition)
                    } else {
                        val param = BuyInquiryInputParamDto()
                        param.projectCds = listOf(projectCd)
                        val flowData = BeaconFlowData()
                        flowData.domain("010")
                        SharedHelpers.sendTransitionEvent(TransitionData(param, flowData), viewModel.buyInquiryTransition)
                    }
                } else if (buttonType == 2) {
                    // visit reservation button
                    val balloonType = item.quickVisitBalloonId
                    val viewModel = adapter.listener.view.viewModel
                    // A non-null result routes to the quick visit flow with its sokujiYoyakuUrl;
                    // null falls back to the regular visit flow.
                    val result = viewModel.findSokujiResult(projectCd)
                    if (result != null) {
                        // Logging happens before the transition: true with the balloon id here,
                        // false with null in the fallback.
                        viewModel.logMylistCassette(projectCd, true, balloonType)
                        val param = MsQuickVisitParamDto()
                        param.projectCd = projectCd
                        param.type = "010"
                        param.url = result.sokujiYoyakuUrl
                        SharedHelpers.sendTransitionEvent(TransitionData(param), viewModel.msQuickVisitTransition)
                    } else {
                        viewModel.logMylistCassette(projectCd, false, null)
                        val param = BuyVisitParamDto()
                        param.projectCd = projectCd
                        param.from = 7
                        param.type = "010"
                        val flowData = BeaconFlowData()
                        // Flow data gets type "010" and the project code as an NcParam before
                        // being paired with the visit parameters.
                        flowData.type("010")
                        flowData.ncParam = NcParam(projectCd)
                        SharedHelpers.sendTransitionEvent(TransitionData(param, flowData), viewModel.buyVisitTransition)
                    }
                }
            }
        }
    }
}
