/*
 * Pushes one property variable into four summary views, the top one and the copies inside the
 * basic info, feature and surroundings sections, so all four show the same data.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import jp.co.solnevan.android.suumo.legacy.ui.rent.propertydetail.RentPropertyDetailPropertySummaryView

internal class PropertySummaryBinder(
    private val activity: RentPropertyDetailActivity
) : (RentPropertyDetailPropertySummaryView.PropertyVariable) -> Unit {
    override fun invoke(variable: RentPropertyDetailPropertySummaryView.PropertyVariable) {
        listOf(
            activity.binding.propertySummary,
            activity.binding.basicInfoSection.propertySummary,
            activity.binding.featureSection.propertySummary,
            activity.binding.surroundingsSection.propertySummary
        ).forEach {
            it.binding.setPropertyVariable(variable)
        }
    }
}
