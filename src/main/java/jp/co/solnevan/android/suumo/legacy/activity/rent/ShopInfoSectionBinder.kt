/*
 * Binds the shop info section by setting its data-binding variable and filling
 * descriptionInfoTable with shop rows whose taps go to ShopAddressListener. It then wires the shop
 * info button to ButtonClickListener id 4 and the sub-section button to id 5. The table step is
 * skipped when descriptionInfoTable is null.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import jp.co.solnevan.android.suumo.legacy.ui.rent.RentPropertyShopInfoSection

/**
 * 店舗情報セクション - ViewModelデータバインディング
 */
internal class ShopInfoSectionBinder(val activity: RentPropertyDetailActivity) :
        (RentPropertyShopInfoSection) -> Unit {
    override fun invoke(section: RentPropertyShopInfoSection) {

        // For DataBinding
        activity.binding.shopInfoSection.setSection(section)

        // 店舗情報テーブル
        activity.descriptionInfoTable?.setRows(
                section.shopInfo,
                ShopAddressListener(activity)
        )

        activity.binding.shopInfoSection.shopInfoButton.setOnClickListener(
                ButtonClickListener(activity, 4))

        activity.binding.shopInfoSection.shopInfoSubSection.subSectionButton.setOnClickListener(
                ButtonClickListener(activity, 5))
    }

}
