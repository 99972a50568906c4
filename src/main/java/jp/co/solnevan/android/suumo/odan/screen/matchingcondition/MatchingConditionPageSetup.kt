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
        // The page is chosen below from viewPager.currentItem, not from position, so the pager
        // must be moved first or the controls would match the previous page.
        activity.viewPager.currentItem = position

        // Every status other than FirstResponse shows the back button, except on PropertyType.
        val showBack = paramDto.answerStatus != AnswerStatus.FirstResponse
        val isEdit = paramDto.answerStatus == AnswerStatus.Edit
        val viewModel = activity.viewModel

        @DrawableRes
        val imageResourceId: Int
        // If "skip_welcome_flg" was never stored, this is false and the first-run layout is used.
        val existTop = PreferenceUtil.getBoolean(viewModel.contextHolder.context, "skip_welcome_flg", false)
        if (!existTop) {
            // The top margin is only ever set to zero here and is never restored when the flag is
            // true.
            val param = (activity.binding.filterIcon.layoutParams as ViewGroup.MarginLayoutParams).apply { topMargin = DisplayUtil.dpToPx(0, activity) }
            activity.binding.filterIcon.layoutParams = param
        }

        val keyboardHelper = MatchingConditionEventHandler(activity, 3)

        // Every branch must assign imageResourceId, because it is a val read after the when; a new
        // page type needs its own branch here.
        when (activity.pagerAdapter.pages[activity.viewPager.currentItem]) {
            MatchingConditionPageType.PlanToLive -> {
                imageResourceId = R.drawable.odan_lv1_img_stepper_01
                activity.binding.run {
                    backButton.visibility = if (showBack) View.VISIBLE else View.GONE
                    nextButton.visibility = View.GONE
                    nextButtonMatchParent.visibility = View.GONE

                    // Edit status takes precedence over settingFlag when choosing the label.
                    finishButton.text = activity.getString(when {
                        isEdit -> R.string.label_matching_condition_finish_button_text
                        settingFlag -> R.string.label_matching_condition_setting_button_text
                        else -> R.string.label_matching_condition_show_recommend_button_text
                    })
                    finishButton.visibility = View.VISIBLE
                    // Finishing is allowed only once peopleOtona2 is at least 1.
                    finishButton.isEnabled = viewModel.peopleOtona2 > 0
                    skipButton.visibility = View.GONE
                }
                keyboardHelper.invoke(80)
                activity.supportActionBar?.r(true)
            }
            MatchingConditionPageType.AskingPrice -> {
                imageResourceId = R.drawable.odan_lv1_img_stepper_02
                activity.binding.run {
                    backButton.visibility = if (showBack) View.VISIBLE else View.GONE
                    nextButton.visibility = View.VISIBLE
                    nextButtonMatchParent.visibility = View.GONE
                    finishButton.visibility = View.GONE
                    skipButton.visibility = View.GONE
                }
                keyboardHelper.invoke(80)
                activity.supportActionBar?.r(true)
            }
            is MatchingConditionPageType.City -> {
                imageResourceId = R.drawable.odan_lv1_img_stepper_03
                activity.binding.run {
                    backButton.visibility = if (showBack) View.VISIBLE else View.GONE
                    nextButton.visibility = View.VISIBLE
                    nextButtonMatchParent.visibility = View.GONE
                    finishButton.visibility = View.GONE
                    skipButton.visibility = View.GONE
                }
                keyboardHelper.invoke(80)
                activity.supportActionBar?.r(true)
            }
            MatchingConditionPageType.Prefecture -> {
                // City, Prefecture and Region share the third stepper image.
                imageResourceId = R.drawable.odan_lv1_img_stepper_03
                activity.binding.run {
                    backButton.visibility = if (showBack) View.VISIBLE else View.GONE
                    nextButton.run {
                        visibility = View.VISIBLE
                        isEnabled = viewModel.hasPrefectures()
                    }
                    nextButtonMatchParent.visibility = View.GONE
                    finishButton.visibility = View.GONE
                    skipButton.visibility = View.GONE
                }
                keyboardHelper.invoke(80)
                activity.supportActionBar?.r(true)
            }
            MatchingConditionPageType.Region -> {
                imageResourceId = R.drawable.odan_lv1_img_stepper_03
                activity.binding.run {
                    backButton.visibility = if (showBack) View.VISIBLE else View.GONE
                    nextButton.visibility = View.GONE
                    nextButtonMatchParent.visibility = View.GONE
                    finishButton.visibility = View.GONE
                    skipButton.visibility = View.GONE
                }
                keyboardHelper.invoke(80)
                activity.supportActionBar?.r(true)
            }
            MatchingConditionPageType.PropertyType -> {
                imageResourceId = R.drawable.odan_lv1_img_stepper_04
                activity.binding.run {
                    // The back button stays hidden on this page whatever the answer status.
                    backButton.visibility = View.GONE
                    nextButton.run {
                        // Exactly one of nextButton and nextButtonMatchParent is visible; the
                        // full-width one appears together with skipButton when the flag is false.
                        visibility = if (existTop) View.VISIBLE else View.GONE
                        isEnabled = viewModel.hasTypes()
                    }
                    nextButtonMatchParent.run {
                        visibility = if (existTop) View.GONE else View.VISIBLE
                        isEnabled = viewModel.hasTypes()
                    }
                    finishButton.visibility = View.GONE
                    skipButton.visibility = if (existTop) View.GONE else View.VISIBLE
                }
                // Passes 120 instead of 80 only in the first-run layout, where the skip button is
                // also shown.
                keyboardHelper.invoke(if (existTop) 80 else 120)
                activity.supportActionBar?.r(existTop)
            }
        }
        activity.binding.filterIcon.setImageResource(imageResourceId)
    }
}
