/*
 * When invoked, calls openVisit on the given activity's view model.
 */
package jp.co.solnevan.android.suumo.activity.buy

class OpenVisitAction(val activity: KrPropertyDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.openVisit()
    }
}
