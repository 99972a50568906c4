/*
 * Observer that writes the emitted match count into the toolbar title.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.R

class MatchCommuteCountObserver(val activity: MsPropertyListActivity) : (Int) -> (Unit) {

    override operator fun invoke(it: Int) {
        // Negative counts show as "-". For example, 12 gives "12" and -1 gives "-".
        val volume =
            if (it >= 0) {
                it.toString()
            } else {
                "-"
            }
        activity.binding.toolbar.setTitle(activity.getString(R.string.label_buy_buypropertylist_title_with_number, volume))
    }
}
