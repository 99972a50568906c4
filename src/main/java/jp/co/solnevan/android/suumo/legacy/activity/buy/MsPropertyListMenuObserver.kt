/*
 * On every emission, whatever its value, refreshes the menu through
 * MsPropertyListActivity.updateMenu using the view model captured at construction.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspropertylist.MsPropertyListMenuViewModel

internal class MsPropertyListMenuObserver(
    private val activity: MsPropertyListActivity,
    private val menuViewModel: MsPropertyListMenuViewModel

) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        MsPropertyListActivity.updateMenu(activity, menuViewModel)
    }
}
