/*
 * Applies each emitted sort key through the activity's static helper, together with the menu view
 * model held since construction.
 */
package jp.co.solnevan.android.suumo.activity.buy

import jp.co.solnevan.android.suumo.viewmodel.ui.buy.mspropertylist.MsPropertyListMenuViewModel

internal class DialogObserver74(
    private val activity: MsPropertyListActivity,
    private val menuViewModel: MsPropertyListMenuViewModel
) : (String) -> Unit {
    override fun invoke(sort: String) {
        MsPropertyListActivity.applySort(activity, menuViewModel, sort)
    }
}
