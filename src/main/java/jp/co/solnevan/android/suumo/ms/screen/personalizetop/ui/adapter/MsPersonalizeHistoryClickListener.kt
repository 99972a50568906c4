/*
 * Handles taps on one cassette in the personalized history list: each listener instance is bound
 * to a single item and an action code fixed at construction. On each tap it reads the screen's
 * view model through adapter.listener.view and records a beacon through bkRepository. It then
 * either changes mylist state or sends a transition event exposed by the view model. The item tap
 * opens detail, the star toggles the project's bookmark, and the action buttons dispatch on
 * item.buttonType to detail, inquiry or visit flows. The detail and inquiry buttons re-read the
 * stored history records rather than relying on the item alone.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.adapter

import android.view.View
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeHistoryView

class MsPersonalizeHistoryClickListener(
    private val adapter: MsPersonalizeHistoryViewAdapter,
    private val item: MsPersonalizeHistoryView.HistoryItemVariable,
    private val action: Int,
) : View.OnClickListener {

    /**
     * Putting item first selects ACTION_BUTTON; ACTION_ITEM and ACTION_MYLIST_STAR can only be set
     * through the primary constructor.
     */
    constructor(item: MsPersonalizeHistoryView.HistoryItemVariable, adapter: MsPersonalizeHistoryViewAdapter) : this(adapter = adapter, item = item, action = ACTION_BUTTON)

    companion object {
        const val ACTION_ITEM: Int = 0
        const val ACTION_MYLIST_STAR: Int = 1
        const val ACTION_BUTTON: Int = 2
    }

    override fun onClick(view: View?) {
        // Any action other than ACTION_ITEM and ACTION_MYLIST_STAR, not only ACTION_BUTTON, falls
        // through to the button handling in the else branch.
        when (action) {
            ACTION_ITEM -> {
                val projectCd = item.projectCd
                val viewModel = adapter.listener.view.viewModel
                // Navigation uses the item's own isMs flag and runs before the tap beacon is built
                // and sent.
                viewModel.navigateToDetail(projectCd, item.isMs)
                val data = BeaconData(viewModel.javaClass)
                viewModel.commonBeaconParams?.let { data.addParams(it) }
                SharedHelpers.addBeaconParam("nc", projectCd, data)
                viewModel.bkRepository.trackEvent("TabHome_TapHistoryCassette", data, BkRepository.Target.BEACON_KINESIS)
            }
            ACTION_MYLIST_STAR -> {
                val projectCd = item.projectCd
                val viewModel = adapter.listener.view.viewModel
                val buyMylistRepository = viewModel.buyMylistRepository
                // Membership is tested against the project codes of every mylist entry of type 4,
                // so the star acts as a toggle: remove when present, add otherwise.
                val bookmarkedProjectCds = buyMylistRepository.getMylistsByType(4).map { (it as BaibaiBookmarkDto).projectCd }
                if (projectCd in bookmarkedProjectCds) {
                    // already in the mylist: remove it
                    buyMylistRepository.removeMylist(projectCd)
                    // Reloads the history items so the star reflects the removal; no beacon is
                    // sent for a removal.
                    viewModel.showHistoryItems(false)
                } else {
                    // The record is taken from histories that are BaibaiHistoryDto with
                    // contractFlg "0" and shubetsu "010"; first needs a match here and throws
                    // NoSuchElementException when none is left, where the button branches return
                    // instead.
                    val history = viewModel.buyHistoryRepository.getHistories2()
                        .filterIsInstance<BaibaiHistoryDto>()
                        .filter { it.contractFlg == "0" && it.shubetsu == "010" }
                        .first { projectCd == it.projectCd }
                    // Only result 0 refreshes the list and logs AddMylist with mylist_type
                    // History; result 2 posts a one-shot Event on mylistErrorEvent; any other
                    // result does nothing.
                    when (MylistUtil.addBaibaiHistoryBookmark(buyMylistRepository.context, history)) {
                        0 -> {
                            viewModel.showHistoryItems(false)
                            val data = BeaconData(viewModel.javaClass).apply { addParam(Param("mylist_type", "History")) }
                            viewModel.bkRepository.trackEventBeacon("AddMylist", data)
                        }
                        2 -> viewModel.mylistErrorEvent.setValue(Event(Unit))
                    }
                }
            }
            else -> {
                val buttonType = item.buttonType
                val projectCd = item.projectCd
                // A buttonType other than 0, 1 or 2 makes the tap a no-op.
                if (buttonType == 0) {
                    // detail button
                    val viewModel = adapter.listener.view.viewModel
                    // Same filters as the star branch; if no stored history matches, the tap ends
                    // before any beacon or navigation.
                    val history = viewModel.buyHistoryRepository.getHistories2()
                        .filterIsInstance<BaibaiHistoryDto>()
                        .filter { it.contractFlg == "0" && it.shubetsu == "010" }
                        .firstOrNull { it.projectCd == projectCd } ?: return
                    val data = BeaconData(viewModel.javaClass)
                    viewModel.commonBeaconParams?.let { data.addParams(it) }
                    SharedHelpers.addBeaconParam("action_type", "action_HistoryCassette", data)
                    viewModel.bkRepository.trackEvent("TapDetail", data, BkRepository.Target.BEACON_KINESIS)
                    // Uses the stored record's isMs, not the item's, and navigates only after the
                    // TapDetail beacon is sent.
                    viewModel.navigateToDetail(projectCd, history.isMs)
                } else if (buttonType == 1) {
                    // inquiry button
                    val balloonType = item.inquiryBalloonId
                    val viewModel = adapter.listener.view.viewModel
                    val history = viewModel.buyHistoryRepository.getHistories2()
                        .filterIsInstance<BaibaiHistoryDto>()
                        .filter { it.contractFlg == "0" && it.shubetsu == "010" }
                        .firstOrNull { it.projectCd == projectCd } ?: return
                    val data = BeaconData(viewModel.javaClass)
                    SharedHelpers.addBeaconParam("hankyo_type", "hankyo_personalize_HistoryCassette", data)
                    viewModel.commonBeaconParams?.let { data.addParams(it) }
                    SharedHelpers.addBeaconParam("nc", projectCd, data)
                    // The parts_type parameter is added only when the balloon key for
                    // inquiryBalloonId is not the string "none".
                    MsBalloonRepository.getInquiryBalloonKey(balloonType)
                        .takeIf { it != "none" }
                        ?.let { SharedHelpers.addBeaconParam("parts_type", it, data) }
                    viewModel.bkRepository.trackEvent("Hankyo", data, BkRepository.Target.BEACON_KINESIS)
                    // isMs picks the destination: RalvoVelInputParamDto with fromCd 3 on
                    // ralvoVelTransition, otherwise BuyInquiryInputParamDto with a flow screenId
                    // on buyInquiryTransition; both carry a one-element project code list.
                    if (history.isMs) {
                        val param = RalvoVelInputParamDto()
                        param.projectCds = listOf(projectCd)
                        param.fromCd = 3
                        SharedHelpers.sendTransitionEvent(TransitionData(param), viewModel.ralvoVelTransition)
                    } else {
                        val param = BuyInquiryInputParamDto()
                        param.projectCds = listOf(projectCd)
                        val flowData = BeaconFlowData()
                        flowData.screenId = BeaconUtil.normalizeCategoryCode("010")
                        SharedHelpers.sendTransitionEvent(TransitionData(param, flowData), viewModel.buyInquiryTransition)
                    }
                } else if (buttonType == 2) {
                    // visit reservation button
                    val balloonType = item.quickVisitBalloonId
                    val viewModel = adapter.listener.view.viewModel
                    // A non-null result selects the quick visit flow, which carries that result's
                    // sokujiYoyakuUrl; null falls back to the regular visit flow.
                    val result = viewModel.findSokujiYoyakuResult(projectCd)
                    if (result != null) {
                        // The beacon goes out before the transition: true with the balloon id
                        // here, false with null in the fallback.
                        viewModel.trackHistoryBeacon(projectCd, true, balloonType)
                        val param = MsQuickVisitParamDto()
                        param.projectCd = projectCd
                        param.type = "010"
                        param.url = result.sokujiYoyakuUrl
                        SharedHelpers.sendTransitionEvent(TransitionData(param), viewModel.msQuickVisitTransition)
                    } else {
                        viewModel.trackHistoryBeacon(projectCd, false, null)
                        val param = BuyVisitParamDto()
                        param.projectCd = projectCd
                        param.from = 7
                        param.type = "010"
                        val flowData = BeaconFlowData()
                        flowData.pageType = "010"
                        // The flow data carries the project code as an NcParam alongside page type
                        // "010".
                        flowData.ncParam = NcParam(projectCd)
                        SharedHelpers.sendTransitionEvent(TransitionData(param, flowData), viewModel.buyVisitTransition)
                    }
                }
            }
        }
    }
}
