/*
 * Sets the toolbar title by putting the observed count into a string resource.
 */
package jp.co.solnevan.android.suumo.ms.screen.propertylistmap

import androidx.lifecycle.Observer
import jp.co.solnevan.android.suumo.R

class MsPropertyListMapTitleObserver(private val activity: MsPropertyListMapActivity) : Observer<Int> {
    override fun onChanged(count: Int) {
        // Negative counts show "-": 12 gives "12", 0 gives "0" and -1 gives "-".
        val label =
            (if (count >= 0) count.toString() else "-")

        activity.toolBar.value.setTitle(activity.getString(R.string.label_buy_buypropertylist_title_with_number, label))
    }
}
