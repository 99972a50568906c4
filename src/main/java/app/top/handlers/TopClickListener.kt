/*
 * Handles taps on the top screen, with the constructor's kind choosing one of seven actions. Most
 * branches log a tap beacon and build a fresh buy-list parameter with its own search type. They
 * then hand the parameter, wrapped in TransitionData, to one of the view model's transitions.
 * Every branch reads activity.viewModel at click time, not at construction.
 */
package app.top.handlers

import android.view.View
import com.google.android.gms.maps.model.LatLng
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.constants.PrefecturalCapitals
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.MapUtil
import jp.co.solnevan.android.suumo.ms.screen.top.MsTopActivity
import jp.co.solnevan.android.suumo.ms.screen.top.MsTopViewModel

class TopClickListener(
    private val activity: MsTopActivity,
    private val kind: Int,
) : View.OnClickListener {

    /**
     * The clicked view v is ignored, so a listener acts the same on whatever view it is attached
     * to. Kinds outside 0–5, negatives included, all fall to the commute branch.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Search around the prefecture's capital unless Play Services are unavailable
                if (!MapUtil.showPlayServicesErrorIfUnavailable(activity, "googlePlayServicesError")) {
                    // Nothing in this branch, the beacon included, runs when the Play Services
                    // check reports a problem.
                    val model = activity.viewModel
                    // The beacon carries the view model's class and the current page type as its
                    // page ID segment; the other logging branches repeat this with different
                    // action names.
                    val beaconData = BeaconData(model.javaClass).apply { setPageIdSegment(model.flowData.pageType) }
                    BkRepository.trackEventBeacon(model.bkRepository, "TapMap", beaconData)
                    // The prefecture code must be a key of capitalLatLngs: a missing key yields
                    // null, and the cast to LatLng then throws.
                    val latLng = PrefecturalCapitals.capitalLatLngs[model.flowData.prefectureCode] as LatLng
                    val transitions = model.currentLocationMapTransition
                    val dto = MsTopViewModel.createBuyListParam()
                    dto.searchType = 9
                    val propertyListRequestDto = dto.propertyListRequestDto
                    // The search is centred on the capital's coordinates, with the distance passed
                    // as the string "1". Other request fields keep whatever createBuyListParam
                    // set.
                    propertyListRequestDto.distance = "1"
                    propertyListRequestDto.latitude = latLng.latitude
                    propertyListRequestDto.longitude = latLng.longitude
                    SharedHelpers.sendTransitionEvent(TransitionData(dto), transitions)
                }
            }
            1 -> {
                val model = activity.viewModel
                val beaconData = BeaconData(model.javaClass).apply { setPageIdSegment(model.flowData.pageType) }
                BkRepository.trackEventBeacon(model.bkRepository, "TapRailwayMap", beaconData)
                val transitions = model.railwayMapTransition
                // Only the search type is changed from the default buy-list parameter here; no
                // coordinates or flow data are added.
                val dto = MsTopViewModel.createBuyListParam()
                dto.searchType = 10
                SharedHelpers.sendTransitionEvent(TransitionData(dto), transitions)
            }
            2 -> {
                val model = activity.viewModel
                val beaconData = BeaconData(model.javaClass).apply { setPageIdSegment(model.flowData.pageType) }
                BkRepository.trackEventBeacon(model.bkRepository, "TapKeyword", beaconData)
                val transitions = model.keywordTransition
                val dto = MsTopViewModel.createBuyListParam()
                dto.searchType = 24
                SharedHelpers.sendTransitionEvent(TransitionData(dto), transitions)
            }
            // This branch sends no tap action, sets an empty target prefecture and posts an Event
            // through transitions.setValue rather than using SharedHelpers.sendTransitionEvent.
            3 -> {
                val model = activity.viewModel
                val transitions = model.prefectureTransition
                // The parameter comes from createPrefectureParam on the view model instance,
                // unlike the other branches, which call the static createBuyListParam.
                val param = model.createPrefectureParam()
                val flowData = BeaconFlowData()
                flowData.prefectureCode = ""
                val transitionData = TransitionData(param, flowData)
                // The value posted is an Event wrapping the TransitionData, not the bare
                // TransitionData.
                transitions.setValue(Event(transitionData))
            }
            4 -> {
                val model = activity.viewModel
                val beaconData = BeaconData(model.javaClass).apply { setPageIdSegment(model.flowData.pageType) }
                BkRepository.trackEventBeacon(model.bkRepository, "TapStation", beaconData)
                val transitions = model.stationTransition
                val dto = MsTopViewModel.createBuyListParam()
                dto.searchType = 6
                SharedHelpers.sendTransitionEvent(TransitionData(dto), transitions)
            }
            5 -> {
                val model = activity.viewModel
                val beaconData = BeaconData(model.javaClass).apply { setPageIdSegment(model.flowData.pageType) }
                BkRepository.trackEventBeacon(model.bkRepository, "TapArea", beaconData)
                val transitions = model.areaTransition
                val dto = MsTopViewModel.createBuyListParam()
                dto.searchType = 7
                // Unlike the other search branches, this one sends flow data with the parameter,
                // carrying the view model's current prefecture code along with the transition.
                val flowData = BeaconFlowData()
                flowData.prefectureCode = model.flowData.prefectureCode
                SharedHelpers.sendTransitionEvent(TransitionData(dto, flowData), transitions)
            }
            else -> {
                // Reached for kind 6 and every other unmatched value; it logs TapCommute and
                // targets commuteTransition.
                val model = activity.viewModel
                val beaconData = BeaconData(model.javaClass).apply { setPageIdSegment(model.flowData.pageType) }
                BkRepository.trackEventBeacon(model.bkRepository, "TapCommute", beaconData)
                val transitions = model.commuteTransition
                val dto = MsTopViewModel.createBuyListParam()
                dto.searchType = 8
                SharedHelpers.sendTransitionEvent(TransitionData(dto), transitions)
            }
        }
    }
}
