/*
 * Copies an observed Boolean into the binding's bulk-inquiry flag and forwards it, wrapped in an
 * Event, to the menu view's dialog LiveData.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.legacy.util.Event

internal class MsPropertyListBulkInquiryObserver(private val activity: MsPropertyListActivity) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        val b = it as Boolean

        activity.binding.setBulkInquiryFlag(b)
        // The safe calls skip forwarding while the menu view, its view model or its LiveData is
        // null.
        activity.adapter.menuView?.viewModel?.dialogLiveData?.setValue(Event(b))
    }
}
