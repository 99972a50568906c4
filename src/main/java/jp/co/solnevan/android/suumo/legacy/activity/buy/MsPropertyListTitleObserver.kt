/*
 * Sets the toolbar title to the property-list title formatted with the observed count. Negative
 * counts show "-", so 12 gives "12" and -1 gives "-".
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.R

internal class MsPropertyListTitleObserver(private val activity: MsPropertyListActivity) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        val count = (it as Int).let { if (0 <= it) it.toString() else "-" }
        activity.binding.toolbar.setTitle(activity.getString(R.string.label_buy_buypropertylist_title_with_number, count))
    }
}
