/*
 * Passes each received Boolean to the binding's loading setter, so the layout's loading state
 * tracks it.
 */
package jp.co.solnevan.android.suumo.fragment.history

internal class InquiryHistoryFragmentSetViewModel1_2 constructor(
    private val fragment: InquiryHistoryFragment
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.binding.setLoading(p1)
    }
}
