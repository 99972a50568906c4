/*
 * Handles a choice from the sort popup by updating the header title, sending a beacon, storing the
 * key on the view model and asking it to sort.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist

import jp.co.solnevan.android.suumo.databinding.ComparisonActivityBinding
import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanSortPopupWindow

/**
 * マイリスト並び替えリスナークラス
 */
class ComparisonSortListener(
    val binding: ComparisonActivityBinding,
    val activity: ComparisonActivity
) : OdanSortPopupWindow.OnSortSelectedListener {

    override fun onSortSelected(sort: String?) {
        // The popup hands only non-null keys.
        val sortValue = sort!!
        // If the key has no entry in registrationOrderOptions, the title becomes null.
        binding.title = PropertyListConditionConstants.registrationOrderOptions[sortValue]?.text
        activity.viewModel.sortXBeaconWithBk(sortValue)
        activity.viewModel.sortValue = sortValue
        activity.viewModel.requestSort()
    }
}
