/*
 * Passes each received Boolean to the binding's selection-visible setter, keeping the layout in
 * step with that flag.
 */
package jp.co.solnevan.android.suumo.fragment.history

internal class HistoryTopFragmentSetViewModel9 constructor(
    private val fragment: HistoryTopFragment
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.binding.setSelectionVisible(p1)
    }
}
