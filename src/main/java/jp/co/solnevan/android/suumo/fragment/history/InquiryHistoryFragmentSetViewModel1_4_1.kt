/*
 * Finishes the fragment's host activity when invoked, and does nothing if the fragment has no
 * activity.
 */
package jp.co.solnevan.android.suumo.fragment.history

internal class InquiryHistoryFragmentSetViewModel1_4_1 constructor(
    private val fragment: InquiryHistoryFragment
) : () -> Unit {
    override fun invoke() {
        fragment.activity?.finish()
    }
}
