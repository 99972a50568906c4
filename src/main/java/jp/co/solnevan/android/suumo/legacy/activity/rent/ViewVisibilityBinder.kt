/*
 * Shows the toggled section when the flag is true and sets it to GONE, out of the layout, when it
 * is false.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import android.view.View

internal class ViewVisibilityBinder(private val activity: RentPropertyDetailActivity) :
    (Boolean) -> Unit {
    override fun invoke(visibility: Boolean) {
        activity.binding.toggledSection.visibility = if (visibility) View.VISIBLE else View.GONE
    }
}
