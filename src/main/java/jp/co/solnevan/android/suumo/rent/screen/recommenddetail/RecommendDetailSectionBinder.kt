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
     * since every target type is non-null. Kinds above 9, and negative ones, all set photoVisible.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> binding.summary = p1 as SummarySectionVariable
            1 -> binding.shopSummary = p1 as ShopSummarySectionVariable
            2 -> {
                p1 as RentPropertyBasicSection
                binding.basicInfo.run {
                    // Rows are added with a null second argument, and the advance extra layout is
                    // hidden each time basic info is bound.
                    infoTable.addRows(p1.rows, null)
                    advanceExtraLayout.visibility = View.GONE
                }
            }
            3 -> {
                p1 as RentPropertyFeatureSection
                binding.featureSection = p1
                binding.feature.pictsView.setPictSummaries(p1.featurePicts)
                binding.feature.infoTable.addRows(p1.featureInfo, null)
            }
            4 -> {
                p1 as RentPropertySurroundingSection
                binding.surroundingSection = p1
                binding.surrounding.surroundingList.setItems(p1.surroundings)
            }
            5 -> {
                p1 as RentPropertyDescriptionSection
                binding.description.beginView.addRows(p1.rows, null)
            }
            6 -> binding.linkSection = p1 as LinkSectionVariable
            7 -> binding.loading = p1 as Boolean
            8 -> {
                p1 as Mode
                // CHECK clears isFavorite and keeps the map; INTEREST sets isFavorite and hides
                // the map.
                binding.isFavorite = p1 != Mode.CHECK
                binding.showMap = p1 != Mode.INTEREST
            }
            9 -> {
                binding.errorMessage.visibility = if (p1 as Boolean) View.VISIBLE else View.GONE
            }
            else -> binding.photoVisible = p1 as Boolean
        }
    }
}
