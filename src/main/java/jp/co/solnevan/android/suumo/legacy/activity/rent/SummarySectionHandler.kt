/*
 * Binds the summary-section state, then gives the summary button and summary link separate
 * RentPropertyDetailClickListener instances with codes 20 and 21, so each tap carries its own
 * code.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

class SummarySectionHandler(private val activity: RentPropertyDetailActivity) : (RentPropertyDetailActivity.SummarySectionVariable) -> Unit
{
    override fun invoke(summarySection: RentPropertyDetailActivity.SummarySectionVariable)
    {
        activity.binding.setSummarySection(summarySection)

        activity.binding.summaryButton.setOnClickListener(RentPropertyDetailClickListener(activity, 20))
        activity.binding.summaryLink.setOnClickListener(RentPropertyDetailClickListener(activity, 21))
    }
}
