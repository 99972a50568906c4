/*
 * Callback for a page index that moves the pager to that page and sets which footer buttons show
 * for it. buttonContinue's visibility must be set before buttonAllStation's, because the City case
 * reads buttonContinue.isGone.
 */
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
    override fun invoke(index: Int) {
        binding.run {
            viewPager.currentItem = index
            // The all-region button is hidden only on the first page, index 0.
            buttonAllRegion.isVisible = index > 0
            buttonContinue.isVisible = (activity.pagerAdapter.pages.lastIndex == index)
            buttonAllStation.run {
                visibility =
                    when (activity.pagerAdapter.pages[binding.viewPager.currentItem]) {
                        MatchingConditionPageType.Region -> View.GONE
                        // Next stays visible on the prefecture page, but whether it is enabled
                        // follows hasPrefectures().
                        MatchingConditionPageType.Prefecture -> {
                            isEnabled = activity.viewModel.hasPrefectures()
                            View.VISIBLE
                        }
                        is MatchingConditionPageType.City -> if (buttonContinue.isGone) View.VISIBLE else View.GONE
                        else -> View.VISIBLE
                    }
            }
        }
    }
}
