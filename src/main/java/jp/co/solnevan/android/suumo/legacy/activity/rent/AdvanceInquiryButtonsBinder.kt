/*
 * Fills the detail activity's four advance-inquiry button groups from the given sections and hands
 * each the same action listener; a null section or a missing button view leaves that group
 * untouched.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

internal class AdvanceInquiryButtonsBinder(
    private val activity: RentPropertyDetailActivity,
    private val actionListener: AdvanceInquiryActionListener
) : (RentPropertyDetailActivity.AdvanceInquirySections) -> Unit {
    /**
     * The mapping is summary to the top buttons, basicInfo to the summary buttons, feature to the
     * basic buttons and surroundings to the feature buttons.
     */
    override fun invoke(sections: RentPropertyDetailActivity.AdvanceInquirySections) {
        sections.summary?.let {
            activity.topInquiryButtons?.bind(it, actionListener)
        }
        sections.basicInfo?.let {
            activity.summaryInquiryButtons?.bind(it, actionListener)
        }
        sections.feature?.let {
            activity.basicInquiryButtons?.bind(it, actionListener)
        }
        sections.surroundings?.let {
            activity.featureInquiryButtons?.bind(it, actionListener)
        }
    }
}
