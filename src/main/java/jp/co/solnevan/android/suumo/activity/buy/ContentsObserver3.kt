/*
 * Puts the property count into the toolbar title by formatting it into a string resource.
 */
package jp.co.solnevan.android.suumo.activity.buy

import jp.co.solnevan.android.suumo.R

internal class ContentsObserver3(private val activity: MsPropertyListActivity) :
    (Int) -> Unit {
    override fun invoke(it: Int) {
        // A negative count such as -1 shows as a dash, while 0 or 12 show as their digits.
        val cnt = if (it >= 0) "$it" else "-"
        activity.binding.toolbar.setTitle(
            activity.getString(
                R.string.label_buy_buypropertylist_title_with_number,
                cnt
            )
        )
    }
}
