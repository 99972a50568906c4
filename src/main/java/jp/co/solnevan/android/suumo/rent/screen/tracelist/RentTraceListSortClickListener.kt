/*
 * Opens the sort popup anchored to the clicked view. The popup lists the checked values of
 * sortOrderFilter1 and marks the view model's current sort, or "0" when none is set. The chosen
 * sort code is forwarded unchanged to the given event handler.
 */
package jp.co.solnevan.android.suumo.rent.screen.tracelist

import android.view.View
import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants
import jp.co.solnevan.android.suumo.legacy.util.ConditionUtil
import jp.co.solnevan.android.suumo.rent.ui.RentSortPopupWindow

class RentTraceListSortClickListener(val activity: RentTraceListActivity, val listener: RentTraceListEventHandler) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.viewModel.run {
            val sortPopupWindow = RentSortPopupWindow(activity,
                    ConditionUtil.getCheckedValues(PropertyListConditionConstants.sortOrderFilter1),
                    requestDto.sort ?: "0", object : RentSortPopupWindow.Listener {
                        override fun onSortSelected(sortCode: String) = listener(sortCode)
                    })
            // v!! throws NullPointerException if the click arrives without a view.
            sortPopupWindow.showAtAnchor(v!!)

        }
    }
}
