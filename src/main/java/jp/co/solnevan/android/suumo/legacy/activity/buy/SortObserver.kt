/*
 * Observer that applies each emitted sort key by calling the activity's static applySort helper,
 * together with the menu view model it was built with.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspropertylist.MsPropertyListMenuViewModel

class SortObserver(val activity: MsPropertyListActivity, val menuViewModel: MsPropertyListMenuViewModel) : (String) -> (Unit) {

    override operator fun invoke(sort: String) {
        MsPropertyListActivity.applySort(activity, menuViewModel, sort)
    }
}
