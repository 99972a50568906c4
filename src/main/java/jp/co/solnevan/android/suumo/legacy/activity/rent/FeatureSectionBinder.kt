/*
 * Binds a feature section to the screen. It sets the data-binding variable, hands the pictures to
 * featurePictsView and fills basicInfoTable with rows wired to a new FeatureInfoTableListener.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import jp.co.solnevan.android.suumo.legacy.ui.rent.RentPropertyFeatureSection

/**
 * 物件概要セクション - ViewModelデータバインディング
 */
internal class FeatureSectionBinder(val activity: RentPropertyDetailActivity) :
        (RentPropertyFeatureSection) -> Unit {
    /**
     * The binding variable is always set, while the picture and table steps are skipped when those
     * views are null.
     */
    override fun invoke(section: RentPropertyFeatureSection) {

        // For DataBinding
        activity.binding.setFeatureSection(section)

        // 物件画像
        activity.featurePictsView?.bindPicts(section.featurePicts)

        // 物件概要テーブル
        activity.basicInfoTable?.setRows(
                section.featureInfo,
                FeatureInfoTableListener(activity)
        )
    }

}
