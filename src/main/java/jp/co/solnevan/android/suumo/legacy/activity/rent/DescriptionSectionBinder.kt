/*
 * Passes a description section's rows to the activity's surroundingsInfoTable with no listener, so
 * its rows get no button handling. Nothing happens when the table is null.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import jp.co.solnevan.android.suumo.legacy.ui.rent.RentPropertyDescriptionSection

/**
 * 説明・備考セクション - ViewModelデータバインディング
 */
internal class DescriptionSectionBinder(val activity: RentPropertyDetailActivity) :
        (RentPropertyDescriptionSection) -> Unit {
    override fun invoke(section: RentPropertyDescriptionSection) {

        // 説明テーブル
        activity.surroundingsInfoTable?.setRows(
                section.rows,
                null
        )
    }

}
