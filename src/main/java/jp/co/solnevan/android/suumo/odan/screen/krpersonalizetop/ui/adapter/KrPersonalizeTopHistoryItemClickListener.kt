/*
 * Handles taps on a browsing-history cassette and its buttons, choosing one of four behaviours
 * from the actionType fixed at construction. Each branch reaches the screen's view model through
 * adapter.listener.historyView.actionListener and looks up the tapped entry in historyItems by the
 * row's projectCode. It then logs a beacon and opens the property detail, toggles the entry in the
 * my-list repository, or starts the inquiry-input activity. When no entry matches, the navigation
 * branches do nothing, but the my-list branch still refreshes the history list.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.adapter

import android.view.View
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopActivity
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopAnalytics
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopHistoryView

/**
 * One instance is bound per view and action: actionType 0 is the cassette body, 1 the my-list
 * toggle, 2 the detail button, and any other value the inquiry button.
 */
internal class KrPersonalizeTopHistoryItemClickListener(
    private val adapter: KrPersonalizeTopHistoryViewAdapter,
    private val itemVariable: KrPersonalizeTopHistoryView.ItemVariable,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                // 物件詳細
                val cd = itemVariable.projectCode
                val viewModel = adapter.listener.historyView.actionListener.viewModel
                // find returns the first entry with the same projectCd; with no match the let
                // block is skipped, so no beacon is sent and no transition happens.
                viewModel.historyItems.find { it.projectCd == cd }?.let {
                    val pageLoadId = viewModel.initialLoaded
                    val analytics = viewModel.analytics
                    val data = BeaconData(KrPersonalizeTopAnalytics::class.java)
                    SharedHelpers.addBeaconParam("nc", it.projectCd, data)
                    data.addParam(analytics.commonParam)
                    // page_load_id is attached only when initialLoaded is non-null; a null value
                    // leaves the parameter out.
                    if (pageLoadId != null) {
                        SharedHelpers.addBeaconParam("page_load_id", pageLoadId, data)
                    }
                    analytics.bkRepository.trackEvent("TabHome_TapHistoryCassette", data, BkRepository.Target.BEACON_KINESIS)
                    // The detail request carries the entry's shubetsu as type, its code, and the
                    // current recommendParam value; the flow data gets the same shubetsu plus its
                    // normalized category code as domain.
                    val dto = BuyDetailParamDto()
                    dto.type = it.shubetsu
                    dto.projectCd = it.projectCd
                    dto.recommnendRuleId = analytics.recommendParam.value
                    val flowData = BeaconFlowData()
                    flowData.propertyType(it.shubetsu)
                    flowData.domain(BeaconUtil.normalizeCategoryCode(it.shubetsu))
                    viewModel.router.openPropertyDetail(TransitionData(dto, flowData))
                    // Set only after openPropertyDetail, and only in the two detail branches; the
                    // inquiry branch leaves it unchanged.
                    viewModel.isTransitioned = true
                }
            }
            1 -> {
                // マイリスト
                val cd = itemVariable.projectCode
                val viewModel = adapter.listener.historyView.actionListener.viewModel
                // A null bookmark means the code is not yet in the my list, so the tap adds it;
                // otherwise the tap removes it, which makes this button a toggle.
                if (viewModel.myListRepository.findBookmarkByCode(cd) == null) {
                    viewModel.historyItems.find { it.projectCd == cd }?.let {
                        // 0: 追加できた場合, 2: 上限に達した場合
                        when (viewModel.myListRepository.getItemMylistStatus(it)) {
                            // Only status 0 sends the add-to-my-list analytics; any status other
                            // than 0 or 2 sends nothing and falls through to the refresh below.
                            0 -> {
                                viewModel.analytics.sendAddMylist(
                                    "History",
                                    it.projectCd,
                                    KrPersonalizeTopActivity.CassetteTypeEnum.HISTORY_CASSETTE.label,
                                    ""
                                )
                            }
                            2 -> {
                                viewModel.router.showMylistLimitDialog()
                                // Returning here skips the list rebuild and the update event, so
                                // hitting the limit only shows the dialog.
                                return
                            }
                        }
                    }
                } else {
                    // Removal needs no history entry, so it runs even when the code is missing
                    // from historyItems.
                    viewModel.myListRepository.removeMylist(cd)
                }
                // Assigning value notifies observers at once and requires the main thread, where
                // onClick is delivered.
                viewModel.historyLiveData.value = viewModel.createHistoryItems(viewModel.historyItems)
                // postValue defers delivery to the main thread, so observers of this event run
                // after historyLiveData already holds the rebuilt rows.
                viewModel.mylistUpdatedEvent.postValue(Event(Unit))
            }
            2 -> {
                // 詳細ボタン
                val cd = itemVariable.projectCode
                val viewModel = adapter.listener.historyView.actionListener.viewModel
                viewModel.historyItems.find { it.projectCd == cd }?.let {
                    val analytics = viewModel.analytics
                    val data = BeaconData(KrPersonalizeTopAnalytics::class.java)
                    // This beacon carries only action_type, with no nc, commonParam or
                    // page_load_id, before the same detail transition as the cassette tap.
                    SharedHelpers.addBeaconParam("action_type", "action_HistoryCassette", data)
                    BkRepository.trackEventBeacon(analytics.bkRepository, "TapDetail", data)
                    val dto = BuyDetailParamDto()
                    dto.type = it.shubetsu
                    dto.projectCd = it.projectCd
                    dto.recommnendRuleId = analytics.recommendParam.value
                    val flowData = BeaconFlowData()
                    flowData.propertyType(it.shubetsu)
                    flowData.domain(BeaconUtil.normalizeCategoryCode(it.shubetsu))
                    viewModel.router.openPropertyDetail(TransitionData(dto, flowData))
                    viewModel.isTransitioned = true
                }
            }
            else -> {
                // 問い合わせボタン
                val cd = itemVariable.projectCode
                val viewModel = adapter.listener.historyView.actionListener.viewModel
                viewModel.historyItems.find { it.projectCd == cd }?.let {
                    val analytics = viewModel.analytics
                    val data = BeaconData(KrPersonalizeTopAnalytics::class.java)
                    // The inquiry beacon is sent before the activity starts.
                    data.addParam(Param("hankyo_type", "hankyo_HistoryCassette"))
                    data.addParam(Param("nc", it.projectCd))
                    data.addParam(analytics.commonParam)
                    BkRepository.trackEventBeacon(analytics.bkRepository, "Hankyo", data)
                    val router = viewModel.router
                    val dto = BuyInquiryInputParamDto()
                    dto.projectCds = listOf(it.projectCd)
                    val flowData = BeaconFlowData()
                    flowData.domain(BeaconUtil.normalizeCategoryCode(it.shubetsu))
                    val activity = router.activity
                    // The flow data is attached to the intent and carries only the domain, with no
                    // property type. The activity starts from router.activity rather than through
                    // a router method.
                    val intent = IntentUtil.createParcelableIntent(activity, BuyInquiryInputActivity::class.java, dto)
                    BeaconFlowManager.putFlowData(intent, flowData)
                    activity.startActivity(intent)
                }
            }
        }
    }
}
