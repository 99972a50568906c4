/*
 * Copies each observed Boolean into the header binding's loading flag and does nothing else.
 */
package jp.co.solnevan.android.suumo.fragment.history

internal class HistoryTopFragmentSetViewModel1(private val fragment: HistoryTopFragment) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        fragment.headerBinding.loading = it
    }
}
