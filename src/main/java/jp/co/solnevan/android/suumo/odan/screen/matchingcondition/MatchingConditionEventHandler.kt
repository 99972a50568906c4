/*
 * Handles one kind of screen event per instance: the function-typed invoke picks its work by
 * caseIndex and casts target to match. Cases 0 to 4 treat target as MatchingConditionActivity and
 * every other index treats it as MatchingConditionViewModel, so a target of the wrong type throws
 * ClassCastException. The activity cases refresh the button enabled states for the current page,
 * forward a back press, set the setting button from a flag, resize the button container, or show a
 * cancel confirmation dialog. The view model case turns a selected price range into price codes on
 * the dto and posts the dto.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionPageType
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionParamDto
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.RangedSelection
import calvizo.core.util.DisplayUtil

class MatchingConditionEventHandler(
    private val target: Any,
    private val caseIndex: Int,
) : (Any?) -> kotlin.Unit {

    /**
     * Cases 0 and 1 ignore payload. Case 2 casts it to Boolean, 3 to Int, 4 to AnswerStatus and the
     * default to RangedSelection, so null or another type throws.
     */
    override fun invoke(payload: Any?) {
        when (caseIndex) {
            0 -> {
                // The bare cast also smart-casts target, so the code below reaches activity
                // members directly.
                target as MatchingConditionActivity
                val pages = target.pagerAdapter.pages
                val index = target.viewPager.currentItem

                val page = pages[index]
                // Only PropertyType, Prefecture and PlanToLive change button states; Region and
                // any other page leave the buttons as they were.
                when (page) {
                    MatchingConditionPageType.PropertyType -> {
                        // s2OdanStatusSetting and s2OdanStatusPrevDummy both follow hasTypes(), so
                        // they are always enabled or disabled together.
                        target.binding.s2OdanStatusSetting.isEnabled =
                            target.viewModel.hasTypes()
                        target.binding.s2OdanStatusPrevDummy.isEnabled =
                            target.viewModel.hasTypes()
                    }
                    MatchingConditionPageType.Region -> {
                        // 地域ページではボタンの状態を更新しない
                    }
                    MatchingConditionPageType.Prefecture -> {
                        target.binding.s2OdanStatusSetting.isEnabled =
                            target.viewModel.hasPrefectures()
                    }
                    MatchingConditionPageType.PlanToLive -> {
                        // On this page s2OdanStatusPrev is toggled instead of the setting button:
                        // a count of 0 disables it, and 1 or 2 enables it.
                        target.binding.s2OdanStatusPrev.isEnabled = target.viewModel.getPeopleOtona2() >= 1
                    }
                    else -> { /* do nothing */ }
                }
            }
            1 -> {
                target as MatchingConditionActivity
                // The view model receives both the position and the page type at that position.
                target.viewModel.onBackPressed(target.viewPager.currentItem, target.pagerAdapter.pages[target.viewPager.currentItem])
            }
            2 -> {
                val enabled = payload as Boolean
                target as MatchingConditionActivity
                target.binding.s2OdanStatusSetting.isEnabled = enabled
            }
            3 -> {
                val height = payload as Int
                target as MatchingConditionActivity
                val param = target.binding.matchingConditionButtons.layoutParams
                param.height =
                    DisplayUtil.dpToPx(height, target)
                // Assigning layoutParams back is what makes the view apply the new height;
                // changing the height field alone does not update the view.
                target.binding.matchingConditionButtons.layoutParams = param
            }
            4 -> {
                val status = payload as MatchingConditionParamDto.AnswerStatus
                target as MatchingConditionActivity
                // Only Edit picks the edit texts; every other status, FirstResponse included, gets
                // the input texts for title, message and negative button, while the OK text is the
                // same for both.
                val title =
                    if (status == MatchingConditionParamDto.AnswerStatus.Edit) {
                        R.string.label_matching_condition_edit_confirm_dialog_title
                    } else {
                        R.string.label_matching_condition_input_confirm_dialog_title
                    }
                val message =
                    if (status == MatchingConditionParamDto.AnswerStatus.Edit) {
                        R.string.msg_matching_condition_edit_confirm_dialog
                    } else {
                        R.string.msg_matching_condition_input_confirm_dialog
                    }
                val negativeButton =
                    if (status == MatchingConditionParamDto.AnswerStatus.Edit) {
                        R.string.label_matching_condition_confirm_dialog_edit_ng_button_text
                    } else {
                        R.string.label_matching_condition_confirm_dialog_input_ng_button_text
                    }
                val manager = AlertDialogFragmentX.Manager("cancelConfirm", target.getString(title), target.getString(message), false)
                // Both callbacks look up the current page when the button is tapped, not when the
                // dialog is shown.
                manager.setPositiveButton(target.getString(R.string.label_matching_condition_confirm_dialog_ok_button_text)) {
                    target.viewModel.onCancelYes(target.pagerAdapter.pages[target.viewPager.currentItem])
                }
                manager.setNegativeButton(target.getString(negativeButton), {
                    target.viewModel.onCancelNo(target.pagerAdapter.pages[target.viewPager.currentItem])
                })
                manager.show(target)
            }
            else -> {
                val selection = payload as RangedSelection
                target as MatchingConditionViewModel
                // max and min are indexes into priceOptions: an index of 2 stores
                // priceOptions[2].code as an Int. A null bound or a null code stores null, and an
                // index out of range throws.
                target.dto.priceHigh = selection.max?.let {
                    target.options.priceOptions[it.toInt()].code?.toInt()
                }
                target.dto.priceLow = selection.min?.let {
                    target.options.priceOptions[it.toInt()].code?.toInt()
                }
                // The dto is posted only after both bounds are set, wrapped in a new Event each
                // time.
                target.dtoData.postValue(Event(target.dto))
            }
        }
    }
}
