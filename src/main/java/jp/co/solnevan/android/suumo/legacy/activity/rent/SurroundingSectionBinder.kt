/*
 * Binds the surroundings section by setting the data-binding variable and passing its records to
 * surroundingsView when present. It then attaches a ButtonClickListener with id 3 to the
 * surroundings button.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import jp.co.solnevan.android.suumo.legacy.ui.rent.RentPropertySurroundingSection

/**
 * 周辺環境セクション - ViewModelデータバインディング
 */
internal class SurroundingSectionBinder(val activity: RentPropertyDetailActivity) :
        (RentPropertySurroundingSection) -> Unit {
    override fun invoke(data: RentPropertySurroundingSection) {

        activity.binding.setSurroundingSection(data)


        // 周辺環境
        activity.surroundingsView?.setItems(data.records)


        activity.binding.surroundingsSection.surroundingsButton.setOnClickListener(
                ButtonClickListener(activity, 3))
    }

}
