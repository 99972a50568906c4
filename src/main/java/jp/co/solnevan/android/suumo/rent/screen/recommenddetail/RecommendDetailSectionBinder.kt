package jp.co.solnevan.android.suumo.rent.screen.recommenddetail

import android.view.View

import jp.co.solnevan.android.suumo.databinding.RentRecommendDetailBinding
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.data.LinkSectionVariable
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.data.Mode
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.data.ShopSummarySectionVariable
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.data.SummarySectionVariable
import jp.co.solnevan.android.suumo.rent.ui.section.RentPropertyBasicSection
import jp.co.solnevan.android.suumo.rent.ui.section.RentPropertyDescriptionSection
import jp.co.solnevan.android.suumo.rent.ui.section.RentPropertyFeatureSection
import jp.co.solnevan.android.suumo.rent.ui.section.RentPropertySurroundingSection

// Binds one observed value into the layout; kind selects which value and target
internal class RecommendDetailSectionBinder constructor(
    val binding: RentRecommendDetailBinding,
    val kind: Int,
) : (Any?) -> Unit {

    /**
     * The cast must match the kind or it throws ClassCastException; a null value also throws,
     * since every target type is non-null. Kinds above 9, and negative ones, all take the loading
     * flag: the content (photoVisible) shows once loading is over.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> binding.setSummary(p1 as SummarySectionVariable)
            1 -> binding.setShopSummary(p1 as ShopSummarySectionVariable)
            2 -> {
                p1 as RentPropertyBasicSection
                binding.basicInfoBinding.run {
                    // Rows are added with a null second argument, and the advance extra buttons
                    // are hidden each time basic info is bound.
                    basicSectionInfoTable.addRows(p1.basicInfo, null)
                    basicSectionAdvanceExtraButtonsView.visibility = View.GONE
                }
            }
            3 -> {
                p1 as RentPropertyFeatureSection
                binding.setFeatureSection(p1)
                binding.featureBinding.pictsView.setPicts(p1.featurePicts)
                binding.featureBinding.infoTable.addRows(p1.featureInfo, null)
            }
            4 -> {
                p1 as RentPropertySurroundingSection
                binding.setSurroundingSection(p1)
                binding.surroundingsBinding.surroundingsSectionSurroundingsView.setItems(p1.surroundings)
            }
            5 -> {
                p1 as RentPropertyDescriptionSection
                binding.descriptionBinding.descriptionInfoTable.addRows(p1.descriptionInfo, null)
            }
            6 -> binding.setLinkSection(p1 as LinkSectionVariable)
            7 -> binding.setLoading(p1 as Boolean)
            8 -> {
                p1 as Mode
                // CHECK clears the favorite flag and keeps the map; INTEREST sets it and hides
                // the map.
                binding.setFavorite(p1 != Mode.CHECK)
                binding.setShowMap(p1 != Mode.INTEREST)
            }
            9 -> {
                binding.loadingBar.visibility = if (p1 as Boolean) View.VISIBLE else View.GONE
            }
            else -> binding.setPhotoVisible(!(p1 as Boolean))
        }
    }
}
