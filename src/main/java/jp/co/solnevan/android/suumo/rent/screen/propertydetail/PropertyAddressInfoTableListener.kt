/*
 * Routes RentInfoTable row-button taps to the view model: only the "propertyAddress" type opens
 * the map, and any other type, including null, is ignored.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail

import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentInfoTable

class PropertyAddressInfoTableListener(private val activity: RentPropertyDetailActivity) :
        RentInfoTable.InfoTableListener {

    override fun onRowButtonClick(type: String?) {
        when (type) {
            "propertyAddress" -> {
                activity.viewModel.openMap()
            }
        }
    }
}
