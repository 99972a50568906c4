/*
 * Handles RentInfoTable row taps: the "featuresTenacyCondition" type opens the inquiry with a
 * fixed tag and code, and any other type, including null, is ignored.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail

import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentInfoTable

class TenancyConditionInfoTableListener(private val activity: RentPropertyDetailActivity) :
        RentInfoTable.InfoTableListener {
    override fun onRowButtonClick(type: String?) {
        when (type) {
            "featuresTenacyCondition" -> activity.viewModel.openInquiry(
                "hankyo_in_room_nyukyokano",
                "402"
            )
        }
    }
}
