/*
 * Hands the shop button data to the activity binding, then attaches listeners with codes 13, 14
 * and 15 to the shop detail, inquiry and phone buttons.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

internal class ShopButtonsBinder(
    private val activity: RentPropertyDetailActivity
) : (RentPropertyDetailActivity.ShopButtonSections) -> Unit {
    override fun invoke(section: RentPropertyDetailActivity.ShopButtonSections) {
        activity.binding.setShopButton(section.variable)

        activity.binding.shopDetailButton.setOnClickListener(ButtonClickListener(activity, 13))
        activity.binding.shopInquiryButton.setOnClickListener(ButtonClickListener(activity, 14))
        activity.binding.shopTelButton.setOnClickListener(ButtonClickListener(activity, 15))
    }
}
