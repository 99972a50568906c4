/*
 * Shows or hides the binding's inspection view from a Boolean. On false it fills the view with the
 * view model's inspectionItems, observes the view's onTapItem with a 1_11_1 handler and makes the
 * view visible. On true it only sets the view to GONE, without repopulating it.
 */
package jp.co.solnevan.android.suumo.fragment.history

import android.view.View
import helper.DialogUtils

internal class InquiryHistoryFragmentSetViewModel1_11 constructor(
    private val fragment: InquiryHistoryFragment
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        with(fragment.binding.inspectionView) {
            if (!p1) {
                populateItems(fragment.viewModel.inspectionItems)
                DialogUtils.observe(
                    onTapItem,
                    fragment,
                    InquiryHistoryFragmentSetViewModel1_11_1(
                        fragment = fragment
                    )
                )
            }
            visibility = when (p1) {
                true -> View.GONE
                else -> View.VISIBLE
            }
        }
    }
}
