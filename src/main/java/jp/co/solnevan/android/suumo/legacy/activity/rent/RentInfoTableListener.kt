/*
 * Routes info-table button clicks by row title; only propertyAddress triggers an action, the view
 * model's address click, and other titles are ignored.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import jp.co.solnevan.android.suumo.legacy.ui.rent.RentInfoTable

class RentInfoTableListener(private val activity: RentPropertyDetailActivity) : RentInfoTable.InfoTableListener
{
    override fun onButtonClick(title: String)
    {
        when(title)
        {
            "propertyAddress" -> activity.viewModel.onAddressClick()
        }
    }
}
