/*
 * Shows the mylist limit dialog over the activity; the Unit input only triggers it and carries no
 * data.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import jp.co.solnevan.android.suumo.legacy.fragment.rent.dialog.RentMylistLimitDialog

internal class MylistLimitDialogShower(
    private val activity: RentPropertyDetailActivity,
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        RentMylistLimitDialog.show(activity)
    }
}
