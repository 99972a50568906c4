/*
 * Observer that sets emptyView to VISIBLE when the event carries true. When it carries false, the
 * view is set to GONE, so it takes no layout space.
 */
package jp.co.solnevan.android.suumo.fragment.buy.dialog

import android.view.View
import event.Event

internal class SetViewModelVisibilityObserver(private val fragment: KrRecommendPropertyDetailDialogFragment) :
    (Event<Boolean>) -> Unit {
    override fun invoke(event: Event<Boolean>) {
        fragment.binding.emptyView.visibility = if (event.value) View.VISIBLE else View.GONE
    }
}
