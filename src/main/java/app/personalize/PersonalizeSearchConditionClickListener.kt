/*
 * Handles taps on the personalize search-condition view, with action choosing among three paths;
 * each path runs only when the view model holds a search history. Action 0 sends a ConditionButton
 * beacon and posts a conditions transition built from the history's request. Action 1 converts the
 * history to a list param, logs a tap event whose name depends on whether the entry is a history,
 * and opens search results. Any other action does the same as 1 but overrides the sort and logs a
 * new-arrival event.
 */
package app.personalize

import android.view.View
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.rent.screen.conditions.data.RentConditionsParamDto
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.RentPersonalizeTopAnalytics
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.RentPersonalizeTopViewModel
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.view.RentPersonalizeSearchConditionView

internal class PersonalizeSearchConditionClickListener(
    private val view: RentPersonalizeSearchConditionView,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The view model is looked up through the view's listener and its activity at tap time,
        // not held by this listener.
        val viewModel = this.view.listener.activity.viewModel
        when (action) {
            0 -> {
                viewModel.searchHistory?.let {
                    val request = it.propertyListRequestDto
                    // Without a request on the history, neither the beacon nor the transition is
                    // sent.
                    if (request != null) {
                        val analytics = viewModel.analytics
                        val data = RentPersonalizeTopAnalytics.createBeaconData()
                        analytics.bkRepository.trackEventBeacon("ConditionButton", data)
                        val searchType = it.searchType
                        val param = RentConditionsParamDto(request, searchType, false)
                        // The same searchType feeds both the conditions param and the flow data;
                        // the flow carries the history's prefecture as its source, as
                        // openSearchResults does.
                        val flowData = BeaconFlowData().apply { sourceId = it.prefectureCd }
                            .rentSearchType(BeaconUtil.searchMethodParam(searchType).value)
                        viewModel.conditionsTransition.setValue(Event(TransitionData(param, flowData)))
                    }
                }
            }
            1 -> {
                viewModel.searchHistory?.let {
                    // When toRentListParam returns null, nothing is logged and no search is
                    // opened.
                    val param = RentPersonalizeTopViewModel.toRentListParam(it)
                    if (param != null) {
                        val analytics = viewModel.analytics
                        // isHistory picks the event name: true sends
                        // TabHome_TapPreConditionCassette, false sends
                        // TabHome_TapMyConditionCassette. Both carry the base beacon data plus the
                        // meta params and target BEACON_KINESIS.
                        if (it.isHistory) {
                            val data = RentPersonalizeTopAnalytics.createBeaconData()
                                .apply { addParams(analytics.getMetaBeaconParams()) }
                            analytics.bkRepository.trackEvent(
                                "TabHome_TapPreConditionCassette",
                                data,
                                BkRepository.Target.BEACON_KINESIS,
                            )
                        } else {
                            val data = RentPersonalizeTopAnalytics.createBeaconData()
                                .apply { addParams(analytics.getMetaBeaconParams()) }
                            analytics.bkRepository.trackEvent(
                                "TabHome_TapMyConditionCassette",
                                data,
                                BkRepository.Target.BEACON_KINESIS,
                            )
                        }
                        // Results open only after the tap event has been handed to trackEvent.
                        viewModel.openSearchResults(param)
                    }
                }
            }
            else -> {
                viewModel.searchHistory?.let {
                    // This path differs from action 1 only in the sort override and its fixed
                    // event name; history and saved conditions log the same event here.
                    val param = RentPersonalizeTopViewModel.toRentListParam(it)
                    if (param != null) {
                        // 新着カセット用の並び順を指定
                        param.propertyListRequestDto.sort = "24"
                        // The sort is already set when logging starts, so openSearchResults
                        // receives the param with the overridden order.
                        val analytics = viewModel.analytics
                        val data = RentPersonalizeTopAnalytics.createBeaconData()
                            .apply { addParams(analytics.getMetaBeaconParams()) }
                        analytics.bkRepository.trackEvent(
                            "TabHome_TapNewArrivalCassette",
                            data,
                            BkRepository.Target.BEACON_KINESIS,
                        )
                        // The same param object, with sort "24", is what the search opens with.
                        viewModel.openSearchResults(param)
                    }
                }
            }
        }
    }
}
