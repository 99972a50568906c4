/*
 * Fills the activity's four vertical inquiry button groups from the given sections and gives each
 * the same listener; a null section or an absent group view skips that group.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

internal class InquiryButtonsBinder(
    private val activity: RentPropertyDetailActivity,
    private val inquiryButtonsListener: InquiryButtonsSectionActionListener
) : (RentPropertyDetailActivity.InquiryButtonsSections) -> Unit {
    /**
     * As with the advance inquiry buttons, summary goes to the top group, basicInfo to the summary
     * group, feature to the basic group and surroundings to the feature group.
     */
    override fun invoke(sections: RentPropertyDetailActivity.InquiryButtonsSections) {
        sections.summary?.let {
            activity.topVerticalInquiryButtons?.bindButtons(it, inquiryButtonsListener)
        }
        sections.basicInfo?.let {
            activity.summaryVerticalInquiryButtons?.bindButtons(it, inquiryButtonsListener)
        }
        sections.feature?.let {
            activity.basicVerticalInquiryButtons?.bindButtons(it, inquiryButtonsListener)
        }
        sections.surroundings?.let {
            activity.featureVerticalInquiryButtons?.bindButtons(it, inquiryButtonsListener)
        }
    }
}
