/*
 * Callable action that logs a cassette impression through the view's view model: the pre-condition
 * log for search histories, the my-condition log otherwise.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.mspersonalize

class CassetteImpressionAction(
    private val view: MsPersonalizeSearchHistoryView,
    private val history: MsPersonalizeSearchHistoryView.SearchHistory
) : () -> Unit {
    override fun invoke() {
        when(history.isSearchHistory) {
            true -> view.viewModel.saveImpPreConditionCassetteLog()
            false -> view.viewModel.saveImpMyConditionCassetteLog()
        }
    }
}
