/*
 * Handles the actions of one destination row, holding the screen activity and the row's index.
 * When the station edit text loses focus, it hides the keyboard and records the row in
 * activity.destinationIndex. It then looks the trimmed name up in ensenEkiMasterDao: a blank name
 * or no match clears the station (no match also raises an alert), one match is stored directly,
 * and several matches are posted for a selection screen. The button handlers mostly record the row
 * index first and then post an event or show a delete confirmation, so later results apply to this
 * row.
 */
package jp.co.solnevan.android.suumo.rent.screen.commutetime

import android.content.Context
import android.view.inputmethod.InputMethodManager
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.app.CommuteStationDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.ui.BackDetectableEditText
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.EnsenEkiMasterDto
import jp.co.solnevan.android.suumo.rent.screen.commutetime.data.LanteRiaTimeVariables
import jp.co.solnevan.android.suumo.rent.screen.commutetime.ui.view.LanteRiaTimeDestinationView
import jp.co.solnevan.android.suumo.rent.screen.commutetimeselectstation.data.LanteRiaTimeSelectStationParamDto

/**
 * One instance is made per row by createDestinationViewActionListener, so destinationIndex is
 * fixed for the listener's lifetime.
 */
class LanteRiaTimeDestinationListener(
    private val activity: LanteRiaTimeActivity,
    private val destinationIndex: Int
) : LanteRiaTimeDestinationView.ActionListener {

    override fun onEditTextFocusChanged(editText: BackDetectableEditText, hasFocus: Boolean) {
        // Only losing focus starts the lookup; gaining focus does nothing.
        if (hasFocus) return
        //Softキーボードを隠す
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
        imm?.hideSoftInputFromWindow(editText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        // Recorded before the lookup, so a station chosen on the selection screen is written back
        // to this row in onActivityResult.
        activity.destinationIndex = destinationIndex
        activity.viewModel.apply {
            // Surrounding whitespace is dropped, e.g. "  abc " becomes "abc", and text of only
            // spaces counts as blank.
            val stationName = editText.text.toString().trim()
            if (stationName.isBlank()) {
                // getOrNull makes a missing row a no-op apart from the republish.
                destinations.getOrNull(destinationIndex)?.station = null
                publishDestinations()
                return
            }
            //名称でEkimastaDtoを取得する
            val list = (ensenEkiMasterDao.searchByEkiName(stationName) as List<EnsenEkiMasterDto>)
                .map {
                    CommuteStationDto().apply {
                        ekiCd = it.ekiCd
                        ekiNm = it.ekiNm
                        ensenHomenCd = it.ensHomenCd
                        ensenHomenNm = it.ensHomenNm
                        tetsudoKaishaNm = it.tetsudoKaishaNm
                    }
                }
            when {
                // No match clears the row's station and republishes before the alert event is
                // posted.
                list.isEmpty() -> {
                    // アラートダイアログ表示
                    destinations[destinationIndex].station = null
                    publishDestinations()
                    alertDialogData.setValue(
                        Event(
                            LanteRiaTimeVariables.AlertDialogVariable(
                                getViewModelString(R.string.msg_common_error),
                                getViewModelString(R.string.msg_rentcommutetime_no_find_stations)
                            )
                        )
                    )
                }
                // Exactly one match is stored directly, with no selection screen.
                list.size == 1 -> {
                    destinations[destinationIndex].station = list.first()
                    publishDestinations()
                    return
                }
                else -> {
                    val paramDto = LanteRiaTimeSelectStationParamDto(list)
                    transferConditionData.setValue(Event(TransitionData(paramDto)))
                }
            }
        }
    }

    override fun onClearInputClick() {
        // フォーカスをコンテナに移す
        activity.binding.stationContainer.requestFocus()
    }

    /**
     * Records this row, then posts its transfer value as an event on selectedStationData.
     */
    override fun onFirstButtonClick() {
        activity.apply {
            destinationIndex = this@LanteRiaTimeDestinationListener.destinationIndex
            viewModel.apply {
                val targetDestination = destinations[destinationIndex]
                selectedStationData.setValue(Event(targetDestination.transfer.value))
            }
        }

    }

    /**
     * Records this row, then asks for confirmation. Only the positive button passes on to
     * LanteRiaTimeCallback(activity, 1); cancel does nothing.
     */
    override fun onSecondButtonClick() {
        activity.apply {
            destinationIndex = this@LanteRiaTimeDestinationListener.destinationIndex
            AlertDialogFragmentX.Manager(
                "deleteDestinationConfirm",
                "",
                activity.getString(R.string.msg_rentcommutetime_confirm_delete_destination_message)
            ).apply {
                setPositiveButton(
                    activity.getString(R.string.msg_rentcommutetime_confirm_delete_destination_button),
                    LanteRiaTimeCallback(activity, 1)
                )
                setNegativeButton(
                    "キャンセル",
                    {}
                )
                show(activity)
            }
        }
    }

    /**
     * Clears the station on this listener's own row and republishes, without changing
     * activity.destinationIndex.
     */
    override fun onThirdButtonClick() {
        activity.apply {
            viewModel.apply {
                destinations[this@LanteRiaTimeDestinationListener.destinationIndex].station = null
                publishDestinations()
            }
        }
    }

    /**
     * Records this row, then posts its time value as an event on networkErrorData.
     */
    override fun onBackPressed() {
        activity.apply {
            destinationIndex = this@LanteRiaTimeDestinationListener.destinationIndex
            viewModel.apply {
                val targetDestination = destinations[destinationIndex]
                networkErrorData.setValue(Event(targetDestination.time.value))
            }
        }
    }
}
