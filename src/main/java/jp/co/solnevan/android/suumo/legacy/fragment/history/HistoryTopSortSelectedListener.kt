/*
 * Handles a sort choice from the sort popup. It first sends a "ChangeSort" beacon whose sort_type
 * is a short label taken from the chosen option's text. It then applies the sort, either on the
 * items already loaded or by requesting a new list.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.history

import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanSortPopupWindow

class HistoryTopSortSelectedListener(private val fragment: HistoryTopFragment) : OdanSortPopupWindow.OnSortSelectedListener {
    override fun onSortSelected(sort: String?) {
        // The popup hands only non-null keys.
        val sortValue = sort!!
        val model = fragment.viewModel
        // If the key has no option, or the option's text matches none of the five cases, the label
        // is an empty string, and the beacon is still sent.
        val gaLabel = PropertyListConditionConstants.browsingOrderOptions[sortValue]?.let {
            when (it.text) {
                "面積広い順" -> "large"
                "築年新しい順" -> "new"
                "安い順" -> "cheap"
                "閲覧順" -> "history"
                "高い順" -> "expensive"
                else -> ""
            }
        } ?: ""
        val data = BeaconData(model.javaClass)
        SharedHelpers.addBeaconParam("sort_type", gaLabel, data)
        BkRepository.trackEventBeacon(model.bkRepository, "ChangeSort", data)

        // For key "0", the view model's sortOrder is set and its current items are refreshed in
        // place. Any other key goes through requestPropertyList instead, and sortOrder is not set
        // here.
        if (sortValue == "0") {
            fragment.viewModel.sortOrder = sortValue
            fragment.viewModel.refreshItems()
        } else {
            fragment.viewModel.requestPropertyList(sortValue)
        }
    }
}
