/*
 * Handles the sort button on the map list. onAction sends a "Sort" beacon and opens a popup of
 * sort options under the button. The popup gets the current sort, where a null or empty sort
 * counts as "0". The choice goes to a new controller for the same activity, whose applySort stores
 * it in paramDto, refreshes the menu's condition state, hides the carousel and reloads the list.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.map

import android.graphics.Rect
import android.view.Gravity
import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.util.ConditionUtil
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view.MsPropertyListMapSortButtonView
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view.MsPropertyListMapSortPopupWindow
import calvizo.core.util.DisplayUtil

class MsPropertyListMapSortController(
    val activity: MsPropertyListMapActivity,
) : MsPropertyListMapSortButtonView.ActionListener,
    MsPropertyListMapSortPopupWindow.OnSortSelectedListener {

    override fun onAction() {
        val analytics = activity.viewModel.analytics
        analytics.bkRepository.trackEventBeacon("Sort", MsPropertyListMapAnalytics.createBeaconData())

        val dto = activity.paramDto
        val dtoSortOrder = dto.propertyListRequestDto.sort.let {
            if (it.isNullOrEmpty()) "0" else it
        }

        MsPropertyListMapSortPopupWindow(activity).let {
            it.setUp(
                ConditionUtil.getCheckedValues(PropertyListConditionConstants.sortOrderFilter2),
                dtoSortOrder,
                MsPropertyListMapSortController(activity)
            )
            val anchor = activity.sortButtonView
            anchor.getLocationOnScreen(IntArray(2))
            anchor.getWindowVisibleDisplayFrame(Rect())
            // Centered horizontally below the sort button
            it.showAsDropDown(anchor, -(it.width - anchor.width) / 2, DisplayUtil.dpToPx(-9, activity), Gravity.CENTER)
        }
    }

    override fun applySort(sort: String) {
        val dto = activity.paramDto
        val dtoSortOrder = dto.propertyListRequestDto.sort.let {
            if (it.isNullOrEmpty()) "0" else it
        }
        // A choice equal to the current sort does nothing; with a null sort, choosing "0" counts
        // as no change.
        if (dtoSortOrder != sort) {
            dto.propertyListRequestDto.apply {
                this.sort = sort
                // This runs after the new sort is stored, so isConditionChanged already sees the
                // new value.
                activity.isChangeCondition = activity.isConditionChanged()
            }

            activity.menuView.viewModel.updateConditionState()
            activity.carouselView.hide()
            activity.viewModel.refresh(false)

        }
    }
}
