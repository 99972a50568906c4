/*
 * Ignores the boolean value and has the activity recompute menu visibility from the menu view
 * model on every emission.
 */
package jp.co.solnevan.android.suumo.activity.buy

import jp.co.solnevan.android.suumo.viewmodel.ui.buy.mspropertylist.MsPropertyListMenuViewModel

internal class DialogObserver72(
    private val activity: MsPropertyListActivity,
    private val menuViewModel: MsPropertyListMenuViewModel
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        MsPropertyListActivity.updateMenuVisibility(activity, menuViewModel)
    }
}
