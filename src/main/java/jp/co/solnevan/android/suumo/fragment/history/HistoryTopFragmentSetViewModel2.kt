/*
 * Copies each observed Boolean into the binding's historyListVisible flag and does nothing else.
 */
package jp.co.solnevan.android.suumo.fragment.history

internal class HistoryTopFragmentSetViewModel2(private val fragment: HistoryTopFragment) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        fragment.binding.historyListVisible = it
    }
}
