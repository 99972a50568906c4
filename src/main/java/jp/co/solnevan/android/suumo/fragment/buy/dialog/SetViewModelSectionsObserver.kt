/*
 * Observer that turns a list of section view-data objects into views appended to the fragment's
 * sectionContainer, in list order. The runtime type of each element picks the matching section
 * view class. That view is created with the fragment's context and a null AttributeSet, then
 * filled by setUp. Wrapped sections go through fragment.createSectionView with a title string
 * resource. The result is added to the container and then appended to fragment.sectionViews, so
 * that list holds only the wrapped views, in the order they were added.
 */
package jp.co.solnevan.android.suumo.fragment.buy.dialog

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailBaseInfoSection
import jp.co.solnevan.android.suumo.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailCommonDescriptionSection
import jp.co.solnevan.android.suumo.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailCompanyInfoSection
import jp.co.solnevan.android.suumo.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailFeatureSection
import jp.co.solnevan.android.suumo.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailLandBaseInfoSection
import jp.co.solnevan.android.suumo.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailLandFeatureSection
import jp.co.solnevan.android.suumo.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailLandPropertyDescriptionSection
import jp.co.solnevan.android.suumo.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailLandTopSection
import jp.co.solnevan.android.suumo.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailNewHousePropertyDescriptionSection
import jp.co.solnevan.android.suumo.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailPropertyDescriptionSection
import jp.co.solnevan.android.suumo.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailShopInfoSection
import jp.co.solnevan.android.suumo.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailTopSection
import jp.co.solnevan.android.suumo.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailUsedHousePropertyDescriptionSection
import event.Event

// Top and base info sections go straight into the container; the others are wrapped in a titled section view.
internal class SetViewModelSectionsObserver(private val fragment: KrRecommendPropertyDetailDialogFragment) :
    (Event<List<Any?>>) -> Unit {
    /**
     * The container is not cleared here. A second event whose list has two sections adds two more
     * views after the ones already present.
     */
    override operator fun invoke(event: Event<List<Any?>>) {
        // With no context, the whole event is ignored, and neither the container nor sectionViews
        // changes.
        val context = fragment.context ?: return
        // The when has no else branch. An element that matches none of the ViewData types,
        // including null, is skipped without a view.
        event.value.forEach { sectionData ->
            when (sectionData) {
                is KrRecommendPropertyDetailTopSection.ViewData -> {
                    // Top section: it is set up and added straight to the container, and it is not
                    // recorded in sectionViews.
                    fragment.binding.sectionContainer.addView(KrRecommendPropertyDetailTopSection(context, null).apply {
                        setUp(sectionData)
                    })
                }
                is KrRecommendPropertyDetailLandTopSection.ViewData -> {
                    // The land top section takes the same unwrapped, untracked path.
                    fragment.binding.sectionContainer.addView(KrRecommendPropertyDetailLandTopSection(context, null).apply {
                        setUp(sectionData)
                    })
                }
                is KrRecommendPropertyDetailBaseInfoSection.ViewData -> {
                    // Base info is also added unwrapped and is not tracked.
                    fragment.binding.sectionContainer.addView(KrRecommendPropertyDetailBaseInfoSection(context, null).apply {
                        setUp(sectionData)
                    })
                }
                is KrRecommendPropertyDetailLandBaseInfoSection.ViewData -> {
                    // Land base info mirrors the base info branch.
                    fragment.binding.sectionContainer.addView(KrRecommendPropertyDetailLandBaseInfoSection(context, null).apply {
                        setUp(sectionData)
                    })
                }
                is KrRecommendPropertyDetailFeatureSection.ViewData -> {
                    // Feature section: the inner view is set up first, then createSectionView
                    // wraps it under the feature_pickup title. The wrapper, not the inner view, is
                    // the view that is added and tracked.
                    KrRecommendPropertyDetailFeatureSection(context, null).apply {
                        setUp(sectionData)
                    }.let { it ->
                        fragment.createSectionView(it, R.string.label_buy_krrecommendpropertydetail_feature_pickup)
                    }.also { fragment.binding.sectionContainer.addView(it) }.also { fragment.sectionViews.add(it) }
                }
                is KrRecommendPropertyDetailLandFeatureSection.ViewData -> {
                    // The land feature section uses the same feature_pickup title, so both feature
                    // variants show the same heading.
                    KrRecommendPropertyDetailLandFeatureSection(context, null).apply {
                        setUp(sectionData)
                    }.let { it ->
                        fragment.createSectionView(it, R.string.label_buy_krrecommendpropertydetail_feature_pickup)
                    }.also { fragment.binding.sectionContainer.addView(it) }.also { fragment.sectionViews.add(it) }
                }
                is KrRecommendPropertyDetailPropertyDescriptionSection.ViewData -> {
                    // The general property description and its new-house, used-house and land
                    // variants all share the property_description title.
                    KrRecommendPropertyDetailPropertyDescriptionSection(context, null).apply {
                        setUp(sectionData)
                    }.let { it ->
                        fragment.createSectionView(it, R.string.label_buy_krrecommendpropertydetail_property_description)
                    }.also { fragment.binding.sectionContainer.addView(it) }.also { fragment.sectionViews.add(it) }
                }
                is KrRecommendPropertyDetailNewHousePropertyDescriptionSection.ViewData -> {
                    // New-house description: same wrap, add and track sequence as the general
                    // description.
                    KrRecommendPropertyDetailNewHousePropertyDescriptionSection(context, null).apply {
                        setUp(sectionData)
                    }.let { it ->
                        fragment.createSectionView(it, R.string.label_buy_krrecommendpropertydetail_property_description)
                    }.also { fragment.binding.sectionContainer.addView(it) }.also { fragment.sectionViews.add(it) }
                }
                is KrRecommendPropertyDetailUsedHousePropertyDescriptionSection.ViewData -> {
                    // Used-house description: same title and sequence.
                    KrRecommendPropertyDetailUsedHousePropertyDescriptionSection(context, null).apply {
                        setUp(sectionData)
                    }.let { it ->
                        fragment.createSectionView(it, R.string.label_buy_krrecommendpropertydetail_property_description)
                    }.also { fragment.binding.sectionContainer.addView(it) }.also { fragment.sectionViews.add(it) }
                }
                is KrRecommendPropertyDetailLandPropertyDescriptionSection.ViewData -> {
                    // Land description, same title. For a list of [land top, land description],
                    // the container gains two children and sectionViews gains one.
                    KrRecommendPropertyDetailLandPropertyDescriptionSection(context, null).apply {
                        setUp(sectionData)
                    }.let { it ->
                        fragment.createSectionView(it, R.string.label_buy_krrecommendpropertydetail_property_description)
                    }.also { fragment.binding.sectionContainer.addView(it) }.also { fragment.sectionViews.add(it) }
                }
                is KrRecommendPropertyDetailCommonDescriptionSection.ViewData -> {
                    // The common description has its own common_description title.
                    KrRecommendPropertyDetailCommonDescriptionSection(context, null).apply {
                        setUp(sectionData)
                    }.let { it ->
                        fragment.createSectionView(it, R.string.label_buy_krrecommendpropertydetail_common_description)
                    }.also { fragment.binding.sectionContainer.addView(it) }.also { fragment.sectionViews.add(it) }
                }
                is KrRecommendPropertyDetailShopInfoSection.ViewData -> {
                    // Shop info is wrapped under the handling_shop_info title.
                    KrRecommendPropertyDetailShopInfoSection(context, null).apply {
                        setUp(sectionData)
                    }.let { it ->
                        fragment.createSectionView(it, R.string.label_buy_krrecommendpropertydetail_handling_shop_info)
                    }.also { fragment.binding.sectionContainer.addView(it) }.also { fragment.sectionViews.add(it) }
                }
                is KrRecommendPropertyDetailCompanyInfoSection.ViewData -> {
                    // Company info is the last branch and uses the company_info title. In every
                    // wrapped branch, addView runs before sectionViews.add.
                    KrRecommendPropertyDetailCompanyInfoSection(context, null).apply {
                        setUp(sectionData)
                    }.let { it ->
                        fragment.createSectionView(it, R.string.label_buy_krrecommendpropertydetail_company_info)
                    }.also { fragment.binding.sectionContainer.addView(it) }.also { fragment.sectionViews.add(it) }
                }
            }
        }
    }
}
