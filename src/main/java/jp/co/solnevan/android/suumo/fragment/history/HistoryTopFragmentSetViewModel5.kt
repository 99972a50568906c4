/*
 * Passes each received Boolean straight to the binding's delete-enabled setter; nothing else is
 * read or changed.
 */
package jp.co.solnevan.android.suumo.fragment.history

internal class HistoryTopFragmentSetViewModel5 constructor(
    private val fragment: HistoryTopFragment
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.binding.setDeleteEnabled(p1)
    }
}
