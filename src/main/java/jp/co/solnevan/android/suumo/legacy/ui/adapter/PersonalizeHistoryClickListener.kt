/*
 * Handles taps on one cassette of the personalized history list, where one listener instance is
 * bound per item and per action slot. onClick picks a handler from actionIndex. Each handler reads
 * the item's type and property code, finds the matching history or bookmark record in the view
 * model's repositories, and then posts a transition event, toggles a mylist entry or opens a
 * detail screen. Most handlers also send a beacon through bkRepository. All state is reached
 * through adapter.listener.view, so the view behind it must still hold its activity and viewModel
 * when a tap arrives.
 */
package jp.co.solnevan.android.suumo.legacy.ui.adapter

import android.view.View
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.constants.PropertyType
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeHistoryView
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto
import org.apache.commons.lang3.StringUtils

/**
 * historyItem supplies the type and propertyCd used by every handler, and actionIndex selects the
 * handler, so the same item gets a separate instance for each button.
 */
class PersonalizeHistoryClickListener(
    val adapter: PersonalizeHistoryViewAdapter,
    val historyItem: PersonalizeHistoryView.HistoryItemVariable,
    val actionIndex: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Index 0 is the whole cell, 1 to 3 are the mylist, detail and contact buttons, and any
        // other value, negative ones included, falls through to the visit handler.
        when (actionIndex) {
            0 -> onCellClick()
            1 -> onMylistButtonClick()
            2 -> onDetailButtonClick()
            3 -> onContactButtonClick()
            else -> onKengakuButtonClick()
        }
    }

    private fun onCellClick() {
        val listener = adapter.listener
        val type = historyItem.type
        val propertyCd = historyItem.propertyCd
        with(listener.view) {
            val beaconData = BeaconData(activity.javaClass)
            // gbParams are copied in before the property code is added, so the tap beacon carries
            // them too.
            beaconData.params.addAll(gbParams)
            // "040" is the rental (chintai) property type code
            if (StringUtils.equals(type, "040")) {
                val paramDto = RentDetailParamDto.fromPropertyCd(propertyCd)
                val beaconFlowData = BeaconFlowData()
                beaconFlowData.searchType = PreferenceUtil.getString(
                    viewModel.getApplication<android.app.Application>(),
                    "prefecture_cd"
                )
                viewModel.navigationLiveData.setValue(Event(TransitionData(paramDto, beaconFlowData)))
            } else {
                viewModel.openPropertyDetail(type, propertyCd, historyItem.isMs)
            }
            // The beacon key follows the same split: a rental code is sent as "bc" and any other
            // as "nc". The event is tracked after the navigation has been requested.
            val key = if (type == "040") "bc" else "nc"
            beaconData.addParam(Param(key, propertyCd))
            viewModel.bkRepository.trackEvent("TabHome_TapHistoryCassette", beaconData, BkRepository.Target.BEACON_KINESIS)
        }
    }

    /**
     * Works as a toggle. A property already in the matching mylist is removed, and the handler
     * returns early without reaching the add path below.
     */
    private fun onMylistButtonClick() {
        val listener = adapter.listener
        val type = historyItem.type
        val propertyCd = historyItem.propertyCd
        with(listener.view) {
            val beaconData = BeaconData(activity.javaClass)
            val isChintai = StringUtils.equals(type, "040")
            val isKr = PropertyType.fromValue(type).isKr()
            val result: Int
            if (isChintai) {
                // Every entry of listMylists(1) is cast to ChintaiBookmarkDto, so an entry of any
                // other class throws here.
                val bukkenCds = viewModel.mylistRepository.listMylists(1).map { (it as ChintaiBookmarkDto).bukkenCd }
                if (propertyCd in bukkenCds) {
                    viewModel.mylistRepository.removeChintai(propertyCd)
                    viewModel.loadHistoryItems(false)
                    beaconData.params.add(Param("mylist_type", "History"))
                    beaconData.addParam(Param("bc", propertyCd))
                    // Only the rental removal sends a RemoveMylist beacon. The buy-side removal
                    // below reloads the list and returns without one.
                    viewModel.bkRepository.trackEventBeacon("RemoveMylist", beaconData)
                    return
                }
                // first throws NoSuchElementException if no stored history matches propertyCd, so
                // the add path needs the item to still exist in the history repository.
                val historyDto = viewModel.historyRepository.getHistories3(1)
                    .first { StringUtils.equals(propertyCd, (it as ChintaiHistoryDto).bukkenCd) } as ChintaiHistoryDto
                result = MylistUtil.addChintaiHistoryBookmark(viewModel.mylistRepository.mContext, historyDto)
            } else {
                // Buy items are checked against listMylists(126) but removed through
                // buyMylistRepository, so both repositories are used for one toggle.
                val projectCds = viewModel.mylistRepository.listMylists(126).map { (it as BaibaiBookmarkDto).projectCd }
                if (propertyCd in projectCds) {
                    viewModel.buyMylistRepository.removeMylist(propertyCd)
                    viewModel.loadHistoryItems(false)
                    return
                }
                val historyDto = viewModel.buyHistoryRepository.getHistories2()
                    .first { StringUtils.equals(propertyCd, (it as BaibaiHistoryDto).projectCd) } as BaibaiHistoryDto
                result = MylistUtil.addBaibaiHistoryBookmark(viewModel.buyMylistRepository.context, historyDto)
            }
            // Only results 0 and 2 are handled. 0 reloads the list and sends AddMylist, 2 posts a
            // progress event, and any other value leaves the screen unchanged.
            if (result == 0) {
                viewModel.loadHistoryItems(false)
                // A code is attached only for rental or isKr types. For example, a rental non-kr
                // item sends "bc", a kr item sends "nc", and any other buy type sends no code at
                // all.
                val beaconPropertyCd = when {
                    isChintai -> propertyCd
                    isKr -> propertyCd
                    else -> null
                }
                val kr = PropertyType.fromValue(type).isKr()
                SharedHelpers.addBeaconParam("mylist_type", "History", beaconData)
                if (beaconPropertyCd != null) {
                    val key = if (kr) "nc" else "bc"
                    beaconData.addParam(Param(key, beaconPropertyCd))
                }
                viewModel.bkRepository.trackEventBeacon("AddMylist", beaconData)
            } else if (result == 2) {
                viewModel.progressLiveData.setValue(Event(Unit))
            }
        }
    }

    private fun onDetailButtonClick() {
        val listener = adapter.listener
        val propertyCd = historyItem.propertyCd
        with(listener.view) {
            // Only buy histories are searched, whatever historyItem.type says. If no projectCd
            // matches, nothing is tracked and nothing opens.
            val dto = viewModel.buyHistoryRepository.getHistories2()
                .map { it as BaibaiHistoryDto }
                .firstOrNull { it.projectCd == propertyCd }
            if (dto != null) {
                // A shubetsu of "010" labels the beacon "ms", and every other value labels it
                // "kr".
                val action = if (dto.shubetsu == "010") "ms" else "kr"

                val beaconData = BeaconData(viewModel.javaClass)
                beaconData.addParam(Param("action_type", "action_HistoryCassette_$action"))
                viewModel.bkRepository.trackEvent("TapDetail", beaconData, BkRepository.Target.BEACON_KINESIS)
                // The detail screen is opened with the stored record's shubetsu and isMs(), not
                // with the values in historyItem.
                viewModel.openPropertyDetail(dto.shubetsu, propertyCd, dto.isMs())
            }
        }
    }

    private fun onContactButtonClick() {
        val listener = adapter.listener
        val propertyCd = historyItem.propertyCd
        val type = historyItem.type
        with(listener.view) {
            if (type == "040") {
                val dto = viewModel.historyRepository.getHistories3(1)
                    .map { it as ChintaiHistoryDto }
                    .firstOrNull { it.bukkenCd == propertyCd } ?: return
                viewModel.sendHankyoBeacon("fr", propertyCd)
                viewModel.chintaiTransitionLiveData.setValue(Event(TransitionData(
                    RentInquiryInputParamDto(
                        listOf(propertyCd),
                        buttonPreset = "hankyo_cassettein"), BeaconFlowData().apply {
                            // The kiss parameter pairs the property code with the record's kissCd.
                            // searchType falls back to an empty string when no prefecture code is
                            // stored.
                            kissParam = KissParam(propertyCd, dto.kissCd)
                            searchType = viewModel.preferenceConfig.getString("prefecture_cd", "")
                        }
                )))
            } else {
                val dto = viewModel.buyHistoryRepository.getHistories2()
                    .map { it as BaibaiHistoryDto }
                    .firstOrNull { it.projectCd == propertyCd } ?: return
                // The beacon label depends on shubetsu, while the target screen below depends on
                // dto.isMs(), which is a separate check on the same record.
                if (dto.shubetsu == "010") {
                    viewModel.sendHankyoBeacon("ms", propertyCd)
                } else {
                    viewModel.sendHankyoBeacon("kr", propertyCd)
                }
                if (dto.isMs()) {
                    // Items for which isMs() is true go to the RalvoVel input with fromCd 3 on
                    // bukkenEventLiveData. Other items get a buy inquiry on visitEventLiveData,
                    // with screenId taken from the normalized item type.
                    SharedHelpers.sendTransitionEvent(TransitionData(RalvoVelInputParamDto().apply {
                        projectCds = listOf(propertyCd)
                        fromCd = 3
                    }), viewModel.bukkenEventLiveData)
                } else {
                    SharedHelpers.sendTransitionEvent(TransitionData(
                        BuyInquiryInputParamDto().apply {
                            projectCds = listOf(propertyCd)
                        },
                        BeaconFlowData().apply {
                            screenId = BeaconUtil.normalizeCategoryCode(type)
                        }
                    ), viewModel.visitEventLiveData)
                }
            }
        }
    }

    private fun onKengakuButtonClick() {
        val listener = adapter.listener
        val propertyCd = historyItem.propertyCd
        with(listener.view) {
            // The visit beacon is tracked before the transition is chosen, so it is sent on both
            // branches.
            val beaconData = BeaconData(viewModel.javaClass)
            beaconData.addParam(Param("hankyo_type", "kengaku_HistoryCassette_ms"))
            beaconData.addParam(Param("nc", propertyCd))
            viewModel.bkRepository.trackEvent("Kengaku", beaconData, BkRepository.Target.BEACON_KINESIS)
            // A missing key gives null and leads to the regular visit flow. A stored value that is
            // not a String makes the cast throw.
            val reservedUrl = viewModel.reservedProjectMap[propertyCd] as String?
            if (reservedUrl != null) {
                // A reserved project opens the quick-visit screen with the stored URL on
                // emptyStateLiveData. Otherwise BuyVisitParamDto, with from 7, is sent on
                // refreshLiveData with an NcParam for the property.
                SharedHelpers.sendTransitionEvent(TransitionData(MsQuickVisitParamDto().apply {
                    projectCd = propertyCd
                    type = "010"
                    url = reservedUrl
                }), viewModel.emptyStateLiveData)
            } else {
                SharedHelpers.sendTransitionEvent(TransitionData(
                    BuyVisitParamDto().apply {
                        projectCd = propertyCd
                        from = 7
                        type = "010"
                    },
                    BeaconFlowData().apply {
                        pageType = "010"
                        ncParam = NcParam(propertyCd)
                    }
                ), viewModel.refreshLiveData)
            }
        }
    }
}
