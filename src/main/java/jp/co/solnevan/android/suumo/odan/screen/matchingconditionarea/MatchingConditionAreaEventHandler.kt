/*
 * Handles an untyped event payload for the area screen by action code, casting the payload to the
 * type that code expects. Depending on the code, it updates the footer buttons, forwards a back
 * press to the view model, or asks for confirmation before editing. All work runs with the
 * activity as receiver, so the binding, pager adapter and view model are the activity's own. A
 * payload whose type does not match its action throws ClassCastException.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingconditionarea

import androidx.activity.OnBackPressedCallback

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.odan.data.MatchingConditionDto
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionPageType
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionParamDto

class MatchingConditionAreaEventHandler(
    private val activity: MatchingConditionAreaActivity,
    private val action: Int,
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        activity.run {
            when (action) {
                //更新する場合
                0 -> (data as MatchingConditionDto).run {
                    // Only the prefecture page re-reads hasPrefectures() for the all-station
                    // button; on other pages its enabled state is left as it was.
                    if (pagerAdapter.pages[binding.viewPager.currentItem] == MatchingConditionPageType.Prefecture) {
                        binding.buttonAllStation.isEnabled = viewModel.hasPrefectures()
                    }
                }
                // 戻るボタンタップ
                1 -> (data as OnBackPressedCallback).run {
                    // Both the raw pager index and the page type at that index are passed on.
                    viewModel.onBackPressed(binding.viewPager.currentItem, pagerAdapter.pages[binding.viewPager.currentItem])
                }
                2 -> (data as Boolean).let { enabled ->
                    binding.run {
                        buttonAllStation.isEnabled = enabled
                        buttonContinue.isEnabled = enabled
                    }
                }
                // 編集確認ダイアログを表示する
                else -> (data as MatchingConditionParamDto.AnswerStatus).run {
                    val manager = AlertDialogFragmentX.Manager(
                        "alert",
                        getString(R.string.label_matching_condition_edit_confirm_dialog_title),
                        getString(R.string.msg_matching_condition_edit_confirm_dialog),
                        false
                    )
                    // The positive button builds action 1, which MatchingConditionAreaAction maps
                    // to onCancelYes; the negative button builds action 0, which maps to
                    // onCancelNo.
                    manager.setPositiveButton(
                        getString(R.string.label_matching_condition_confirm_dialog_ok_button_text),
                        MatchingConditionAreaAction(activity, 1)
                    )
                    manager.setNegativeButton(
                        getString(R.string.label_matching_condition_confirm_dialog_edit_ng_button_text),
                        MatchingConditionAreaAction(activity, 0)
                    )
                    // The two button callbacks hold this activity, so they read its pager and view
                    // model at the moment the user answers.
                    manager.show(activity)
                }
            }
        }
    }
}
