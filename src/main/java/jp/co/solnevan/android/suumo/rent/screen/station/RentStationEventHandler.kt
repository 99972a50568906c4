/*
 * Handles values posted to the station screen, with the index picking what to do with p1. Each
 * branch casts p1 to the one type it expects: String, Int, Boolean, TransitionData or
 * ConditionResultDto. A value of any other type throws ClassCastException. The branches show a
 * confirm or an alert dialog and toggle one line's stations. They also update the notice text, the
 * switch and the footer buttons. The last ones open the conditions or property list screen, or
 * return a ConditionResultDto to the caller and finish.
 */
package jp.co.solnevan.android.suumo.rent.screen.station

import android.app.Activity
import android.content.Intent
import android.widget.ExpandableListView

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.app.ConditionResultDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.rent.screen.conditions.RentConditionsActivity
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListActivity

/**
 * 沿線・駅のイベントハンドラー。
 */
class RentStationEventHandler(
    val activity: RentStationActivity,
    val index: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                // p1 is the prefecture name, formatted into the dialog body.
                val body = activity.getString(
                    R.string.label_fragment_stationchoice_over_prefecture_dialog_body,
                    p1 as String
                )
                AlertDialogFragmentX.Manager(
                    "confirm",
                    message = body
                ).apply {
                    // Cancel gets action index 0, which turns the switch back on. OK gets index 1,
                    // which clears all-selected.
                    setNegativeButton("キャンセル", RentStationAction(activity, 0))
                    setPositiveButton("OK", RentStationAction(activity, 1))
                    show(activity)
                }
            }
            1 -> {
                val title = activity.getString(R.string.msg_common_station_max_check_dialog_title)
                // p1 is the selected-station count, formatted into the maximum-selection message.
                val body = activity.getString(R.string.msg_common_station_max_check_dialog_body, p1 as Int)
                AlertDialogFragmentX.Manager(
                    "alert",
                    title,
                    body
                ).show(activity)
            }
            2 -> {
                (p1 as Int).also { groupPosition ->
                    val viewModel = activity.viewModel
                    viewModel.stationLines.getValue()?.also {
                        // The new state is the inverse of areVisibleStationsChecked for the tapped
                        // line. If that returns true, the filtered stations are unchecked; if
                        // false, they are checked.
                        val isChecked = !it[groupPosition].areVisibleStationsChecked()
                        it[groupPosition]
                            .stations
                            .filter { station ->
                                // 他県の駅は全選択中のときだけ対象にする
                                viewModel.allSelected.getValue() == true || viewModel.getPrefectureCd() == station.prefectureCd
                            }
                            .forEach { station ->
                                station.isChecked = isChecked
                            }
                        // The stations were changed in place, so the same list is passed back
                        // through setStationLines.
                        viewModel.setStationLines(it)
                    }
                }
            }
            3 -> {
                activity.binding.noticeView.text = activity.getString(
                    R.string.label_fragment_stationchoice_over_prefecture_checkbox,
                    p1 as String
                )
            }
            4 -> {
                (p1 as Boolean).also {
                    activity.binding.toggleSwitch.isChecked = it
                    // The packed position of the first visible row is mapped back to its group.
                    // That group is then selected, so the list stays on the same line after the
                    // switch changes.
                    val selectedPosition = activity.binding.stationListView.firstVisiblePosition
                    val selectedGroupPosition = ExpandableListView.getPackedPositionGroup(
                        activity.binding.stationListView.getExpandableListPosition(selectedPosition)
                    )
                    activity.binding.stationListView.setSelectedGroup(selectedGroupPosition)
                }
            }
            5 -> {
                (p1 as Boolean).also {
                    // One flag enables or disables all three footer buttons together.
                    activity.binding.searchFlowFooter.conditionButton.isEnabled = it
                    activity.binding.searchFlowFooter.searchButton.isEnabled = it
                    activity.binding.searchFlowFooter.configureButton.isEnabled = it

                }
            }
            6 -> {
                (p1 as TransitionData<*>).also {
                    // The conditions screen is started for a result with request code 2. The
                    // parameter DTO is taken unchanged from the TransitionData.
                    activity.startActivityForResult(
                        IntentUtil.createParcelableIntent(
                            activity, RentConditionsActivity::class.java, it.paramDto
                        ), 2
                    )
                }
            }
            7 -> {
                (p1 as TransitionData<*>).also {
                    // The property list screen is started without waiting for a result.
                    activity.startActivity(
                        IntentUtil.createParcelableIntent(
                            activity, RentPropertyListActivity::class.java, it.paramDto
                        )
                    )
                }
            }
            else -> {
                (p1 as ConditionResultDto).also {
                    // The result is stored under the canonical name of ConditionResultDto.
                    // setResult runs before finish, so the caller receives RESULT_OK with this
                    // intent.
                    Intent().apply {
                        putExtra(ConditionResultDto::class.java.canonicalName, it)
                        activity.setResult(Activity.RESULT_OK, this)
                        activity.finish()
                    }
                }
            }
        }
    }
}
