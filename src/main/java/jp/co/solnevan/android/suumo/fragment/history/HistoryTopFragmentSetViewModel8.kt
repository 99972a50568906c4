/*
 * Delegates each received Boolean to the fragment's own updateSelectAllState rather than to the
 * binding.
 */
package jp.co.solnevan.android.suumo.fragment.history

internal class HistoryTopFragmentSetViewModel8 constructor(
    private val fragment: HistoryTopFragment
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.updateSelectAllState(p1)
    }
}
