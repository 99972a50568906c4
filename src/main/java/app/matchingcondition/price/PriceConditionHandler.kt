/*
 * Turns untyped callbacks from the asking price screen into actions on its activity, and the kind
 * given at construction picks the behaviour. A value of the wrong type for that kind throws
 * ClassCastException. Kind 0 opens a confirm dialog whose buttons run PriceConditionPageAction,
 * kind 1 updates the submit button, and any other kind forwards a back press for the AskingPrice
 * page. The kinds are numbered in a different order from PeopleConditionHandler.
 */
package app.matchingcondition.price

import androidx.activity.OnBackPressedCallback
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.odan.data.MatchingConditionDto
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionPageType
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionParamDto
import jp.co.solnevan.android.suumo.odan.screen.matchingconditionprice.MatchingConditionPriceActivity

/** 0: shows the edit confirm dialog: (AnswerStatus) -> Unit,
 *  1: updates the submit button: (MatchingConditionDto) -> Unit,
 *  2: handles back press: (OnBackPressedCallback) -> Unit. */
class PriceConditionHandler(
    val owner: MatchingConditionPriceActivity,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val answerStatus = value as MatchingConditionParamDto.AnswerStatus
                AlertDialogFragmentX.Manager(
                    "alert",
                    owner.getString(R.string.label_matching_condition_edit_confirm_dialog_title),
                    owner.getString(R.string.msg_matching_condition_edit_confirm_dialog),
                    false
                ).apply {
                    // The positive button runs page action kind 0 (onCancelYes) and the negative
                    // button runs kind 1 (onCancelNo).
                    setPositiveButton(
                        owner.getString(R.string.label_matching_condition_confirm_dialog_ok_button_text),
                        PriceConditionPageAction(owner, 0)
                    )
                    setNegativeButton(
                        owner.getString(R.string.label_matching_condition_confirm_dialog_edit_ng_button_text),
                        PriceConditionPageAction(owner, 1)
                    )
                    show(owner)
                }
            }
            1 -> {
                val dto = value as MatchingConditionDto
                // Disabled only on the first update.
                owner.binding.submitButton.isEnabled = !owner.run {
                    // isFirst lives on the activity, so every handler with this owner shares it.
                    // The first update flips it to false and leaves the button disabled, and every
                    // later update enables the button.
                    if (owner.isFirst) {
                        owner.isFirst = false
                        true
                    } else false
                }
            }
            else -> {
                val backPressedCallback = value as OnBackPressedCallback
                // Every kind other than 0 and 1 ends up here and passes a fixed 0 with
                // AskingPrice.
                owner.viewModel.onBackPressed(
                    0,
                    MatchingConditionPageType.AskingPrice
                )
            }
        }
    }
}
