/*
 * Applies a choice from a single-choice dialog to the destination whose index the activity holds
 * in destinationIndex. Mode 0 edits that destination's transfer count and any other mode edits its
 * commute time. In both branches the dialog position is turned into a key by the constant table's
 * getCordAtIndex, and the label is looked up by that key in the map that
 * ConditionUtil.getCheckedValues builds from the matching label map. The view model is then asked
 * to refresh every destination row. The activity must set destinationIndex to a valid index into
 * destinations before the dialog reports a selection.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.commutecondition

import jp.co.solnevan.android.suumo.common.ui.dialog.singlechoice.SingleChoiceDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.constants.CommutingTimeConstants
import jp.co.solnevan.android.suumo.legacy.constants.CommutingTransferNumberConstants
import jp.co.solnevan.android.suumo.legacy.util.ConditionUtil

class MelmeNiaConditionDialogListener(private val activity: MelmeNiaConditionActivity,
                                       private val mode: Int): SingleChoiceDialogFragmentX.DialogListener {
    override fun onItemSelected(position: Int) {
        when (mode) {
            0 -> {
                with(activity.viewModel) {
                    val index = activity.destinationIndex
                    val newKey = CommutingTransferNumberConstants.getCordAtIndex(position)
                    // If the key has no label, the whole selection is ignored: neither the value
                    // nor the displayed name changes, and no refresh happens.
                    val newLabel = ConditionUtil.getCheckedValues(CommutingTransferNumberConstants.transferLabelMap)[newKey]
                    // 乗換回数の「指定しない」選択時は「指定なし」と表示する
                    if (newLabel != null) {
                        destinations[index].transfer.apply {
                            // The label is shown, while the key is stored as the value used for
                            // the condition.
                            displayName = newLabel.replace(
                                "指定しない",
                                "指定なし"
                            )
                            value = newKey
                        }

                        // 全画面表示更新
                        refreshDestinations()
                    }
                }
            }
            else -> {
                with(activity.viewModel) {
                    val index = activity.destinationIndex
                    val newKey = CommutingTimeConstants.getCordAtIndex(position)
                    val newLabel = ConditionUtil.getCheckedValues(CommutingTimeConstants.timeLabelMap)[newKey]
                    // The same rule applies here: with no label for the key, the time stays as it
                    // was.
                    if (newLabel != null) {
                        destinations[index].time.apply {
                            displayName = newLabel
                            value = newKey
                        }

                        // 全画面表示更新
                        refreshDestinations()
                    }
                }
            }
        }
    }
}
