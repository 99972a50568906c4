package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui

import android.view.View
import androidx.room.g
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopViewModel
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopSearchHistoryView.SearchHistoryType

/**
 * type picks the branch: 0 is the condition button, 1 the cassette, and any other value the
 * new-arrival refine button.
 */
@Suppress("ComplexMethod")
class SearchHistoryClickListener(
    private val searchHistoryView: KrPersonalizeTopSearchHistoryView,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val viewModel = searchHistoryView.actionListener.viewModel
        // Without a history item the tap is ignored before any analytics event is sent.
        val searchHistoryItem = viewModel.searchHistoryItem.value ?: return

        when (type) {
            // Tapped condition button
            0 -> {
                when (searchHistoryItem.historyType) {
                    SearchHistoryType.TYPE_BUY,
                    SearchHistoryType.TYPE_BUY_ENDUSER,
                    -> {
                        val searchHistory = viewModel.searchHistory
                        viewModel.analytics.sendConditionButtonTap()
                        // The tap is logged before this check, so it is still counted when there
                        // is no search history to open.
                        if (searchHistory == null) return
                        // Passes false here; the new-arrival branch passes true and then overrides
                        // the sort.
                        val startData = KrPersonalizeTopViewModel.MatchingConditionSearchHistoryViewActionListener
                            .createBuyListParam(searchHistory, false)
                        val beaconFlowData = BeaconFlowData()
                            .propertyType(BeaconUtil.getPropertyType(startData.propertyListRequestDto.type))
                            .targetPrefecture(searchHistory.label)
                        viewModel.router.showBuyConditions(
                            TransitionData(startData, beaconFlowData),
                            searchHistory.sortOrder,
                            searchHistory.label,
                        )
                    }

                    SearchHistoryType.TYPE_MATCHING -> {
                        viewModel.analytics.sendConditionButtonTap()
                        val startData = viewModel.matchingConditionParam
                            ?.matchingPropertyListRequestDto
                            ?.apply {
                                // Writes sort into the DTO held by the view model, so the value
                                // left there depends on the last branch that ran.
                                sort = "25"
                            } ?: return
                        viewModel.router.showMatchingPropertyConditions(startData)
                    }
                }
            }

            // Tapped cassette
            1 -> {
                when (searchHistoryItem.historyType) {
                    SearchHistoryType.TYPE_BUY,
                    SearchHistoryType.TYPE_BUY_ENDUSER,
                    -> {
                        // Unlike the condition button, no analytics event is sent when the search
                        // history is missing.
                        val searchHistory = viewModel.searchHistory ?: return
                        // Enabled and disabled histories are logged as different events.
                        if (searchHistory.enabled) {
                            viewModel.analytics.sendPreConditionCassetteTap(viewModel.pageLoadId)
                        } else {
                            viewModel.analytics.sendAlertCassetteTap(viewModel.pageLoadId)
                        }
                        val startData = KrPersonalizeTopViewModel.MatchingConditionSearchHistoryViewActionListener
                            .createBuyListParam(searchHistory, false)
                        val beaconFlowData = BeaconFlowData()
                            .propertyType(BeaconUtil.getPropertyType(startData.propertyListRequestDto.type))
                            .targetPrefecture(searchHistory.label)
                        viewModel.router.showBuyPropertyList(TransitionData(startData, beaconFlowData))
                    }

                    SearchHistoryType.TYPE_MATCHING -> {
                        viewModel.analytics.sendPreConditionCassetteTap(viewModel.pageLoadId)
                        // Does nothing when there is no matching param; the tap event has already
                        // been sent.
                        viewModel.matchingConditionParam
                            ?.matchingPropertyListRequestDto
                            ?.apply {
                                sort = "25"
                            }
                            ?.also { viewModel.router.showMatchingPropertyList(it) }
                    }
                }
            }

            // Tapped refine (new arrival) button
            else -> {
                when (searchHistoryItem.historyType) {
                    SearchHistoryType.TYPE_BUY,
                    SearchHistoryType.TYPE_BUY_ENDUSER,
                    -> {
                        val searchHistory = viewModel.searchHistory ?: return
                        if (searchHistory.enabled) {
                            // The enabled flag is passed through as the event's boolean.
                            viewModel.analytics.sendNewArrivalCassetteTap(viewModel.pageLoadId, true)
                        } else {
                            viewModel.analytics.sendNewArrivalCassetteTap(viewModel.pageLoadId, false)
                        }
                        val startData = KrPersonalizeTopViewModel.MatchingConditionSearchHistoryViewActionListener
                            .createBuyListParam(searchHistory, true)
                            .apply { propertyListRequestDto.sort = "11" }
                            .also { viewModel.isNewArrivalSearch = true }
                        val beaconFlowData = BeaconFlowData()
                            .propertyType(BeaconUtil.getPropertyType(startData.propertyListRequestDto.type))
                            .targetPrefecture(searchHistory.label)
                        // Uses the callback variant of the router call, unlike the cassette
                        // branch.
                        viewModel.router.showBuyPropertyListWithCallback(
                            TransitionData(startData, beaconFlowData),
                            g(22),
                        )
                    }

                    SearchHistoryType.TYPE_MATCHING -> {
                        // Matching histories always report true here.
                        viewModel.analytics.sendNewArrivalCassetteTap(viewModel.pageLoadId, true)
                        viewModel.matchingConditionParam
                            ?.matchingPropertyListRequestDto
                            ?.apply {
                                sort = "11"
                            }
                            ?.also { viewModel.router.showMatchingPropertyList(it) }
                    }
                }
            }
        }
    }
}
