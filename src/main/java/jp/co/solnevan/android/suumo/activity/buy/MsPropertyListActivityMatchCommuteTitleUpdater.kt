/*
 * Sets the toolbar title from a formatted string that carries the count. A negative count shows
 * "-", so 12 gives "12" and -1 gives "-".
 */
package jp.co.solnevan.android.suumo.activity.buy

import jp.co.solnevan.android.suumo.R

internal class MsPropertyListActivityMatchCommuteTitleUpdater(private val activity: MsPropertyListActivity) :
    Function1<Int, Unit> {
    override fun invoke(it: Int) {
        val count = if (it >= 0) it.toString() else "-"
        activity.binding.toolbar.title = activity.getString(R.string.label_buy_buypropertylist_title_with_number, count)
    }
}
