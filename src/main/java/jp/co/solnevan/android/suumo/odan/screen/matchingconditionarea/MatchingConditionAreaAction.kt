/*
 * Callback that passes a dialog answer for the pager's current page to the view model: action 0
 * calls onCancelNo, and any other value calls onCancelYes.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingconditionarea

class MatchingConditionAreaAction(
    private val activity: MatchingConditionAreaActivity,
    private val action: Int,
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> activity.run { viewModel.onCancelNo(pagerAdapter.pages[binding.viewPager.currentItem]) }
            else -> activity.run { viewModel.onCancelYes(pagerAdapter.pages[binding.viewPager.currentItem]) }
        }
    }
}
