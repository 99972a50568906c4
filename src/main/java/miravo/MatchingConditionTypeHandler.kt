/*
 * Reacts to events on the matching-condition property-type screen, with the kind fixed at
 * construction choosing the reaction. On a condition change, the button is enabled only while the
 * view model reports types. On a confirm request, an alert dialog is built and shown, with its
 * buttons wired to MatchingConditionTypeAction instances. On back press, the event is forwarded to
 * the view model for the property-type page.
 */
package miravo

import androidx.activity.OnBackPressedCallback
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.odan.data.MatchingConditionDto
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionPageType
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionParamDto
import jp.co.solnevan.android.suumo.odan.screen.matchingconditiontype.MatchingConditionTypeActivity

// kind 0: condition changed, 1: confirm dialog requested, any other value: back pressed
class MatchingConditionTypeHandler(
    private val activity: MatchingConditionTypeActivity,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(dto: Any?) {
        when (kind) {
            0 -> {
                // The cast only checks the argument's type; the button state comes from the view
                // model, not from the dto.
                dto as MatchingConditionDto
                activity.binding.button.isEnabled = activity.viewModel.hasTypes()
            }
            1 -> {
                // The AnswerStatus is likewise only type-checked and does not affect the dialog's
                // contents.
                dto as MatchingConditionParamDto.AnswerStatus
                val alertDialogFragmentManager = AlertDialogFragmentX.Manager(
                    "alert",
                    activity.getString(R.string.label_matching_condition_edit_confirm_dialog_title),
                    activity.getString(R.string.msg_matching_condition_edit_confirm_dialog),
                    false
                )
                alertDialogFragmentManager.setPositiveButton(
                    activity.getString(R.string.label_matching_condition_confirm_dialog_ok_button_text),
                    MatchingConditionTypeAction(activity, 0)
                )
                alertDialogFragmentManager.setNegativeButton(
                    activity.getString(R.string.label_matching_condition_confirm_dialog_edit_ng_button_text),
                    MatchingConditionTypeAction(activity, 1)
                )
                alertDialogFragmentManager.show(activity)
            }
            else -> {
                dto as OnBackPressedCallback
                activity.viewModel.onBackPressed(0, MatchingConditionPageType.PropertyType)
            }
        }
    }
}
