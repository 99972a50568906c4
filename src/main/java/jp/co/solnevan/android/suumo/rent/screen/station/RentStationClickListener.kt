/*
 * Handles the station screen's button clicks through one listener class whose index, fixed at
 * construction, picks the action. Index 0 closes the screen. Index 1 either switches all-selected
 * on or posts a loading event. Indexes 2 to 4 first count the selected stations and post to
 * resultLiveData when there are too many. Otherwise they post a transition or result event to a
 * view model LiveData field. Any other index unchecks every station and publishes the list again.
 */
package jp.co.solnevan.android.suumo.rent.screen.station

import android.view.View

import jp.co.solnevan.android.suumo.legacy.constants.Prefectures
import jp.co.solnevan.android.suumo.legacy.dto.app.ConditionResultDto
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.rent.screen.conditions.data.RentConditionsParamDto

/**
 * 沿線・駅のクリックリスナー。
 */
class RentStationClickListener(
    val activity: RentStationActivity,
    val index: Int
) : View.OnClickListener {

    /**
     * index picks the action, and the clicked view is never read.
     */
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                activity.finish()
            }
            1 -> {
                activity.viewModel
                    .also { viewModel ->
                        if (viewModel.allSelected.getValue() == true) {
                            // If all-selected is already on, no state changes here. Only the
                            // prefecture name is posted, and it falls back to an empty name when
                            // the code matches no prefecture.
                            viewModel.loadingLiveData.setValue(
                                Event(
                                    Prefectures.findByCode(viewModel.getPrefectureCd())?.name ?: ""
                                )
                            )
                        } else {
                            // The beacon is sent before setAllSelected(true), so the tap is only
                            // tracked when all-selected goes from off to on.
                            viewModel.analytics.buildBeaconData().apply {
                                BkRepository.trackEventBeacon(
                                    viewModel.analytics.bkRepository,
                                    "TapOtherStation",
                                    this
                                )
                            }
                            viewModel.setAllSelected(true)
                        }
                    }
            }
            2 -> {
                activity.viewModel.also { viewModel ->
                    viewModel.getSelectedStationCds().size.also {
                        when {
                            // The limit is 50 stations. With 51 selected, Event(51) goes to
                            // resultLiveData and no transition is posted. With exactly 50, the
                            // list parameter is built and posted to headerLiveData.
                            it > 50 -> viewModel.resultLiveData.setValue(Event(it))
                            else -> viewModel.headerLiveData.setValue(
                                Event(
                                    TransitionData(viewModel.buildListParam())
                                )
                            )
                        }
                    }
                }
            }
            3 -> {
                activity.viewModel.also { viewModel ->
                    viewModel.getSelectedStationCds().size.also {
                        when {
                            it > 50 -> viewModel.resultLiveData.setValue(Event(it))
                            else -> viewModel.buildListParam().also {
                                // The list parameter's request and list type are wrapped for the
                                // conditions screen, with the third constructor flag set to true.
                                viewModel.selectionLiveData.setValue(
                                    Event(
                                        TransitionData(
                                            RentConditionsParamDto(
                                                it.propertyListRequestDto,
                                                it.listType,
                                                true
                                            )
                                        )
                                    )
                                )
                            }
                        }
                    }
                }
            }
            4 -> {
                activity.viewModel.also { viewModel ->
                    viewModel.getSelectedStationCds().size.also {
                        when {
                            // This uses the same 50-station limit as the two branches above.
                            it > 50 -> viewModel.resultLiveData.setValue(Event(it))
                            else -> viewModel.errorLiveData.setValue(
                                Event(
                                    ConditionResultDto().apply {
                                        // getSelectedStationCds is called a second time here, and
                                        // its codes are carried as the values of a
                                        // ConditionResultDto posted to errorLiveData.
                                        values = viewModel.getSelectedStationCds()
                                    }
                                )
                            )
                        }
                    }
                }
            }
            else -> {
                // If stationLines has no value, nothing happens.
                activity.viewModel.also { viewModel ->
                    viewModel.stationLines.getValue()?.also {

                        // Every station on every line is unchecked, with no prefecture or
                        // visibility filter.
                        it
                            .flatMap {
                                it.stations
                            }
                            .forEach {
                                it.isChecked = false
                            }
                        // The checks were changed in place on the current value, so the same list
                        // is passed back through setStationLines.
                        viewModel.setStationLines(it)
                    }
                }
            }
        }
    }
}
