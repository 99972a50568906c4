/*
 * Renders one section of the recommend detail layout per instance, chosen by the constructor mode.
 * Mode 0 fills the title and photo slider from a TopSectionVariable, and any other mode adds shop
 * info rows to the table. invoke takes an untyped value, so a value that does not match the mode
 * fails its cast.
 */
package jp.co.solnevan.android.suumo.rent.screen.recommenddetail

import jp.co.solnevan.android.suumo.databinding.RentRecommendDetailBinding
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.data.TopSectionVariable
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.ui.section.RentRecommendDetailShopInfoSection

class RentRecommendDetailSectionBinder(
    private val binding: RentRecommendDetailBinding,
    private val activity: RentRecommendDetailActivity,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(variable: Any?) {
        // mode selects which section this binder renders
        when (mode) {
            0 -> {
                val section = variable as TopSectionVariable
                binding.setTitle(section.propertyName)

                with(binding.photoSlideView) {
                    val data = section.photoData;
                    // The slider gets a new listener bound to the activity before its items are
                    // set, and setItems reads the action and mylist flags from the same photo
                    // data.
                    actionListener = RentRecommendDetailActivity.PhotoActionListener(activity)
                    setItems(data, data.isShowAction, data.isMyListed)
                }
            }
            else -> {
                val section = variable as RentRecommendDetailShopInfoSection
                binding.shopInfoBinding.shopInfoTable.addRows(
                    section.shopInfo,
                    RentRecommendDetailActivity.InfoTableListener(activity)
                )
            }
        }
    }
}
