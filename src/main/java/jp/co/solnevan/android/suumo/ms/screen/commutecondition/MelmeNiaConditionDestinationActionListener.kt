/*
 * Handles actions from one destination row, whose position is fixed when the listener is built. It
 * writes to the activity's selectedDestinationIndex and the ViewModel's destinations, then calls
 * refreshDestinations or posts ViewModel events that the activity turns into dialogs or screens.
 * When the station field loses focus, the typed name is looked up through ensenEkiDao and the
 * number of matches decides the outcome. The other callbacks open the time or transfer choice,
 * clear the station, or confirm and delete the row.
 */
package jp.co.solnevan.android.suumo.ms.screen.commutecondition

import android.content.Context
import android.view.inputmethod.InputMethodManager
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.app.CommuteStationDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.getString
import jp.co.solnevan.android.suumo.legacy.ui.BackDetectableEditText
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.ms.screen.commutecondition.data.MelmeNiaConditionVariables
import jp.co.solnevan.android.suumo.ms.screen.commutecondition.ui.view.MelmeNiaConditionDestinationView
import jp.co.solnevan.android.suumo.ms.screen.commutestationlist.data.MelmeNiaStationListParamDto

/**
 * 通勤・通学時間入力UIの項目を変更する際のリスナ
 * @param activity 親Activity
 * @param index 対象の経由地の位置
 */
internal class MelmeNiaConditionDestinationActionListener(
        private val activity: MelmeNiaConditionActivity,
        private val index: Int
) : MelmeNiaConditionDestinationView.ActionListener {
    override fun onFocusChanged(v: BackDetectableEditText, hasFocus: Boolean) {
        // Only focus loss does any work. Gaining focus is ignored.
        if (hasFocus) return

        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

        imm?.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        // Set before the lookup so that a station picked from the list screen (request 10) is
        // stored on this row.
        activity.selectedDestinationIndex = index
        activity.viewModel.apply {
            // The trimmed text is used. A blank field clears the station, and getOrNull skips an
            // index past the end of the list.
            v.text.toString().trim().let {
                if (it.isBlank()) {
                    destinations.getOrNull(index)?.station = null
                    refreshDestinations()
                } else {
                    // Copies each DAO match into a CommuteStationDto with its station,
                    // line-direction and railway-company fields.
                    val list = ensenEkiDao.findByStationName(it)!!.map {
                        CommuteStationDto().apply {
                            ekiCd = it.ekiCd
                            ekiNm = it.ekiNm
                            ensenHomenCd = it.ensHomenCd
                            ensenHomenNm = it.ensHomenNm
                            tetsudoKaishaNm = it.tetsudoKaishaNm
                        }
                    }
                    // No match clears the station and shows an error alert. Exactly one match is
                    // stored directly. Two or more go to the station list screen, and the user's
                    // choice comes back through onActivityResult.
                    when (list.size) {
                        0 -> {
                            destinations.getOrNull(index)?.station = null
                            refreshDestinations()
                            alertDialogEvent.setValue(Event(MelmeNiaConditionVariables.AlertDialogVariable(
                                    title = getString(R.string.msg_common_error),
                                    message = getString(R.string.msg_mscommutecondition_no_find_stations)
                            )))
                        }
                        1 -> {
                            destinations.getOrNull(index)?.station = list[0]
                            refreshDestinations()
                        }
                        else -> {
                            dataEvent.setValue(Event(TransitionData(MelmeNiaStationListParamDto(list))))
                        }
                    }
                }
            }
        }
    }

    /**
     * Moving focus to the dummy view makes the field lose focus, which runs onFocusChanged with
     * hasFocus false.
     */
    override fun onBackPressed() = activity.binding.focusDummyView.run {
        requestFocus()
        Unit
    }

    override fun onInputClearClicked() = activity.run {
        selectedDestinationIndex = index
        viewModel.run {
            destinations[index].transfer.let {
                // Posts the row's current transfer code, and the activity opens the transfer
                // dialog with it.
                navigationEvent.setValue(Event(it.value))
            }
        }
        Unit
    }

    override fun onClickDelete() = activity.run {
        selectedDestinationIndex = index
        getString(R.string.msg_mscommutecondition_confirm_delete_destination_message).let {
            AlertDialogFragmentX.Manager("deleteDestinationConfirm",
                    "", it, 8).run {
                getString(R.string.msg_mscommutecondition_confirm_delete_destination_button).let {
                    setPositiveButton(it) {
                        activity.run {
                            // Reads selectedDestinationIndex when the confirm button is pressed,
                            // not the index captured by this listener.
                            val tempIndex = selectedDestinationIndex
                            // The order matters. First the entry is removed, then searchEvent
                            // removes the view and renumbers the listeners, and then refresh
                            // rebinds the remaining rows by position.
                            viewModel.run {
                                // 該当番目の経由地条件を削除
                                destinations.removeAt(tempIndex)
                                // Viewと連携するLiveDataの監視を起動して経由地条件追加UIを削除
                                searchEvent.setValue(Event(tempIndex))
                                // 経由地条件情報が変更されたことを通知
                                refreshDestinations()
                            }
                        }
                    }
                }
                setNegativeButton("キャンセル") {}
                show(this@MelmeNiaConditionDestinationActionListener
                        .activity)
            }
        }
        Unit
    }

    override fun onSecondButtonClicked() = activity.run {
        viewModel.run {
            // Clears only this row's station. Time and transfer are kept.
            destinations[index].station = null
            refreshDestinations()
        }
        Unit
    }

    override fun onThirdButtonClicked() = activity.run {
        viewModel.run {
            selectedDestinationIndex = index
            destinations[index].run {
                // Posts the row's current time code, and the activity opens the time dialog with
                // it.
                errorEvent.setValue(Event(time.value))
            }
        }
        Unit
    }
}
