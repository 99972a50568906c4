/*
 * Handles taps on a personalized search-history view, where the type given at construction picks
 * the action. Type 0 calls the view model's trackAndNavigate with true, and any type other than 0
 * or 1 calls it with false. Type 1 tracks a condition-button beacon and then posts either a
 * rent-conditions or a buy-list TransitionData, depending on the stored request. Each click builds
 * a fresh BeaconData from beaconParams, so the shared list is read anew every time and reflects
 * any change its owner made since.
 */
package jp.co.solnevan.android.suumo.legacy.ui

import android.view.View
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.PersonalizeSearchHistoryViewModel
import jp.co.solnevan.android.suumo.rent.screen.conditions.data.RentConditionsParamDto

class SearchHistoryClickListener(
        val view: PersonalizeSearchHistoryView,
        val beaconParams: ArrayList<Param>,
        val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        view.apply {
            when (type) {
                0 -> {
                    viewModel.apply {
                        val data = BeaconData(context::class.java).apply { params.addAll(beaconParams) }
                        trackAndNavigate(data, true)
                    }
                }
                1 -> {
                    val data = BeaconData(context::class.java).apply { params.addAll(beaconParams) }
                    // The ConditionButton beacon is sent first. If the history value or its
                    // propertyListRequest is null, nothing is posted afterwards.
                    BkRepository.trackEventBeacon(viewModel.mBkRepository, "ConditionButton", data)
                    viewModel.searchHistoryLiveData.value?.propertyListRequest?.apply {
                        // 賃貸の検索条件画面へ遷移
                        if (type.contains("040")) {
                            viewModel.searchHistoryLiveData.value?.let { history ->
                                viewModel.searchHistoryLiveData2.setValue(TransitionData(RentConditionsParamDto(this@apply, history.pageIndex, false), BeaconFlowData().apply {
                                    searchType = history.keyword
                                    sourceId = history.keyword
                                    sessionId = BeaconUtil.searchSortCode(history.pageIndex)
                                }))
                            }
                        } else {
                            // 購入の一覧画面へ遷移
                            viewModel.searchHistoryLiveData.value?.let {
                                val buyListParamDto = viewModel.createBuyListParam(it, false)
                                viewModel.searchHistoryLiveData3.setValue(TransitionData(buyListParamDto, BeaconFlowData().apply {
                                    // The screen id comes from the built param's request type, not
                                    // the history directly.
                                    screenId = BeaconUtil.normalizeCategoryCodes(buyListParamDto.propertyListRequestDto.type)
                                    sourceId = it.keyword
                                }))
                            }
                        }
                    }
                }
                else -> {
                    viewModel.apply {
                        val data = BeaconData(context::class.java).apply { params.addAll(beaconParams) }
                        trackAndNavigate(data, false)
                    }
                }
            }
        }
    }
}
