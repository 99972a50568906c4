package jp.co.solnevan.android.suumo.odan.screen.matchingconditionarea

import android.view.View

import androidx.core.view.isGone
import androidx.core.view.isVisible

import jp.co.solnevan.android.suumo.databinding.MatchingConditionAreaBinding
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionPageType

class MatchingConditionAreaPageListener(
    private val binding: MatchingConditionAreaBinding,
    private val activity: MatchingConditionAreaActivity,
) : (Int) -> Unit {
    /**
     * The pager is moved first, so the page lookup below reads the new index. Back shows from the
     * second page on, and done shows only on the last page.
     */
    override fun invoke(index: Int) {
        binding.run {
            viewPager.currentItem = index
            backButton.isVisible = index > 0
            editDoneButton.isVisible = (activity.pagerAdapter.pages.lastIndex == index)
            nextButton.run {
                visibility =
                    when (activity.pagerAdapter.pages[binding.viewPager.currentItem]) {
                        MatchingConditionPageType.Region -> View.GONE
                        // Next stays visible on the prefecture page, but whether it is enabled
                        // follows getHasPrefectures().
                        MatchingConditionPageType.Prefecture -> {
                            isEnabled = activity.viewModel.getHasPrefectures()
                            View.VISIBLE
                        }
                        is MatchingConditionPageType.City -> if (editDoneButton.isGone) View.VISIBLE else View.GONE
                        else -> View.VISIBLE
                    }
            }
        }
    }
}
