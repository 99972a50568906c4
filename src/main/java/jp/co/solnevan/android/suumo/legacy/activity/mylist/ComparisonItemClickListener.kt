/*
 * Handles taps on one compared item's footer buttons, turning most taps into logging plus a
 * navigation request posted on the activity's view model. The constructor used decides the role:
 * the detail role logs a TapDetail beacon and picks a detail screen from isSpecialType, isMs and
 * type, while the action role reads buttonType to start an inquiry or a visit. Nothing navigates
 * directly; each path builds a param DTO, usually with BeaconFlowData, wraps them in
 * TransitionData and hands that to a view-model event.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist

import android.view.View
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto

/**
 * kind is set only in the constructors, so an instance keeps one role for one item for its whole
 * life.
 */
class ComparisonItemClickListener : View.OnClickListener {
    private val kind: Int
    private val activity: ComparisonActivity
    private val item: ComparisonActivity.ItemVariable

    constructor(activity: ComparisonActivity, item: ComparisonActivity.ItemVariable) {
        this.kind = 0
        this.activity = activity
        this.item = item
    }

    /**
     * Item-first order selects kind 1, the action role; because both argument orders compile,
     * swapping them at a call site silently swaps the role.
     */
    constructor(item: ComparisonActivity.ItemVariable, activity: ComparisonActivity) {
        this.kind = 1
        this.item = item
        this.activity = activity
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val viewModel = activity.viewModel
                val itemType = item.type
                // For example, type "040" gives "detail_hikaku_fr", "010" gives
                // "detail_hikaku_ms", and any other value, null included, gives
                // "detail_hikaku_kr".
                val detailType = "detail_hikaku_" +
                    if (itemType == "040") "fr" else if (itemType == "010") "ms" else "kr"
                val beaconData = BeaconData(viewModel.javaClass)
                SharedHelpers.addBeaconParam("detail_type", detailType, beaconData)
                BkRepository.trackEventBeacon(viewModel.bkRepository, "TapDetail", beaconData)
                val propertyCd = item.propertyCd
                // The checks run in a fixed order: isSpecialType beats isMs, and isMs beats type,
                // so an isMs item reaches msDetailEvent even with type "010"; only a non-special,
                // non-MS item with type "010" reaches buyDetailEvent.
                if (item.isSpecialType) {
                    val paramDto = RentDetailParamDto.fromPropertyCd(propertyCd)
                    val flowData = BeaconFlowData()
                    flowData.prefectureCode = viewModel.preferences.getString("prefecture_cd", "")
                    val transitionData = TransitionData(paramDto, flowData)
                    viewModel.rentDetailEvent.setValue(Event(transitionData))
                    return
                }
                val paramDto = BuyDetailParamDto()
                paramDto.fromMylist = true
                val type = item.type
                paramDto.type = type
                paramDto.projectCd = propertyCd
                if (item.isMs) {
                    val flowData = BeaconFlowData()
                    flowData.pageType = type
                    flowData.screenId = BeaconUtil.normalizeCategoryCode(type)
                    // Only the MS detail path attaches an NcParam built from the property code.
                    flowData.ncParam = NcParam(propertyCd)
                    val transitionData = TransitionData(paramDto, flowData)
                    viewModel.msDetailEvent.setValue(Event(transitionData))
                    return
                }
                if (type != "010") {
                    val flowData = BeaconFlowData()
                    flowData.pageType = type
                    flowData.screenId = BeaconUtil.normalizeCategoryCode(type)
                    val transitionData = TransitionData(paramDto, flowData)
                    viewModel.krDetailEvent.setValue(Event(transitionData))
                    return
                }
                val flowData = BeaconFlowData()
                flowData.pageType = type
                flowData.screenId = BeaconUtil.normalizeCategoryCode(type)
                val transitionData = TransitionData(paramDto, flowData)
                viewModel.buyDetailEvent.setValue(Event(transitionData))
            }
            else -> {
                val buttonType = item.buttonType
                val propertyCd = item.propertyCd
                val type = item.type
                // Only buttonType 1 (inquiry) and 2 (visit) act; any other value, including the 0
                // of the invisible placeholder button, returns without logging or navigating.
                if (buttonType != 1) {
                    if (buttonType != 2) {
                        return
                    }
                    val viewModel = activity.viewModel
                    val beaconData = BeaconData(viewModel.javaClass)
                    SharedHelpers.addBeaconParam("hankyo_type", "kengaku_cassettein_ms", beaconData)
                    BkRepository.trackEventBeacon(viewModel.bkRepository, "Kengaku", beaconData)
                    val url = item.quickVisitUrl
                    // A null quickVisitUrl falls back to the regular visit screen through
                    // buyVisitEvent with from set to 7; a non-null URL goes to the quick-visit
                    // screen, whose TransitionData carries no flow data.
                    if (url == null) {
                        val paramDto = BuyVisitParamDto()
                        paramDto.projectCd = propertyCd
                        paramDto.from = 7
                        paramDto.type = type
                        val flowData = BeaconFlowData()
                        flowData.pageType = type
                        flowData.ncParam = NcParam(propertyCd)
                        val transitionData = TransitionData(paramDto, flowData)
                        SharedHelpers.sendTransitionEvent(transitionData, viewModel.buyVisitEvent)
                        return
                    }
                    val paramDto = MsQuickVisitParamDto()
                    paramDto.projectCd = propertyCd
                    paramDto.type = type
                    paramDto.url = url
                    val transitionData = TransitionData(paramDto)
                    SharedHelpers.sendTransitionEvent(transitionData, viewModel.msQuickVisitEvent)
                    return
                }
                val viewModel = activity.viewModel
                // The inquiry path keeps the detail path's precedence: isSpecialType first, then
                // isMs, then the buy fallback; the special path logs its own hankyo type and skips
                // the ms/kr one below.
                if (item.isSpecialType) {
                    viewModel.logHankyoType("hankyo_cassettein")
                    val rentInquiryInputParamDto = RentInquiryInputParamDto(
                        listOf(propertyCd), hankyoType = "hankyo_cassettein"
                    )
                    val flowData = BeaconFlowData()
                    val kissCd = item.kissCd
                    flowData.kissParam = KissParam(propertyCd, kissCd)
                    flowData.prefectureCode = viewModel.preferences.getString("prefecture_cd", "")
                    val transitionData = TransitionData(rentInquiryInputParamDto, flowData)
                    viewModel.rentInquiryEvent.setValue(Event(transitionData))
                    return
                }
                // This logging runs before the isMs check, so an MS item whose type is not "010"
                // is logged as kr yet still goes to the RalvoVel input screen.
                if (type == "010") {
                    viewModel.logHankyoType("hankyo_cassettein_ms")
                } else {
                    viewModel.logHankyoType("hankyo_cassettein_kr")
                }
                if (item.isMs) {
                    val ralvoVelInputParamDto = RalvoVelInputParamDto()
                    ralvoVelInputParamDto.projectCds = listOf(propertyCd)
                    ralvoVelInputParamDto.fromCd = 3
                    SharedHelpers.sendTransitionEvent(TransitionData(ralvoVelInputParamDto), viewModel.ralvoVelEvent)
                    return
                }
                val buyInquiryInputParamDto = BuyInquiryInputParamDto()
                buyInquiryInputParamDto.projectCds = listOf(propertyCd)
                val flowData = BeaconFlowData()
                // The buy inquiry flow carries only a screenId, with no pageType or NcParam.
                flowData.screenId = BeaconUtil.normalizeCategoryCode(type)
                val transitionData = TransitionData(buyInquiryInputParamDto, flowData)
                SharedHelpers.sendTransitionEvent(transitionData, viewModel.buyInquiryEvent)
            }
        }
    }
}
