/*
 * Passes each received Boolean to the binding's editing setter, keeping the layout's editing state
 * in step.
 */
package jp.co.solnevan.android.suumo.fragment.history

internal class InquiryHistoryFragmentSetViewModel1_3 constructor(
    private val fragment: InquiryHistoryFragment
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.binding.setEditing(p1)
    }
}
