/*
 * Hands each received list to the fragment adapter's s method, then calls its g method, always in
 * that order.
 */
package jp.co.solnevan.android.suumo.fragment.history

internal class InquiryHistoryFragmentSetViewModel1_1 constructor(
    private val fragment: InquiryHistoryFragment
) : (List<*>) -> Unit {
    override fun invoke(p1: List<*>) {
        fragment.adapter.s(p1)
        fragment.adapter.g()
    }
}
