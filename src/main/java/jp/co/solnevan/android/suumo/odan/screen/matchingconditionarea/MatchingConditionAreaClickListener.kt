/*
 * Click listener that sends a button tap to the view model together with the page type the pager
 * is showing. Action 0 goes back, 1 moves to the next page, and any other value saves the
 * condition, tracks the done tap and closes the screen.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingconditionarea

import android.view.View

import jp.co.solnevan.android.suumo.databinding.MatchingConditionAreaBinding

class MatchingConditionAreaClickListener(
    private val activity: MatchingConditionAreaActivity,
    private val binding: MatchingConditionAreaBinding,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // action でボタンごとの処理を切り替える
        when (action) {
            0 -> activity.viewModel.goBack(activity.pagerAdapter.pages[binding.viewPager.currentItem])
            1 -> activity.viewModel.onTapNext(activity.pagerAdapter.pages[binding.viewPager.currentItem])
            else -> activity.viewModel.run {
                val currentPageType = activity.pagerAdapter.pages[binding.viewPager.currentItem]
                // The condition is saved before the done event is sent and before the screen
                // finishes.
                useCase.saveCondition(this.dto)
                analytics.trackTapEditDone(currentPageType)
                router.finishScreen()
            }
        }
    }
}
