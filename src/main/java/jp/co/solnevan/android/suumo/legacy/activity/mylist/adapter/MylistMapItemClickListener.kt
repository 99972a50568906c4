/*
 * Turns a tap on a mylist map carousel cassette into a view-model action chosen by the action code
 * given at construction. Each branch reaches the view model through adapter.listener.carouselView
 * and keys its work on item.propertyCd. Most branches wrap a parameter DTO, usually with a
 * BeaconFlowData, in a TransitionData inside an Event and post it to one of the view model's
 * observables. Branches that look up a bookmark in mylistPropertyRepository stop silently when the
 * lookup yields null, and codes 0 and 5 act only when ensureBottomSheetExpanded() returns true.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter

import android.view.View
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistMapCarouselView
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto

/**
 * @class MylistMapItemClickListener
 * 物件カセットへのクリックイベント
 */
class MylistMapItemClickListener (
    val adapter: MylistMapPagerAdapter,
    val item: MylistMapCarouselView.MylistMapItemVariable,
    val action: Int) : View.OnClickListener {

    /**
     * Any action value other than 0 through 5, negative ones included, falls through to the else
     * branch.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> { // 購入物件カセットのタップ（展開中のみ）
                val listener = adapter.listener
                val propertyCd = item.propertyCd
                val carouselView = listener.carouselView
                // If ensureBottomSheetExpanded() returns false, the tap ends here with no log and
                // no event.
                if (carouselView.ensureBottomSheetExpanded()) {
                    val viewModel = carouselView.viewModel
                    // A null result from findBaibaiBookmark skips all logging and posting. The DTO
                    // marks the transition as coming from the mylist and carries the bookmark's
                    // shubetsu and the property code.
                    viewModel.mylistPropertyRepository.findBaibaiBookmark(propertyCd)?.let {
                        val type = it.shubetsu
                        val paramDto = BuyDetailParamDto().apply {
                            fromMylist = true
                            this.type = type
                            projectCd = propertyCd
                        }

                        // isMs() is tested before the type comparison, so any bookmark for which
                        // it is true lands here whatever its shubetsu. This is the only one of the
                        // three branches whose flow data carries an NcParam.
                        if (it.isMs()) {
                            viewModel.logCassetteTap("010")
                            viewModel.mapCenter.setValue(Event(TransitionData(paramDto,
                                BeaconFlowData().apply {
                                    pageType = type
                                    screenId = BeaconUtil.normalizeCategoryCode(type)
                                    ncParam = NcParam(propertyCd)
                                }
                            )))
                        }
                        else if (type == "010") {
                            // This is reached only when isMs() is false and shubetsu equals "010".
                            // For example, such a bookmark logs "010" and posts to zoomLevel with
                            // pageType "010" and screenId normalizeCategoryCode("010").
                            viewModel.logCassetteTap("010")
                            viewModel.zoomLevel.setValue(Event(TransitionData(paramDto,
                                BeaconFlowData().apply {
                                    pageType = type
                                    screenId = BeaconUtil.normalizeCategoryCode(type)
                                }
                            )))
                        }
                        else {
                            // Every other shubetsu logs the tap with an empty category, yet its
                            // screenId is still normalized from the real type.
                            viewModel.logCassetteTap("")
                            viewModel.cameraMoveEvent.setValue(Event(TransitionData(paramDto,
                                BeaconFlowData().apply {
                                    pageType = type
                                    screenId = BeaconUtil.normalizeCategoryCode(type)
                                }
                            )))
                        }
                    }
                }
            }
            1 -> { // 賃貸物件の問い合わせ
                val listener = adapter.listener
                val propertyCd = item.propertyCd
                val viewModel = listener.carouselView.viewModel
                // Without a chintai bookmark for the code, nothing is logged or posted. The same
                // hankyo type string is both logged and passed into the DTO.
                viewModel.mylistPropertyRepository.findChintaiBookmark(propertyCd)?.let {
                    viewModel.logHankyoType("hankyo_cassettein")
                    val paramDto = RentInquiryInputParamDto(listOf(propertyCd), hankyoType = "hankyo_cassettein")
                    viewModel.detailNavigationEvent.setValue(Event(TransitionData(paramDto,
                        BeaconFlowData().apply {
                            // The kiss param is built from a one-element list holding only this
                            // bookmark. searchType comes from the prefecture_cd preference, with
                            // "" passed as the default.
                            kissParam = BeaconUtil.buildKissParamFromBookmarks(listOf(it))
                            searchType = viewModel.preferenceConfig.getString("prefecture_cd", "")
                        }
                    )))
                }
            }
            2 -> {
                val listener = adapter.listener
                val propertyCd = item.propertyCd
                with (listener.carouselView.viewModel) {
                    // No bookmark lookup is made here: an Event(Unit) is posted to errorMessage,
                    // and then the property code is stored in sortOrder.
                    errorMessage.setValue(Event(Unit))
                    sortOrder = propertyCd
                }
            }
            3 -> { // 購入物件の問い合わせ
                val listener = adapter.listener
                val propertyCd = item.propertyCd
                val viewModel = listener.carouselView.viewModel
                viewModel.mylistPropertyRepository.findBaibaiBookmark(propertyCd)?.let {
                    val type = it.shubetsu

                    // The logged hankyo type depends only on shubetsu ("010" gives the _ms suffix,
                    // anything else _kr), while the DTO choice below depends on isMs().
                    when (type) {
                        "010" -> viewModel.logHankyoType("hankyo_cassettein_ms")
                        else -> viewModel.logHankyoType("hankyo_cassettein_kr")
                    }

                    // For an isMs() bookmark, a RalvoVelInputParamDto with a one-element
                    // projectCds list and fromCd 3 goes to sendTransitionEvent with no flow data,
                    // together with viewModel.inquiryEvent.
                    if (it.isMs()) {
                        val paramDto = RalvoVelInputParamDto().also { dto ->
                            dto.projectCds = listOf(propertyCd)
                            dto.fromCd = 3
                        }
                        com.salesforce.marketingcloud.SharedHelpers.sendTransitionEvent(TransitionData(paramDto), viewModel.inquiryEvent)
                    }
                    else {
                        // Otherwise a BuyInquiryInputParamDto is sent with flow data whose only
                        // set field is a screenId normalized from shubetsu, targeting
                        // viewModel.visitEvent.
                        val paramDto = BuyInquiryInputParamDto().also { dto ->
                            dto.projectCds = listOf(propertyCd)
                        }
                        val flowDataParam = BeaconFlowData().also { flowData ->
                            flowData.screenId = BeaconUtil.normalizeCategoryCode(type)
                        }
                        com.salesforce.marketingcloud.SharedHelpers.sendTransitionEvent(TransitionData(paramDto, flowDataParam), viewModel.visitEvent)
                    }
                }
            }
            4 -> { // 見学予約
                val listener = adapter.listener
                val propertyCd = item.propertyCd
                // quickVisitUrl comes from the carousel item, not the bookmark, and it decides
                // which visit DTO is built.
                val quickUrl = item.quickVisitUrl
                val viewModel = listener.carouselView.viewModel

                viewModel.mylistPropertyRepository.findBaibaiBookmark(propertyCd)?.let {
                    // The Kengaku beacon is tracked for every bookmark found, before and
                    // regardless of the quick-URL branch.
                    val beaconData = BeaconData(viewModel.javaClass)
                    com.salesforce.marketingcloud.SharedHelpers.addBeaconParam("hankyo_type", "kengaku_cassettein_ms", beaconData)
                    BkRepository.trackEventBeacon(viewModel.bkRepository, "Kengaku", beaconData)

                    val type = it.shubetsu

                    // A non-null URL yields an MsQuickVisitParamDto with code, shubetsu and URL,
                    // sent with no flow data alongside bookmarkState.
                    if (quickUrl != null) {
                        val paramDto = MsQuickVisitParamDto().also { dto ->
                            dto.projectCd = propertyCd
                            dto.type = type
                            dto.url = quickUrl
                        }
                        com.salesforce.marketingcloud.SharedHelpers.sendTransitionEvent(TransitionData(paramDto), viewModel.bookmarkState)
                    }
                    else {
                        // Without a URL, a BuyVisitParamDto with from 7 is sent alongside
                        // toastEvent, paired with flow data holding pageType and an NcParam.
                        val paramDto = BuyVisitParamDto().also { dto ->
                            dto.projectCd = propertyCd
                            dto.from = 7
                            dto.type = type
                        }
                        val flowDataParam = BeaconFlowData().also { flowData ->
                            flowData.pageType = type
                            flowData.ncParam = NcParam(propertyCd)
                        }
                        com.salesforce.marketingcloud.SharedHelpers.sendTransitionEvent(TransitionData(paramDto, flowDataParam), viewModel.toastEvent)
                    }
                }
            }
            5 -> { // 賃貸物件カセットのタップ（展開中のみ）
                val listener = adapter.listener
                val propertyCd = item.propertyCd
                val carouselView = listener.carouselView
                // No bookmark lookup is made, so the detail transition is built from the property
                // code alone and always logged as "040".
                if (carouselView.ensureBottomSheetExpanded()) {
                    with (carouselView.viewModel) {
                        logCassetteTap("040")
                        selectedItemPosition.setValue(Event(TransitionData(
                            RentDetailParamDto.fromPropertyCd(propertyCd),
                            BeaconFlowData().also {
                                it.searchType = preferenceConfig.getString("prefecture_cd", "")
                            }
                        )))
                    }
                }
            }
            else -> {
                val listener = adapter.listener
                val propertyCd = item.propertyCd
                with (listener.carouselView.viewModel) {
                    // The fallback posts Event(Unit) to cassetteEvent, then stores the property
                    // code in searchKeyword.
                    cassetteEvent.setValue(Event(Unit))
                    searchKeyword = propertyCd
                }
            }
        }
    }
}
