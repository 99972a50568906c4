/*
 * Applies a basic-section state: fills the summary table rows, with address clicks going to
 * RentInfoTableListener, then updates the more button.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import android.view.View
import clicklistener.ViewClickListener
import jp.co.solnevan.android.suumo.legacy.ui.rent.RentPropertyBasicSection

class BasicSectionHandler(private val activity: RentPropertyDetailActivity) : (RentPropertyBasicSection) -> Unit
{
    override fun invoke(basicSection: RentPropertyBasicSection)
    {
        activity.summaryInfoTable?.setRows(basicSection.rows, RentInfoTableListener(activity))
        activity.binding.basicInfo.moreButton.also()
        {
            // The button is hidden once expanded, so it only offers expansion; this step still
            // runs when the summary table is null.
            it.visibility = if(basicSection.isExpanded) View.GONE else View.VISIBLE
            it.setOnClickListener(ViewClickListener(15, it, activity))
        }
    }
}
