/*
 * Carries out the confirm dialog's button choice against the view model for the AskingPrice page.
 * Kind 0 calls onCancelYes and any other kind calls onCancelNo, and PriceConditionHandler creates
 * one instance for each button.
 */
package app.matchingcondition.price

import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionPageType
import jp.co.solnevan.android.suumo.odan.screen.matchingconditionprice.MatchingConditionPriceActivity

/** 0: onCancelYes, 1: onCancelNo. */
class PriceConditionPageAction(
    val owner: MatchingConditionPriceActivity,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> owner.viewModel.onCancelYes(MatchingConditionPageType.AskingPrice)
            else -> owner.viewModel.onCancelNo(MatchingConditionPageType.AskingPrice)
        }
    }
}
