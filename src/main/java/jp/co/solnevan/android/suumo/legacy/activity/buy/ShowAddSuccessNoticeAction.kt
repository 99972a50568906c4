/*
 * Exposes the activity's showAddSuccessNotice as a (Boolean) -> Unit function; the Boolean is
 * ignored, so every call invokes it with the bound view model.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspropertylist.MsPropertyListMenuViewModel

internal class ShowAddSuccessNoticeAction(
    private val activity: MsPropertyListActivity,
    private val viewModel: MsPropertyListMenuViewModel,
) : (Boolean) -> Unit {

    override fun invoke(@Suppress("UNUSED_PARAMETER") p1: Boolean) {
        activity.showAddSuccessNotice(viewModel)
    }
}
