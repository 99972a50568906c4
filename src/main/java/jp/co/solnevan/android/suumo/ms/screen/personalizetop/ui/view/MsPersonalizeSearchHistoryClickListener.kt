package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view

import android.view.View
import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizeSearchHistoryViewModel

/**
 * Listener for clicks in search history on MS personalize top.
 *
 * @param view search history view
 * @param action action to be dispatched
 */
internal class MsPersonalizeSearchHistoryClickListener(
    val view: MsPersonalizeSearchHistoryView,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // action picks the branch: 0 starts a new search via prefecture, 1 reopens the stored
        // condition, 2 opens the history's list in new-arrival order, and any other value opens
        // the list of the condition.
        when (action) {
            0 -> {
                val viewModel: MsPersonalizeSearchHistoryViewModel = view.viewModel
                // The beacon is sent before the prefecture flag is read, so it fires on both
                // paths.
                BkRepository.trackEventBeacon(viewModel.bkRepository, "TapMyPageSearch", BeaconData(viewModel.javaClass))
                val paramDto = FlowTypeParamDto()
                paramDto.flowType = 2
                val flowData = BeaconFlowData()
                flowData.screenId = BeaconUtil.normalizeCategoryCode("010")
                val preferenceConfig = viewModel.preferenceConfig
                // a fixed prefecture is passed on with the flow data
                if (preferenceConfig.getBoolean("prefecture_fix_flg", false)) {
                    flowData.sourceId = preferenceConfig.getString("prefecture_cd", "")
                    viewModel.fixedPrefectureEvent.setValue(TransitionData(paramDto, flowData))
                } else {
                    viewModel.prefectureSelectEvent.setValue(TransitionData(paramDto, flowData))
                }
            }
            1 -> {
                val viewModel: MsPersonalizeSearchHistoryViewModel = view.viewModel
                // This beacon fires even when no history or condition exists and no transition
                // follows.
                BkRepository.trackEventBeacon(viewModel.bkRepository, "ConditionButton", BeaconData(viewModel.javaClass))
                val searchHistory = viewModel.searchHistoryLiveData
                val current = searchHistory.value as MsPersonalizeSearchHistoryView.SearchHistory?
                if (current != null && current.propertyListRequest != null) {
                    val history = searchHistory.value as MsPersonalizeSearchHistoryView.SearchHistory?
                    if (history != null) {
                        val paramDto: BuyListParamDto = viewModel.buildBuyListParam(history)
                        val flowData = BeaconFlowData()
                        // The screen id comes from the request type here, unlike the fixed value in
                        // the branch above.
                        flowData.screenId = BeaconUtil.normalizeCategoryCodes(paramDto.propertyListRequestDto.type)
                        flowData.sourceId = history.conditionName
                        viewModel.conditionButtonEvent.setValue(TransitionData(paramDto, flowData))
                    }
                }
            }
            2 -> view.viewModel.onSearchHistoryTapped(true)
            else -> view.viewModel.onSearchHistoryTapped(false)
        }
    }
}
