/*
 * Passes each received Boolean straight to the binding's select-all enabled setter, with no other
 * state touched.
 */
package jp.co.solnevan.android.suumo.fragment.history

internal class HistoryTopFragmentSetViewModel4 constructor(
    private val fragment: HistoryTopFragment
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.binding.setSelectAllEnabled(p1)
    }
}
