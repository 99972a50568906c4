/*
 * Applies the observed flag to the header binding's sortEnabled and keeps the list's history
 * header attached only while sorting is disabled.
 */
package jp.co.solnevan.android.suumo.fragment.history

internal class HistoryTopFragmentSetViewModel11(private val fragment: HistoryTopFragment) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        fragment.headerBinding.sortEnabled = it
        // Removing the header first, whatever the value is, means repeated false emissions never
        // attach the header twice.
        fragment.listView.removeHeaderView(fragment.historyHeader)
        if (!it) {
            fragment.listView.addHeaderView(fragment.historyHeader)
        }
    }
}
