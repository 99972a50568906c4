/*
 * Dispatches taps on the search-history section by a type code (condition button, cassette or
 * new-arrival refine) and by the history type of the view model's current item, sending an
 * analytics event and then navigating through the view model's router. All state comes from the
 * view model reached through the view's action listener: searchHistoryItem picks the branch, while
 * selectedSearchHistory or matchingConditionParam supplies the request. SEARCH and SAVE histories
 * build a buy-list parameter and beacon flow data from the selected history, while MATCHING
 * histories reuse the stored matching request with a fixed sort code.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui

import android.view.View
import androidx.room.NoOpAction
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopViewModel
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopSearchHistoryView.SearchHistoryType

@Suppress("ComplexMethod")
class SearchHistoryClickListener(
    private val searchHistoryView: KrPersonalizeTopSearchHistoryView,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val viewModel = searchHistoryView.actionListener.viewModel
        // With no current item no branch runs, so no analytics event is sent either.
        val searchHistoryItem = viewModel.searchHistoryItem.value ?: return

        when (type) {
            // Tapped condition button
            0 -> {
                when (searchHistoryItem.historyType) {
                    SearchHistoryType.SEARCH,
                    SearchHistoryType.SAVE,
                    -> {
                        val searchHistory = viewModel.selectedSearchHistory
                        viewModel.analytics.sendConditionButtonTap()
                        // The condition-button event is sent before this null check, so it is
                        // logged even when no history is selected and nothing opens.
                        if (searchHistory == null) return
                        // false is passed as the second flag here and in the cassette branch; only
                        // the new-arrival branch passes true.
                        val startData = viewModel.memoryViewActionListener
                            .createBuyListParam(searchHistory, false)
                        // Beacon data carries the normalized category codes of the built request
                        // and the history label as target prefecture.
                        val beaconFlowData = BeaconFlowData()
                            .propertyType(BeaconUtil.normalizeCategoryCodes(startData.propertyListRequestDto.type))
                            .targetPrefecture(searchHistory.label)
                        viewModel.router.showBuyConditions(
                            TransitionData(startData, beaconFlowData),
                            searchHistory.sortOrder,
                            searchHistory.label,
                        )
                    }

                    SearchHistoryType.MATCHING -> {
                        viewModel.analytics.sendConditionButtonTap()
                        val startData = viewModel.matchingConditionParam
                            ?.matchingPropertyListRequestDto
                            ?.apply {
                                // Sets sort to "25" on the request obtained from the view model; a
                                // null parameter or request ends the tap after the event.
                                sort = "25"
                            } ?: return
                        viewModel.router.showMatchingPropertyConditions(startData)
                    }
                }
            }

            // Tapped cassette
            1 -> {
                when (searchHistoryItem.historyType) {
                    SearchHistoryType.SEARCH,
                    SearchHistoryType.SAVE,
                    -> {
                        val searchHistory = viewModel.selectedSearchHistory ?: return
                        // The enabled flag only chooses which analytics event is sent; navigation
                        // is the same either way.
                        if (searchHistory.enabled) {
                            viewModel.analytics.sendPreConditionCassetteTap(viewModel.initialLoaded)
                        } else {
                            viewModel.analytics.sendAlertCassetteTap(viewModel.initialLoaded)
                        }
                        val startData = viewModel.memoryViewActionListener
                            .createBuyListParam(searchHistory, false)
                        val beaconFlowData = BeaconFlowData()
                            .propertyType(BeaconUtil.normalizeCategoryCodes(startData.propertyListRequestDto.type))
                            .targetPrefecture(searchHistory.label)
                        viewModel.router.showBuyPropertyList(TransitionData(startData, beaconFlowData))
                    }

                    SearchHistoryType.MATCHING -> {
                        // If the matching parameter or its request is null, the event is still
                        // sent but the safe-call chain skips opening the list.
                        viewModel.analytics.sendPreConditionCassetteTap(viewModel.initialLoaded)
                        viewModel.matchingConditionParam
                            ?.matchingPropertyListRequestDto
                            ?.apply {
                                sort = "25"
                            }
                            ?.also { viewModel.router.openMatchingPropertyList(it) }
                    }
                }
            }

            // Tapped refine (new arrival) button
            else -> {
                when (searchHistoryItem.historyType) {
                    SearchHistoryType.SEARCH,
                    SearchHistoryType.SAVE,
                    -> {
                        val searchHistory = viewModel.selectedSearchHistory ?: return
                        // Both arms send the same event, so the second argument simply mirrors
                        // enabled.
                        if (searchHistory.enabled) {
                            viewModel.analytics.sendNewArrivalCassetteTap(viewModel.initialLoaded, true)
                        } else {
                            viewModel.analytics.sendNewArrivalCassetteTap(viewModel.initialLoaded, false)
                        }
                        // Sort "11" is set on the list request and isNewArrivalsViewed is flagged
                        // before the list opens.
                        val startData = viewModel.memoryViewActionListener
                            .createBuyListParam(searchHistory, true)
                            .apply { propertyListRequestDto.sort = "11" }
                            .also { viewModel.isNewArrivalsViewed = true }
                        val beaconFlowData = BeaconFlowData()
                            .propertyType(BeaconUtil.normalizeCategoryCodes(startData.propertyListRequestDto.type))
                            .targetPrefecture(searchHistory.label)
                        // Unlike the cassette branch, this uses the router's callback variant,
                        // passing NoOpAction(22).
                        viewModel.router.showBuyPropertyListWithCallback(
                            TransitionData(startData, beaconFlowData),
                            NoOpAction(22),
                        )
                    }

                    SearchHistoryType.MATCHING -> {
                        // Matching histories always report true as the second argument, since no
                        // enabled flag is checked here.
                        viewModel.analytics.sendNewArrivalCassetteTap(viewModel.initialLoaded, true)
                        viewModel.matchingConditionParam
                            ?.matchingPropertyListRequestDto
                            ?.apply {
                                // Uses the same sort code "11" as the SEARCH and SAVE new-arrival
                                // request.
                                sort = "11"
                            }
                            ?.also { viewModel.router.openMatchingPropertyList(it) }
                    }
                }
            }
        }
    }
}
