/*
 * Carries out the confirm dialog's button choice against the view model for the PlanToLive page.
 * Kind 0 calls onCancelYes and any other kind calls onCancelNo, and PeopleConditionHandler creates
 * one instance for each button.
 */
package app.matchingcondition.people

import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionPageType
import jp.co.solnevan.android.suumo.odan.screen.matchingconditionpeople.MatchingConditionPeopleActivity

/** 0: onCancelYes, 1: onCancelNo. */
class PeopleConditionPageAction(
    val owner: MatchingConditionPeopleActivity,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> owner.viewModel.onCancelYes(MatchingConditionPageType.PlanToLive)
            else -> owner.viewModel.onCancelNo(MatchingConditionPageType.PlanToLive)
        }
    }
}
