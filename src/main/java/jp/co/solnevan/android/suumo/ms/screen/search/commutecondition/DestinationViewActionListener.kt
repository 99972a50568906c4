/*
 * Handles the actions of one destination row on the commute condition screen, where `position`
 * picks that row in `activity.viewModel.destinations`. Most handlers first write `position` into
 * `activity.destinationIndex`, so that a result arriving later is applied to the same row. They
 * then either change that row's station and call `refreshDestinations`, or post an `Event` on one
 * of the view model's LiveData streams for the activity's observers. When the station field loses
 * focus, the typed text becomes a station lookup with three outcomes: no match, one match, or
 * many.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.commutecondition

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.room.NoOpAction
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.EnsenEkiMasterDto
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.app.CommuteStationDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.ui.BackDetectableEditText
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.ms.data.param.MelmeNiaStationListParamDto
import jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.data.MelmeNiaConditionVariables
import jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.ui.view.MelmeNiaConditionDestinationView

/**
 * Built per row by `MelmeNiaConditionActivity.createDestinationViewActionListener`, so `position`
 * is fixed for the life of the listener.
 */
class DestinationViewActionListener(
    val activity: MelmeNiaConditionActivity,
    val position: Int
) : MelmeNiaConditionDestinationView.ActionListener {

    override fun onFocusChanged(
        v: BackDetectableEditText,
        hasFocus: Boolean
    ) {
        // Runs only when focus leaves the field; the keyboard is hidden before any lookup happens.
        if (!hasFocus) {
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

            // Set before branching, so the many-matches path below can later have the chosen
            // station written into this row by the activity's station result handling.
            activity.destinationIndex = position
            with(activity.viewModel) {
                val keyword = v.text.toString().trim()
                // Text of only spaces trims to empty, so it clears the row's station the same way
                // as an empty field.
                if (keyword.isBlank()) {
                    // `getOrNull` skips the assignment when `position` is past the list end, but
                    // `refreshDestinations` still runs.
                    destinations.getOrNull(position)?.station = null
                    refreshDestinations()
                } else {
                    // Each master row becomes a `CommuteStationDto` carrying the station code and
                    // name, the line-direction code and name, and the railway company name.
                    val stations = (ensenEkiMasterDao.searchByEkiName(keyword) as List<EnsenEkiMasterDto>).map {
                        CommuteStationDto().apply {
                            ekiCd = it.ekiCd
                            ekiNm = it.ekiNm
                            ensenHomenCd = it.ensHomenCd
                            ensenHomenNm = it.ensHomenNm
                            tetsudoKaishaNm = it.tetsudoKaishaNm
                        }
                    }

                    if (stations.isEmpty()) {
                        destinations.getOrNull(position)?.station = null
                        refreshDestinations()
                        // The row is cleared before the alert is posted, so an unmatched keyword
                        // leaves no stale station behind.
                        alertDialogLiveData.setValue(Event(MelmeNiaConditionVariables.AlertDialogVariable(
                            getViewModelString(R.string.msg_common_error),
                            getViewModelString(R.string.msg_mscommutecondition_no_find_stations)
                        )))
                    } else if (stations.size == 1) {
                        // With exactly one match, the station is taken without asking the user.
                        destinations.getOrNull(position)?.station = stations[0]
                        refreshDestinations()
                    } else {
                        // With two or more matches, the row is left unchanged, and the whole
                        // candidate list goes to the selection screen.
                        stationSelectLiveData.setValue(Event(TransitionData(MelmeNiaStationListParamDto(stations))))
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Moving focus to the scroll layout takes focus from the edit text, so the lookup in
        // `onFocusChanged` runs on back as well.
        activity.binding.scrollContentLayout.requestFocus()
    }

    override fun onInputCleared() {
        activity.destinationIndex = position
        with(activity.viewModel) {
            // Direct indexing, unlike `getOrNull` above, so `position` must be inside
            // `destinations`.
            destinations[position].let {
                transferSelectLiveData.setValue(Event(it.transfer.value))
            }
        }
    }

    override fun onStationAddClicked() {
        activity.destinationIndex = position
        // The dialog has the tag "deleteDestinationConfirm" and an empty title; only the positive
        // button runs a `CommuteConditionAction`.
        AlertDialogFragmentX.Manager(
            "deleteDestinationConfirm",
            "",
            activity.getString(R.string.msg_mscommutecondition_confirm_delete_destination_message)
        ).apply {
            setPositiveButton(
                activity.getString(R.string.msg_mscommutecondition_confirm_delete_destination_button),
                CommuteConditionAction(activity, 1)
            )
            setNegativeButton("キャンセル", NoOpAction(21))
        }.show(activity)
    }

    override fun onStationRemoveClicked() {
        // Only the station is cleared; the row itself stays in `destinations`.
        activity.viewModel.destinations[position].station = null
        activity.viewModel.refreshDestinations()
    }

    override fun onConfirmClicked() {
        activity.destinationIndex = position
        with(activity.viewModel) {
            destinations[position].let {
                // Posts the row's current time value so the observer can open the time picker with
                // it.
                timeSelectLiveData.setValue(Event(it.time.value))
            }
        }
    }
}
