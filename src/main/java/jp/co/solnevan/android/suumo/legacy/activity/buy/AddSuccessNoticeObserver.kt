/*
 * Observer that shows the add-success notice on the list screen each time it is invoked.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspropertylist.MsPropertyListMenuViewModel

class AddSuccessNoticeObserver(val activity: MsPropertyListActivity, val menuViewModel: MsPropertyListMenuViewModel) : (Boolean) -> (Unit) {

    override operator fun invoke(it: Boolean) {
        // The Boolean is ignored, so a false value shows the notice too.
        MsPropertyListActivity.showAddSuccessNotice(activity, menuViewModel)
    }
}
