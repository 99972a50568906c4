/*
 * Routes one kind of screen transition from the buy bulk top screen each time it is invoked as a
 * function, and the index fixed at construction picks the branch. Most indexes cast the event to
 * TransitionData and start a buy activity with its param DTO packed as a parcelable extra. Indexes
 * 0 and 4 also attach rewritten beacon flow data, and index 1 attaches cleared flow data. Index 6
 * takes a Unit event and starts no activity: it builds a search param around the prefecture
 * capital and posts it to the view model's list transition event. Any index outside 0 to 6 opens
 * the current location map.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.content.Intent
import com.google.android.gms.maps.model.LatLng
import jp.co.solnevan.android.suumo.legacy.activity.SearchTopPrefectureActivity
import jp.co.solnevan.android.suumo.legacy.constants.PrefecturalCapitals
import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.MapUtil

/**
 * The index never changes, so every invocation of one instance takes the same branch.
 */
class BuyBulkTopTransitionHandler(
    private val activity: BuyBulkTopActivity,
    private val index: Int
) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        when (index) {
            // An event that is not a TransitionData throws ClassCastException here, as in every
            // branch except 6.
            0    -> (event as TransitionData<*>).let { data ->
                val intent = Intent(activity, SearchTopPrefectureActivity::class.java)
                // The param DTO goes in under the canonical class name of FlowTypeParamDto, and
                // the event's flow data is rewritten onto the intent rather than cleared.
                intent.putExtra(FlowTypeParamDto::class.java.canonicalName, data.paramDto)
                BeaconFlowManager.putRewriteData(intent, data.flow)
                activity.startActivity(intent)
            }
            1    -> (event as TransitionData<*>).let { data ->
                val intent = IntentUtil.createParcelableIntent(activity, BuyPropertyListActivity::class.java, data.paramDto)
                // The flow starts over with a screen id from the normalized property type, keeping
                // only the previous source id and prefecture.
                val newData = BeaconFlowData()
                // The cast means index 1 accepts only a BuyListParamDto, whose request type
                // becomes the screen id.
                newData.screenId = BeaconUtil.normalizeCategoryCodes((data.paramDto as BuyListParamDto).propertyListRequestDto.type)
                newData.sourceId = data.flow.sourceId
                newData.prefectureCode = data.flow.prefectureCode
                BeaconFlowManager.putClearData(intent, newData)
                activity.startActivity(intent)
            }
            2    -> activity.startActivity((event as TransitionData<*>).let { data -> IntentUtil.createParcelableIntent(activity, BuyCityActivity::class.java, data.paramDto) })
            3    -> activity.startActivity((event as TransitionData<*>).let { data -> IntentUtil.createParcelableIntent(activity, BuyStationActivity::class.java, data.paramDto) })
            4    -> activity.startActivity((event as TransitionData<*>).let { data ->
                val intent = IntentUtil.createParcelableIntent(activity, BuyCommuteConditionsActivity::class.java, data.paramDto)
                // The commute screens name their beacon page by the property types, as the list does.
                val flowData = BeaconFlowData()
                flowData.pageType = BeaconUtil.normalizeCategoryCodes((data.paramDto as BuyListParamDto).propertyListRequestDto.type)
                flowData.screenId = flowData.pageType
                BeaconFlowManager.putRewriteData(intent, flowData)
                intent
            })
            5    -> activity.startActivity((event as TransitionData<*>).let { data -> IntentUtil.createParcelableIntent(activity, BuyRailwayMapActivity::class.java, data.paramDto) })
            6    -> (event as Unit).run {
                // When the check returns true, this return leaves invoke itself, not just the run
                // block, so nothing below runs.
                if (MapUtil.showPlayServicesErrorIfUnavailable(activity, "googlePlayServicesError")) return
                val model = activity.viewModel
                val prefecture = model.flowData.prefectureCode
                // A prefecture code with no entry in the capitals map yields null, and the cast
                // then throws.
                val position = PrefecturalCapitals.capitalLatLngs[prefecture] as LatLng
                val dto: BuyListParamDto = model.createBulkSearchParam()
                // The view model's bulk search param is narrowed to a search around the capital's
                // coordinates, with searchType 9 and distance "1".
                dto.searchType = 9
                val propertyListRequestDto: PropertyListRequestDto = dto.propertyListRequestDto
                propertyListRequestDto.latitude = position.latitude
                propertyListRequestDto.longitude = position.longitude
                propertyListRequestDto.distance = "1"
                // Unlike the other branches, this one only emits on the view model; whatever
                // observes listTransitionEvent performs the transition.
                model.listTransitionEvent.setValue(Event(TransitionData(dto)))
            }
            else -> activity.startActivity((event as TransitionData<*>).let { data -> IntentUtil.createParcelableIntent(activity, BuyCurrentLocationMapActivity::class.java, data.paramDto) })
        }
    }
}
