/*
 * A Runnable that refreshes the footer label through the view model, so the refresh can be posted
 * to a Handler.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area

class MatchingPropertyConditionsAreaFooterTask(
    private val activity: MatchingPropertyConditionsAreaActivity,
) : Runnable {
    override fun run() {
        activity.viewModel.updateFooterText()
    }
}
