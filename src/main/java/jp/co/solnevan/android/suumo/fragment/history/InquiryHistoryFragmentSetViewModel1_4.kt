/*
 * True shows a progress dialog on the fragment's activity, with a cancel handler that finishes
 * that activity; false dismisses it.
 */
package jp.co.solnevan.android.suumo.fragment.history

import jp.co.solnevan.android.suumo.fragment.dialog.ProgressDialogFragmentX

internal class InquiryHistoryFragmentSetViewModel1_4 constructor(
    private val fragment: InquiryHistoryFragment
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // A fresh Manager is built on every call, so show and dismiss run on separate instances.
        val progressDialogManager = ProgressDialogFragmentX.Manager()
        when {
            p1 -> {
                progressDialogManager.onCancel = InquiryHistoryFragmentSetViewModel1_4_1(
                    fragment = fragment
                )
                progressDialogManager.show(fragment.requireActivity())
            }
            else -> {
                progressDialogManager.dismiss(fragment.requireActivity())
            }
        }
    }
}
