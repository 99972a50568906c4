package jp.co.solnevan.android.suumo.legacy.activity.mylist

import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanSortPopupWindow

/**
 * 並び替え選択時に呼び出されるリスナー
 *
 * @param activity MylistActivityのインスタンス
 */
class MylistSortListener(
    private val activity: MylistActivity
) : OdanSortPopupWindow.OnSortSelectedListener {
    /**
     * Hands the chosen sort value to the activity unchanged.
     */
    override fun onSortSelected(sort: String?) {
        // The popup hands only non-null keys.
        val sortValue = sort!!
        activity.changeSortOrder(sortValue)
    }
}
