/*
 * Turns untyped callbacks from the people condition screen into actions on its activity, and the
 * kind given at construction picks the behaviour. Each call casts the value to the type its kind
 * expects, so a value of the wrong type throws ClassCastException. Kind 0 sets the OK button from
 * view model state. Kind 1 opens a confirm dialog whose buttons run PeopleConditionPageAction. Any
 * other kind forwards a back press for the PlanToLive page.
 */
package app.matchingcondition.people

import androidx.activity.OnBackPressedCallback
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.odan.data.MatchingConditionDto
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionPageType
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionParamDto
import jp.co.solnevan.android.suumo.odan.screen.matchingconditionpeople.MatchingConditionPeopleActivity

/** 0: enables the OK button: (MatchingConditionDto) -> Unit,
 *  1: shows the edit confirm dialog: (AnswerStatus) -> Unit,
 *  2: handles back press: (OnBackPressedCallback) -> Unit. */
class PeopleConditionHandler(
    val owner: MatchingConditionPeopleActivity,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val dto = value as MatchingConditionDto
                // The button is enabled only when getPeopleOtona2 returns more than zero, so 2
                // enables it and 0 disables it; the count comes from the view model, not from the
                // passed dto.
                owner.binding.okButton.isEnabled = owner.viewModel.getPeopleOtona2() > 0
            }

            1 -> {
                val answerStatus = value as MatchingConditionParamDto.AnswerStatus
                // Show confirm dialog.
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
                        PeopleConditionPageAction(owner, 0)
                    )
                    setNegativeButton(
                        owner.getString(R.string.label_matching_condition_confirm_dialog_edit_ng_button_text),
                        PeopleConditionPageAction(owner, 1)
                    )
                    show(owner)
                }
            }

            else -> {
                val backPressedCallback = value as OnBackPressedCallback
                // Every kind other than 0 and 1 ends up here.
                owner.viewModel.onBackPressed(
                    0,
                    MatchingConditionPageType.PlanToLive
                )
            }
        }
    }
}
