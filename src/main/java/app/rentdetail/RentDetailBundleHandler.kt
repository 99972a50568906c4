/*
 * Turns a fragment result Bundle into an action on the rent detail screen, with the handling fixed
 * by the mode given at construction. Mode 0 opens an inquiry from HANKYO_TYPE, and mode 1 logs one
 * of two beacons from IS_CHECKED. Any other mode logs a close event unless IS_INQUIRED is set, and
 * saves the opt-out flag. The keys match the Bundles that RentDetailClickListener builds in its
 * modes 0 and 1.
 */
package app.rentdetail

import android.os.Bundle
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailAnalytics
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity

class RentDetailBundleHandler(private val activity: RentPropertyDetailActivity, private val mode: Int) : ((Bundle) -> Unit) {
    override fun invoke(result: Bundle) {
        when (mode) {
            0 -> {
                val hankyoType = result.getString("HANKYO_TYPE")
                // A result without HANKYO_TYPE opens nothing.
                if (hankyoType != null) activity.viewModel.openInquiry(hankyoType)
            }
            1 -> {
                // Bundle.getBoolean returns false when the key is missing, so a result without
                // IS_CHECKED is logged as ShowInquiryPopUp.
                val isChecked = result.getBoolean("IS_CHECKED")
                val viewModel = activity.viewModel
                if (isChecked) {
                    BkRepository.trackEventBeacon(viewModel.analytics.bkRepository, "NotShowInquiryPopUp", RentPropertyDetailAnalytics.buildBeacon(viewModel.analytics, 3))
                } else {
                    BkRepository.trackEventBeacon(viewModel.analytics.bkRepository, "ShowInquiryPopUp", RentPropertyDetailAnalytics.buildBeacon(viewModel.analytics, 3))
                }
            }
            else -> {
                val isChecked = result.getBoolean("IS_CHECKED")
                val isInquired = result.getBoolean("IS_INQUIRED")
                val viewModel = activity.viewModel
                // CloseConversionAppeal is logged only when the dialog closed without an inquiry,
                // so an inquiry that was made is never also counted as a close.
                if (!isInquired) {
                    BkRepository.trackEventBeacon(viewModel.analytics.bkRepository, "CloseConversionAppeal", RentPropertyDetailAnalytics.buildBeacon(viewModel.analytics, 3))
                }
                // Stop suggesting inquiries once the user opted out
                if (isChecked) {
                    // Only an opt-out is written. An unchecked result leaves the stored flag as it
                    // was rather than setting it back to true.
                    viewModel.preferenceConfig.putBoolean("rent_detail_inquirysuggest_show_flag", false)
                }
            }
        }
    }
}
