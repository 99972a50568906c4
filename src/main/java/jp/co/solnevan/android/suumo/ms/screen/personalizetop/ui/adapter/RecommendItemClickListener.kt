/*
 * Handles taps on a personalized recommendation cassette and picks one of three paths from
 * clickType: opening the detail, toggling the item in the mylist, or running a per-button action.
 * Each path reaches the shared view model through adapter.listener.view. With the item's project
 * code, it sends tracking beacons through bkRepository and then either navigates or publishes a
 * TransitionData event. Beacon labels come from a map that gives the NEW cassette type a fixed
 * name and hands any other type to RecommendFilterFunction. Every path needs a non-null listener
 * and project code, and without them a click does nothing.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.adapter

import android.view.View

import com.salesforce.marketingcloud.SharedHelpers

import android.support.v4.media.StringBuilderFormatter

import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.repository.MsPersonalizeRecommendRepository
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeRecommendView
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.RecommendFilterFunction

// clickType: 0 = カセットタップ, 1 = お気に入りボタン, 2 = 各種ボタン (item.buttonType で判別)
class RecommendItemClickListener(
    val adapter: MsPersonalizeRecommendViewAdapter,
    val item: MsPersonalizeRecommendView.RecommendItemVariable,
    val clickType: Int) : View.OnClickListener {

    /**
     * Secondary constructor that takes the item first and always fixes clickType at 2, so
     * listeners built this way take the button branch keyed on item.buttonType.
     */
    constructor(
        item: MsPersonalizeRecommendView.RecommendItemVariable,
        adapter: MsPersonalizeRecommendViewAdapter) : this(adapter, item, 2)

    override fun onClick(view: View) {
        when (clickType) {
            // Calls navigateToDetail first and builds and sends the tap beacon afterwards; a null
            // listener or projectCd skips both.
            0 -> {
                // カセットタップ
                adapter.listener?.let { listener ->
                    item.projectCd?.let { projectCd ->
                        val viewModel = listener.view.viewModel
                        viewModel.navigateToDetail(item.pictId, projectCd)
                        // For the NEW cassette type this resolves to
                        // TabHome_TapNewArrivalRecommendCassette; any other type goes to
                        // RecommendFilterFunction(6), and its result is cast to String, so it must
                        // return a String or the cast throws.
                        val eventName = mapOf(MsPersonalizeRecommendView.CassetteType.NEW to "TabHome_TapNewArrivalRecommendCassette")
                            .withDefault(RecommendFilterFunction(6))
                            .getValue(viewModel.cassetteType) as String
                        val data = BeaconData(viewModel.javaClass)
                        // The view model's beaconList params go in first, then the nc param
                        // carries the tapped project code.
                        data.addParams(viewModel.beaconList)
                        SharedHelpers.addBeaconParam("nc", projectCd, data)
                        val bkRepository = viewModel.bkRepository
                        bkRepository.trackEvent(eventName, data, BkRepository.Target.BEACON_KINESIS)
                        // Collects project codes only from history entries that are
                        // BaibaiHistoryDto with shubetsu 010; filterIsInstance drops other history
                        // classes, so they never count as viewed.
                        val viewedProjectCds = viewModel.historyRepository.getHistories2()
                            .filterIsInstance<BaibaiHistoryDto>()
                            .filter { it.shubetsu == "010" }
                            .map { it.projectCd }
                        // 未閲覧の物件をタップした場合
                        if (!viewedProjectCds.contains(projectCd)) {
                            // Only the NEW cassette type emits the NoreadTap beacon for an
                            // unviewed item; other types send nothing extra.
                            when (viewModel.cassetteType) {
                                MsPersonalizeRecommendView.CassetteType.NEW -> {
                                    val noreadData = BeaconData(viewModel.javaClass)
                                    SharedHelpers.addBeaconParam("action_type", "New", noreadData)
                                    bkRepository.trackEventBeacon("NoreadTap", noreadData)
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                // お気に入りボタンクリック
                adapter.listener?.let { listener ->
                    item.projectCd?.let { projectCd ->
                        val msPersonalizeRecommendView = listener.view
                        val layout = msPersonalizeRecommendView.viewModel
                        // This branch reads cassetteType from the view itself, whereas the other
                        // branches read it from the view model.
                        val type = msPersonalizeRecommendView.cassetteType
                        val model = layout.mylistRepository
                        // Project codes already saved, taken from getMylistsByType(4) with each
                        // entry cast to BaibaiBookmarkDto; an entry of another class would make
                        // the cast throw.
                        val list = model.getMylistsByType(4).map { (it as BaibaiBookmarkDto).projectCd }
                        val containsRecommend = list.contains(projectCd)
                        val bool = layout.resultData
                        // Already saved: remove it, rebuild the cassette items from recommendData
                        // and post them so the button redraws, then call updateMylist; no beacon
                        // is sent on removal.
                        if (containsRecommend) {
                            model.removeMylist(projectCd)
                            bool.setValue(Result.Success(layout.createRecommendItems(layout.recommendData)))
                            layout.updateMylist()
                        } else {
                            // first throws NoSuchElementException when no item has this project
                            // code, so the tapped code must be present in recommendData.items.
                            val itemValue: PropertyListResponseDto.Item = layout.recommendData.items.first { entry ->
                                projectCd == entry.projectCd
                            }
                            // The status decides the outcome: 0 refreshes the list and sends
                            // AddMylist, 2 fires a one-shot Event on stateData, and any other
                            // value changes nothing.
                            when (model.getItemMylistStatus(itemValue)) {
                                0 -> {
                                    bool.setValue(Result.Success(layout.createRecommendItems(layout.recommendData)))
                                    layout.updateMylist()
                                    // Example: for NEW the beacon gets
                                    // mylist_type=NewArrivalRecommendCassette; other types use
                                    // RecommendFilterFunction(4).
                                    val mylistType = mapOf(MsPersonalizeRecommendView.CassetteType.NEW to "NewArrivalRecommendCassette")
                                        .withDefault(RecommendFilterFunction(4))
                                        .getValue(type) as String
                                    val data = BeaconData(layout.javaClass)
                                    SharedHelpers.addBeaconParam("mylist_type", mylistType, data)
                                    layout.bkRepository.trackEventBeacon("AddMylist", data)
                                }
                                2 -> {
                                    layout.stateData.setValue(Event(Unit))
                                }
                                else -> Unit
                            }
                        }
                    }
                }
            }
            else -> {
                // buttonType: 1 = 詳細, 2 = 問合せ, 3 = クイック内覧
                val buttonType = item.buttonType
                val listener = adapter.listener
                val projectCd = item.projectCd
                when (buttonType) {
                    1 -> {
                        // 詳細ボタンTap
                        if (projectCd != null && listener != null) {
                            val viewModel = listener.view.viewModel
                            val property: MsPersonalizeRecommendRepository.RecommendData.Property =
                                viewModel.recommendData.properties.firstOrNull { it.projectCd == projectCd } ?: return
                            val actionType = mapOf(MsPersonalizeRecommendView.CassetteType.NEW to "NewArrivalRecommendCassette")
                                .withDefault(RecommendFilterFunction(7))
                                .getValue(viewModel.cassetteType) as String
                            val data = BeaconData(viewModel.javaClass)
                            // beaconList goes in before action_type here, while the inquiry path
                            // below adds hankyo_type first.
                            data.addParams(viewModel.beaconList)
                            // Example: for NEW the value is action_NewArrivalRecommendCassette.
                            data.addParam(Param("action_type", StringBuilderFormatter.concat("action_", actionType)))
                            viewModel.bkRepository.trackEvent("TapDetail", data, BkRepository.Target.BEACON_KINESIS)
                            // Unlike the cassette tap, the detail button sends its beacon before
                            // navigating, and it takes pictId from the matched property rather
                            // than from the item.
                            viewModel.navigateToDetail(property.pictId, projectCd)
                        }
                    }
                    2 -> {
                        // 問合せボタンクリック
                        if (projectCd == null || listener == null) {
                            return
                        }
                        val balloonId = item.inquiryBalloonId
                        val viewModel = listener.view.viewModel
                        val hankyoType = mapOf(MsPersonalizeRecommendView.CassetteType.NEW to "NewArrivalRecommendCassette")
                            .withDefault(RecommendFilterFunction(8))
                            .getValue(viewModel.cassetteType) as String
                        val data = BeaconData(viewModel.javaClass)
                        // Example: for NEW this is hankyo_personalize_NewArrivalRecommendCassette,
                        // added before beaconList and the nc code.
                        data.addParam(Param("hankyo_type", StringBuilderFormatter.concat("hankyo_personalize_", hankyoType)))
                        data.addParams(viewModel.beaconList)
                        SharedHelpers.addBeaconParam("nc", projectCd, data)
                        // A balloon key of none is treated as no balloon, so parts_type is added
                        // only for any other key.
                        val partsType = MsBalloonRepository.getInquiryBalloonKey(balloonId).takeIf { it != "none" }
                        if (partsType != null) {
                            SharedHelpers.addBeaconParam("parts_type", partsType, data)
                        }
                        viewModel.bkRepository.trackEvent("Hankyo", data, BkRepository.Target.BEACON_KINESIS)
                        // The inquiry input carries a single project code, and the transition goes
                        // out through inquiryTransition after the Hankyo beacon is tracked.
                        val dto = RalvoVelInputParamDto()
                        dto.projectCds = listOf(projectCd)
                        dto.fromCd = 3
                        SharedHelpers.sendTransitionEvent(TransitionData(dto), viewModel.inquiryTransition)
                    }
                    3 -> {
                        // クイック内覧ボタンクリック
                        if (projectCd == null || listener == null) {
                            return
                        }
                        val balloonId = item.quickVisitBalloonId
                        val viewModel = listener.view.viewModel
                        // A missing property leaves quickVisitUrl null, so an unmatched project
                        // code falls through to the ordinary visit path rather than returning.
                        val property = viewModel.recommendData.properties.firstOrNull { it.projectCd == projectCd }
                        val quickVisitUrl = property?.quickVisitUrl
                        if (quickVisitUrl != null) {
                            // The quick-visit path passes true and its balloon id to the beacon;
                            // the fallback below passes false and no balloon.
                            viewModel.sendPersonalizeBeacon(projectCd, true, balloonId)
                            val dto = MsQuickVisitParamDto()
                            dto.projectCd = projectCd
                            dto.type = "010"
                            dto.url = quickVisitUrl
                            SharedHelpers.sendTransitionEvent(TransitionData(dto), viewModel.quickVisitTransition)
                        } else {
                            // クイック内覧URLが無い場合は通常の見学予約へ
                            viewModel.sendPersonalizeBeacon(projectCd, false, null)
                            val dto = BuyVisitParamDto()
                            dto.projectCd = projectCd
                            dto.from = 7
                            dto.type = "010"
                            // Only the visit path attaches BeaconFlowData, with the project code
                            // wrapped as NcParam, alongside the parameter DTO.
                            val flowData = BeaconFlowData()
                            flowData.pageType = "010"
                            flowData.ncParam = NcParam(projectCd)
                            SharedHelpers.sendTransitionEvent(TransitionData(dto, flowData), viewModel.visitTransition)
                        }
                    }
                }
            }
        }
    }
}
