/*
 * Invoking this navigates the property list back through ActivityUtils.goBack, passing null.
 */
package jp.co.solnevan.android.suumo.activity.rent

import n9.ActivityUtils

internal class RentPropertyListBackAction(private val activity: RentPropertyListActivity) : () -> Unit {
    override fun invoke() {
        ActivityUtils.goBack(activity, null)
    }
}
