/*
 * Handles taps on one cassette of the personalized mylist, with the behaviour fixed by the action
 * type given at construction. Each branch reaches the view model through the adapter's listener
 * and its view. Where the branch calls for it, a tracking event is recorded first. It then either
 * posts a TransitionData, wrapped in an Event or passed to sendTransitionEvent, to one of the view
 * model's event streams, or asks the view model to navigate to a detail screen. Rent and non-rent
 * properties take separate paths, split on the property item's type code. The listener holds only
 * its three constructor values, so each click reads everything fresh.
 */
package jp.co.solnevan.android.suumo.legacy.ui.adapter

import android.view.View
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeMylistView
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto

/**
 * One instance is bound to a single property item and a single action. Any actionType that matches
 * none of the three constants falls into the else branch of onClick, which tracks a Kengaku event
 * and builds visit parameters.
 */
class MylistCassetteClickListener(
        val adapter: PersonalizeMylistViewAdapter,
        val propertyItem: PersonalizeMylistView.PropertyItemVariable,
        val actionType: Int
) : View.OnClickListener {
    /**
     * These values are compared with actionType in onClick. Any other integer, such as 3, is
     * handled by the else branch.
     */
    companion object {
        const val ACTION_TYPE_BUILDING = 0
        const val ACTION_TYPE_FAVORITE = 1
        const val ACTION_TYPE_INQUIRY = 2
    }

    override fun onClick(v: View) {
        when (actionType) {
            ACTION_TYPE_BUILDING -> {
                val listener = adapter.listener
                val type = propertyItem.type
                val propertyCd = propertyItem.propertyCd
                val view = listener.view
                val viewModel = view.viewModel
                val data = view.createBeaconData(view.gbParams)
                // "040" is the rent category
                val isRent = type == "040"
                // The same property code is keyed as "bc" for rent and "nc" otherwise, so the
                // tracked event carries the key that matches the item's category.
                data.addParam(Param(if (isRent) "bc" else "nc", propertyCd))
                viewModel.bkRepository.trackEvent("TabHome_TapMylistCassette", data, BkRepository.Target.BEACON_KINESIS)
                // Rent posts a detail transition to mylistSyncEvents, with the stored prefecture
                // code in its beacon flow. Every other type delegates to navigateToDetail with the
                // item's isMs flag.
                if (isRent) {
                    val detailParam = RentDetailParamDto.fromPropertyCd(propertyCd)
                    val beaconFlow = BeaconFlowData().prefecture(PreferenceUtil.getString(viewModel.getApplication<android.app.Application>(), "prefecture_cd"))
                    viewModel.mylistSyncEvents.setValue(Event(TransitionData(detailParam, beaconFlow)))
                } else {
                    viewModel.navigateToDetail(type, propertyCd, propertyItem.isMs)
                }
            }
            ACTION_TYPE_FAVORITE -> {
                val listener = adapter.listener
                val propertyCd = propertyItem.propertyCd
                val viewModel = listener.view.viewModel
                // firstOrNull yields null when no bookmark's projectCd equals the item's property
                // code, and the click then neither tracks nor navigates.
                val baibaiBookmark = viewModel.mylistRepository.listMylists(126)
                        .map { it as BaibaiBookmarkDto }
                        .firstOrNull { it.projectCd == propertyCd }
                if (baibaiBookmark != null) {
                    // A shubetsu of "010" gives the "ms" suffix and any other value gives "kr", so
                    // the action_type becomes, for example, action_MylistCassette_ms.
                    val category: String = if (baibaiBookmark.shubetsu == "010") "ms" else "kr"
                    val b1 = BeaconData(viewModel.javaClass)
                    b1.addParam(Param("action_type", "action_MylistCassette_$category"))
                    viewModel.bkRepository.trackEvent("TapDetail", b1, BkRepository.Target.BEACON_KINESIS)
                    // Navigation uses the bookmark's shubetsu and isMs() rather than the item's
                    // own type and flag.
                    viewModel.navigateToDetail(baibaiBookmark.shubetsu, propertyCd, baibaiBookmark.isMs())
                }
            }
            ACTION_TYPE_INQUIRY -> {
                val listener = adapter.listener
                val propertyCd = propertyItem.propertyCd
                val type = propertyItem.type
                val viewModel = listener.view.viewModel
                // "040" is the rent category
                val isRent = type == "040"
                if (isRent) {
                    // The safe cast yields null when no bookmark is found or it is not a
                    // ChintaiBookmarkDto. In that case no beacon is sent and no transition is
                    // posted.
                    val result = viewModel.mylistRepository.findBookmark(1, propertyCd) as? ChintaiBookmarkDto
                    result?.let {
                        viewModel.sendHankyoBeacon("fr", propertyCd)
                        val rentInquiryParamDto = RentInquiryInputParamDto(
                                propertyCds = listOf(propertyCd),
                                buttonPreset = "hankyo_cassettein"
                        )
                        // The kiss parameter pairs the property code with the bookmark's kiss
                        // code. The prefecture is read from preferenceConfig with the supplied
                        // default.
                        viewModel.rentInquiryEvents.setValue(Event(TransitionData(rentInquiryParamDto, BeaconFlowData()
                                .kiss(KissParam(propertyCd, result.getKissCd()))
                                .prefecture(viewModel.preferenceConfig.getString("prefecture_cd", "")))))
                    }
                } else {
                    // As in the rent path, a missing or differently typed bookmark leaves the
                    // click without effect.
                    val result = viewModel.mylistRepository.findBookmark(2, propertyCd) as? BaibaiBookmarkDto
                    result?.let {

                        // The beacon label follows shubetsu, while the screen chosen below follows
                        // isMs(). The two are decided separately.
                        if (it.shubetsu == "010") viewModel.sendHankyoBeacon("ms", propertyCd)
                        else viewModel.sendHankyoBeacon("kr", propertyCd)

                        if (it.isMs()) {
                            // This path sends only the project list and fromCd to ralvoVelEvents,
                            // with no beacon flow. Other purchases go to buyInquiryEvents with a
                            // domain taken from normalizeCategoryCode(type).
                            SharedHelpers.sendTransitionEvent(TransitionData(RalvoVelInputParamDto().apply {
                                projectCds = listOf(propertyCd)
                                fromCd = 3
                            }), viewModel.ralvoVelEvents)
                        } else {
                            SharedHelpers.sendTransitionEvent(TransitionData(BuyInquiryInputParamDto().apply {
                                projectCds = listOf(propertyCd)
                            }, BeaconFlowData().domain(BeaconUtil.normalizeCategoryCode(type))), viewModel.buyInquiryEvents)
                        }
                    }
                }
            }
            else -> {
                // The Kengaku event, with the property code under "nc", is tracked before the
                // destination is chosen, so it is sent on either path below.
                val listener = adapter.listener
                val propertyCd = propertyItem.propertyCd
                val viewModel = listener.view.viewModel
                val b1 = BeaconData(viewModel.javaClass)
                b1.addParam(Param("hankyo_type", "kengaku_MylistCassette_ms"))
                b1.addParam(Param("nc", propertyCd))
                viewModel.bkRepository.trackEvent("Kengaku", b1, BkRepository.Target.BEACON_KINESIS)
                // reservedProjects maps a project code to a URL. A hit sends quick-visit
                // parameters carrying that URL. A miss builds a BuyVisitParamDto with from set to
                // 7 and a beacon flow keyed by domain and nc.
                val purl = viewModel.reservedProjects[propertyCd]

                if (purl != null) {
                    SharedHelpers.sendTransitionEvent(TransitionData(MsQuickVisitParamDto().apply {
                        projectCd = propertyCd
                        type = "010"
                        url = purl
                    }), viewModel.toastEvents)
                } else {
                    val b2 = BeaconFlowData()
                            .domain("010")
                            .nc(propertyCd)
                    SharedHelpers.sendTransitionEvent(TransitionData(BuyVisitParamDto().apply {
                        projectCd = propertyCd
                        from = 7
                        type = "010"
                    }, b2), viewModel.errorEvents)
                }
            }
        }

    }
}
