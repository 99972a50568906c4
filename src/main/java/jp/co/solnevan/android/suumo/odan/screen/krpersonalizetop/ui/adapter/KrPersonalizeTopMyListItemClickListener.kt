/*
 * Handles taps on a my-list cassette and its buttons, choosing the behaviour from actionType: 0 is
 * the cassette body, 1 the detail button, and any other value the inquiry button. Each branch
 * reaches the view model via adapter.listener.myListView.actionListener and finds the entry in
 * myListItems by the row's projectCode. When nothing matches, nothing happens. The two detail
 * branches run identical code, so both open the same screen and send the same tap event.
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
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopAnalytics
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopMyListView

internal class KrPersonalizeTopMyListItemClickListener(
    private val adapter: KrPersonalizeTopMyListViewAdapter,
    private val itemVariable: KrPersonalizeTopMyListView.MyListItemVariable,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                // 物件詳細
                val cd = itemVariable.projectCode
                val viewModel = adapter.listener.myListView.actionListener.viewModel
                viewModel.myListItems.find { it.projectCd == cd }?.let {
                    // Unlike the history listener, no recommnendRuleId is set, so the request
                    // carries only shubetsu as type and the code.
                    val dto = BuyDetailParamDto()
                    dto.type = it.shubetsu
                    dto.projectCd = it.projectCd
                    val flowData = BeaconFlowData()
                    flowData.propertyType(it.shubetsu)
                    flowData.domain(BeaconUtil.normalizeCategoryCode(it.shubetsu))
                    viewModel.router.openPropertyDetail(TransitionData(dto, flowData))
                    viewModel.isTransitioned = true
                    // Logged after the transition and the isTransitioned flag are set, passing
                    // initialLoaded as is, even when null.
                    viewModel.analytics.sendMylistCassetteTap(cd, viewModel.initialLoaded)
                }
            }
            1 -> {
                // 詳細ボタン
                val cd = itemVariable.projectCode
                val viewModel = adapter.listener.myListView.actionListener.viewModel
                viewModel.myListItems.find { it.projectCd == cd }?.let {
                    val dto = BuyDetailParamDto()
                    dto.type = it.shubetsu
                    dto.projectCd = it.projectCd
                    val flowData = BeaconFlowData()
                    flowData.propertyType(it.shubetsu)
                    flowData.domain(BeaconUtil.normalizeCategoryCode(it.shubetsu))
                    viewModel.router.openPropertyDetail(TransitionData(dto, flowData))
                    viewModel.isTransitioned = true
                    viewModel.analytics.sendMylistCassetteTap(cd, viewModel.initialLoaded)
                }
            }
            else -> {
                // 問い合わせボタン
                val cd = itemVariable.projectCode
                val viewModel = adapter.listener.myListView.actionListener.viewModel
                viewModel.myListItems.find { it.projectCd == cd }?.let {
                    val router = viewModel.router
                    val dto = BuyInquiryInputParamDto()
                    // The inquiry screen receives a one-element list holding the tapped code.
                    dto.projectCds = listOf(it.projectCd)
                    val flowData = BeaconFlowData()
                    flowData.domain(BeaconUtil.normalizeCategoryCode(it.shubetsu))
                    val activity = router.activity
                    // The flow data rides on the intent and carries only the domain, without a
                    // property type.
                    val intent = IntentUtil.createParcelableIntent(activity, BuyInquiryInputActivity::class.java, dto)
                    BeaconFlowManager.putFlowData(intent, flowData)
                    activity.startActivity(intent)
                    // Here the beacon is built only after the activity has been started, the
                    // reverse of the history listener's inquiry branch.
                    val pageLoadId = viewModel.initialLoaded
                    val analytics = viewModel.analytics
                    val data = BeaconData(KrPersonalizeTopAnalytics::class.java)
                    data.addParam(Param("hankyo_type", "hankyo_MylistCassette_kr"))
                    data.addParam(Param("nc", it.projectCd))
                    // page_load_id is added only for a non-null initialLoaded. No commonParam is
                    // added to this beacon, unlike the history inquiry beacon.
                    if (pageLoadId != null) {
                        SharedHelpers.addBeaconParam("page_load_id", pageLoadId, data)
                    }
                    BkRepository.trackEventBeacon(analytics.bkRepository, "Hankyo", data)
                }
            }
        }
    }
}
