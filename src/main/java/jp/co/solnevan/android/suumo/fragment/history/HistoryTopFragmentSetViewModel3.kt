/*
 * Relays each observed Boolean to the fragment binding's edit-mode flag, unchanged.
 */
package jp.co.solnevan.android.suumo.fragment.history

internal class HistoryTopFragmentSetViewModel3 constructor(
    private val fragment: HistoryTopFragment
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.binding.setEditMode(p1)
    }
}
