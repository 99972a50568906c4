/*
 * Acts as the page-change callback for the matching-condition pager: given a position, it moves
 * the activity's pager there and then sets up that page's footer, action bar and status image. The
 * answer status and the constructor flag decide whether the close button shows and which label the
 * PlanToLive button carries. The stored welcome-skip preference changes the status image margin
 * and the PropertyType footer. Each page type maps to one stepper drawable, which is applied after
 * the matching branch runs. Each branch also passes a number to a MatchingConditionEventHandler
 * and sets the action bar's up button.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition

import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionPageType
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionParamDto
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionParamDto.AnswerStatus
import calvizo.core.util.DisplayUtil

/**
 * Moves the pager to the given page and updates the footer buttons, the action bar and the stepper image for it.
 */
class MatchingConditionPageSetup(
    private val activity: MatchingConditionActivity,
    private val paramDto: MatchingConditionParamDto,
    private val settingFlag: Boolean) : (Int) -> Unit {

    override fun invoke(position: Int) {
        // The page type is read back through currentItem below, so this assignment has to come
        // first; otherwise the footer would be set up for the previous page.
        activity.viewPager.currentItem = position

        // showBack drives the close button on every page except PropertyType, which always hides
        // it; any status other than FirstResponse, such as Edit, shows it.
        val showBack = paramDto.answerStatus != AnswerStatus.FirstResponse
        val isEdit = paramDto.answerStatus == AnswerStatus.Edit
        val viewModel = activity.viewModel

        // Left unassigned here and assigned once in every branch of the when, because Kotlin
        // rejects the read at the end if any page type could skip the assignment.
        @DrawableRes
        val imageResourceId: Int
        // A missing preference counts as false, which zeroes the status image top margin and, on
        // PropertyType, swaps in the dummy next button plus the apply button.
        val existTop = PreferenceUtil.getBoolean(viewModel.useCase.context, "skip_welcome_flg", false)
        if (!existTop) {
            // Only the top margin is reset, to 0 px; when the flag is true the layout's own margin
            // is kept.
            val param = (activity.binding.s2OdanStatusImage.layoutParams as ViewGroup.MarginLayoutParams).apply { topMargin = DisplayUtil.dpToPx(0, activity) }
            activity.binding.s2OdanStatusImage.layoutParams = param
        }

        // A new handler is built on each page change; each branch passes it either 80 or 120.
        val keyboardHelper = MatchingConditionEventHandler(activity, 3)

        when (activity.pagerAdapter.pages[activity.viewPager.currentItem]) {
            MatchingConditionPageType.PlanToLive -> {
                imageResourceId = R.drawable.odan_lv1_img_stepper_01
                activity.binding.run {
                    buttonClose.visibility = if (showBack) View.VISIBLE else View.GONE
                    s2OdanStatusSetting.visibility = View.GONE
                    s2OdanStatusPrevDummy.visibility = View.GONE

                    // Label priority: Edit status wins over settingFlag, so editing shows the
                    // finish text even when settingFlag is true; with neither, the recommend text
                    // is used.
                    s2OdanStatusPrev.text = activity.getString(when {
                        isEdit -> R.string.label_matching_condition_finish_button_text
                        settingFlag -> R.string.label_matching_condition_setting_button_text
                        else -> R.string.label_matching_condition_show_recommend_button_text
                    })
                    s2OdanStatusPrev.visibility = View.VISIBLE
                    // Stays disabled until getPeopleOtona2 returns more than zero, so 0 disables
                    // the button and 1 enables it.
                    s2OdanStatusPrev.isEnabled = viewModel.getPeopleOtona2() > 0
                    matchingConditionApply.visibility = View.GONE
                }
                keyboardHelper.invoke(80)
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
            MatchingConditionPageType.AskingPrice -> {
                imageResourceId = R.drawable.odan_lv1_img_stepper_02
                activity.binding.run {
                    buttonClose.visibility = if (showBack) View.VISIBLE else View.GONE
                    s2OdanStatusSetting.visibility = View.VISIBLE
                    s2OdanStatusPrevDummy.visibility = View.GONE
                    s2OdanStatusPrev.visibility = View.GONE
                    matchingConditionApply.visibility = View.GONE
                }
                keyboardHelper.invoke(80)
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
            is MatchingConditionPageType.City -> {
                imageResourceId = R.drawable.odan_lv1_img_stepper_03
                activity.binding.run {
                    buttonClose.visibility = if (showBack) View.VISIBLE else View.GONE
                    s2OdanStatusSetting.visibility = View.VISIBLE
                    s2OdanStatusPrevDummy.visibility = View.GONE
                    s2OdanStatusPrev.visibility = View.GONE
                    matchingConditionApply.visibility = View.GONE
                }
                keyboardHelper.invoke(80)
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
            MatchingConditionPageType.Prefecture -> {
                imageResourceId = R.drawable.odan_lv1_img_stepper_03
                activity.binding.run {
                    buttonClose.visibility = if (showBack) View.VISIBLE else View.GONE
                    s2OdanStatusSetting.run {
                        visibility = View.VISIBLE
                        // Next is enabled only when hasPrefectures returns true.
                        isEnabled = viewModel.hasPrefectures()
                    }
                    s2OdanStatusPrevDummy.visibility = View.GONE
                    s2OdanStatusPrev.visibility = View.GONE
                    matchingConditionApply.visibility = View.GONE
                }
                keyboardHelper.invoke(80)
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
            MatchingConditionPageType.Region -> {
                imageResourceId = R.drawable.odan_lv1_img_stepper_03
                activity.binding.run {
                    buttonClose.visibility = if (showBack) View.VISIBLE else View.GONE
                    // Region hides every footer button, unlike City and Prefecture, which show the
                    // next button.
                    s2OdanStatusSetting.visibility = View.GONE
                    s2OdanStatusPrevDummy.visibility = View.GONE
                    s2OdanStatusPrev.visibility = View.GONE
                    matchingConditionApply.visibility = View.GONE
                }
                keyboardHelper.invoke(80)
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
            MatchingConditionPageType.PropertyType -> {
                imageResourceId = R.drawable.odan_lv1_img_stepper_04
                activity.binding.run {
                    buttonClose.visibility = View.GONE
                    s2OdanStatusSetting.run {
                        // Exactly one of the two next buttons is visible; the second one appears
                        // together with the skip button when the flag is false.
                        visibility = if (existTop) View.VISIBLE else View.GONE
                        isEnabled = viewModel.hasTypes()
                    }
                    s2OdanStatusPrevDummy.run {
                        visibility = if (existTop) View.GONE else View.VISIBLE
                        isEnabled = viewModel.hasTypes()
                    }
                    s2OdanStatusPrev.visibility = View.GONE
                    matchingConditionApply.visibility = if (existTop) View.GONE else View.VISIBLE
                }
                // With the welcome flag false, the apply button is also visible and 120 is passed
                // instead of 80.
                keyboardHelper.invoke(if (existTop) 80 else 120)
                // Up navigation is offered on this page only when the welcome flag is true.
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(existTop)
            }
        }
        // Applied once after the when, using the drawable that the matched branch assigned.
        activity.binding.s2OdanStatusImage.setImageResource(imageResourceId)
    }
}
