/*
 * Wraps the activity's applySort as a (String) -> Unit function, forwarding each sort value
 * together with the view model bound at construction.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspropertylist.MsPropertyListMenuViewModel

internal class ApplySortAction(
    private val activity: MsPropertyListActivity,
    private val viewModel: MsPropertyListMenuViewModel,
) : (String) -> Unit {

    override fun invoke(sort: String) {
        activity.applySort(viewModel, sort)
    }
}
