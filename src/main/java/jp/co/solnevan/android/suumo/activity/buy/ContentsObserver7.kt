/*
 * Ignores the emitted boolean and has the activity's static helper recompute menu state from the
 * menu view model given at construction.
 */
package jp.co.solnevan.android.suumo.activity.buy

import jp.co.solnevan.android.suumo.viewmodel.ui.buy.mspropertylist.MsPropertyListMenuViewModel

internal class ContentsObserver7(
    private val activity: MsPropertyListActivity,
    private val menuViewModel: MsPropertyListMenuViewModel
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        MsPropertyListActivity.updateMenuState(activity, menuViewModel)
    }
}
